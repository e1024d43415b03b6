/*
 * Feedback form screen: the FeedbackPresenter reads the question field, the character-count label
 * and the picture list through the FeedbackView getters. Back closes the screen, and commit asks
 * the presenter to submit. Adding a picture goes through choose(id), which records the source in
 * pickSource, checks runtime permissions and either opens the camera or album or requests
 * permissions with code 3 or 4. onRequestPermissionsResult then retries the open. onActivityResult
 * handles request code 1 as a camera result, using tempUri or the returned intent, and request
 * code 0 as an album pick.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.menu.FeedbackPresenter;
import com.garvora.tikbee.utils.ToastUtils;
import com.garvora.tikbee.utils.DrawableUtils;

import app.view.FeedbackView;

/**
 * @description: 反馈界面
 */
public class FeedbackActivity extends BaseMvpActivity<FeedbackView, FeedbackPresenter> implements FeedbackView {


    @BindView(R.id.activity_feedback_back)
    ImageView activityFeedbackBack;
    @BindView(R.id.activity_feedback_question)
    EditText activityFeedbackQuestion;
    @BindView(R.id.activity_feedback_RecyclerView)
    RecyclerView activityFeedbackRecyclerView;
    @BindView(R.id.activity_feedback_count_limit)
    TextView activityFeedbackCountLimit;
    @BindView(R.id.activity_feedback_commit)
    Button activityFeedbackCommit;
    /**
     * When this is non-null at an OK result with code 1, it is passed on as the captured image;
     * otherwise it is filled in from the returned intent.
     */
    public Uri tempUri;

    /**
     * Read again in onRequestPermissionsResult to decide, once storage access is granted, whether
     * to open the camera (0) or the album (1).
     */
    int pickSource; //标记你是先点击哪一个方式
    /**
     * Ids other than 0 and 1 only update pickSource.
     */
    @Override
    public void choose(int id) {
        pickSource = id;
        switch (id){
            case 0:
                //相机
                //检查相机和读写的权限
                int cameraPer = ContextCompat.checkSelfPermission( this, Manifest.permission.CAMERA);
                int readPer = ContextCompat.checkSelfPermission( this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int writePer = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // All three must already be granted to open the camera directly; if any is
                // missing, all three are requested together under code 3.
                if(cameraPer == PackageManager.PERMISSION_GRANTED
                        && readPer == PackageManager.PERMISSION_GRANTED
                        && writePer == PackageManager.PERMISSION_GRANTED){
                    presenter.openCamera();
                }else{
                    //没有相机就申请权限
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},3);
                }
                break;
            case 1:
                //相册
                //检查读写权限
                int PICread = ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE);
                int PICwrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // The album needs both storage permissions; if either is missing, both are
                // requested under code 4.
                if(PICread == PackageManager.PERMISSION_GRANTED
                && PICwrite == PackageManager.PERMISSION_GRANTED){
                    presenter.openAlbum();
                }else{
                    //申请读写权限
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            4);
                }
                break;
        }
    }

    @Override
    public EditText getFeedbackQuestionTV() {
        return activityFeedbackQuestion;
    }

    @Override
    public TextView getLimitTv() {
        return activityFeedbackCountLimit;
    }

    @Override
    public Dialog getLoadingDialog() {
        return this.dialog;
    }

    @Override
    public RecyclerView getPicList() {
        return activityFeedbackRecyclerView;
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        presenter.release();
    }

    @OnClick({R.id.activity_feedback_back, R.id.activity_feedback_commit})
    public void onViewClicked(View view) {
        // Both ids arrive through the debouncing listener set up by the binding class.
        switch (view.getId()) {
            case R.id.activity_feedback_back:
                finish();
                break;
            case R.id.activity_feedback_commit:
                presenter.submitFeedback();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 1){
                // A uri stored beforehand takes priority, and the intent is not read at all.
                if(tempUri != null){
                    presenter.onCameraResult(tempUri);
                }else{
                    // Without a stored uri the intent is required; with no intent, nothing reaches
                    // the presenter.
                    if(data == null) return;
                    tempUri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // The query only checks whether the uri resolves; the DATA column is never
                    // read from the cursor.
                    Cursor cursor = getContentResolver().query(
                            tempUri, filePathColumn,
                            null, null, null);
                    // If the uri cannot be queried, DrawableUtils.getFilePath derives a new uri
                    // from the intent; otherwise the cursor is closed and the intent's uri is used
                    // as is.
                    if(cursor == null){
                        //无法查询该 uri 时，从 intent 中解析图片地址
                        tempUri = DrawableUtils.getFilePath(this, data);
                    }else{
                        cursor.close();
                    }
                    presenter.onCameraResult(tempUri);
                }

            }else if(requestCode == 0){
                // The picked image's uri is passed unchanged to the presenter.
                Uri _uri = data.getData();//返回该图片的 uri
                presenter.onAlbumResult(_uri);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            // Codes 3 and 4 share one handler; pickSource, not the code, decides what opens.
            case 3:
            case 4:
                //表示是来自查看是否具备拍照权限
                for(int i = 0 ; i < permissions.length ; i++){
                    if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                        //权限申请成功
                        if(Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])
                                ||Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])){
                            if(pickSource == 0){
                                presenter.openCamera();
                            }else {
                                presenter.openAlbum();
                            }
                            break;
                        }else if(Manifest.permission.CAMERA.equals(permissions[i])){
                            presenter.openCamera();
                            break;
                        }
                    }else{
                        //权限申请失败，给出提示
                        ToastUtils.showToastById(this, R.string.permissions_rejust);
                    }
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
        // The superclass handler runs here for every request code, after the switch.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A uri set here is used by the next OK result with code 1 instead of the intent data.
     */
    public void setTempUri(Uri uri){
        this.tempUri = uri;
    }

    @Override
    public Activity getcontext() {
        return this;
    }
}
