/*
 * Runs the feedback screen: a text box capped at maxTextLength characters with a live counter, a
 * three-column grid of attached photos, and submission of the text together with the uploaded
 * photo URLs. Photos come from the camera or the album through a popup. Each is rotated and saved
 * back to its file, then uploaded to OSS storage using temporary credentials fetched from the
 * server. imageList backs the grid and ends with an empty-path placeholder tile while fewer than
 * three photos are held. imageUrls mirrors the uploaded URLs as a comma-terminated string, which
 * submitFeedback trims. release() builds both the grid and the counter, so the other methods rely
 * on it having run first.
 */
package com.garvora.tikbee.mvp.presenter.menu;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.DynamicPrivatePicBean;
import com.garvora.tikbee.bean.OSSBean;
import com.garvora.tikbee.custom.views.gallery.Image;
import com.garvora.tikbee.custom.views.gallery.ImageGridAdapter;
import com.garvora.tikbee.custom.oss.OssUploadTask;
import com.garvora.tikbee.custom.oss.OssUploader;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.base.CountDownListener;
import com.garvora.tikbee.mvp.model.model.menu.MenuOssModel;
import com.garvora.tikbee.mvp.view.ui.menu.FeedbackActivity;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ImageUtils;
import com.garvora.tikbee.utils.LogUtils;
import com.garvora.tikbee.utils.ToastUtils;
import app.view.FeedbackView;
import callback.HttpCallback;
import models.IFeedbackModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {
    /**
     * Recreated by each uploadImage call and handed to the upload task; the upload success and
     * failure callbacks are registered on it.
     */
    private OssUploader ossUploader = null;
    /**
     * Local file of the photo to upload; onCameraResult or onAlbumResult sets it before
     * uploadImage reads it.
     */
    private String imagePath;
    /**
     * Last camera or album URI; onAlbumResult falls back to it when handed null.
     */
    private Uri tempUri;
    /**
     * Shared by the length filter and the counter text, so changing it changes both.
     */
    int maxTextLength = 200;

    private ImageGridAdapter imageAdapter;
    /**
     * Backs imageAdapter; an entry with an empty path is the placeholder tile.
     */
    private ArrayList<Image> imageList = new ArrayList<>();

    private PopupWindow popupWindow;
    private View popupView;
    /**
     * Uploaded URLs, each followed by a comma, e.g. "u1,u2,"; submitFeedback drops the final comma
     * before sending.
     */
    private String imageUrls = "";
    private IFeedbackModel feedbackModel = new MenuOssModel();
    @Override
    public void initModel(Class modelClass) {

    }

    /**
     * Seeds the list with a single placeholder tile, then wires the adapter's delete and click
     * callbacks to keep imageList, imageUrls and the grid in step.
     */
    private void initPicGrid(){
        Image image = new Image();
        image.setUri(null);
        image.setName("");
        image.setDesc("");
        image.setPath("");
        imageList.add(image);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getcontext(), 3);
        view.getPicList().setLayoutManager(gridLayoutManager);
        // The default offsets are zero, so this decoration adds no spacing.
        view.getPicList().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        imageAdapter = new ImageGridAdapter(view.getcontext(), imageList,true);
        view.getPicList().setAdapter(imageAdapter);
        imageAdapter.setListener(new ImageGridAdapter.OnImageActionListener() {
            @Override
            public void onDelete(int position) {
                // After the removal, imageUrls is rebuilt from the remaining paths rather than
                // edited, so its order follows the grid.
                imageList.remove(position);
                imageUrls = "";
                for (Image item : imageList) {
                    if (!AppUtils.isEmpty(item.getPath())) {
                        imageUrls = imageUrls + item.getPath() + ",";
                    }
                }
                // A path on the last item means the grid was full with no placeholder. For
                // example, [a,b,c] minus b leaves [a,c], size 2, so a placeholder is appended to
                // give [a,c,placeholder]. When the list already ends with a placeholder, nothing
                // is added.
                if (!AppUtils.isEmpty(imageList.get(imageList.size() - 1).getPath())){
                    if (imageList.size() == 2){
                        Image image = new Image();
                        image.setUri(null);
                        image.setDesc("");
                        image.setPath("");
                        imageList.add(imageList.size(),image);
                    }
                }
                imageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(int position) {
                // An empty path marks the placeholder, which hides the keyboard and opens the
                // camera/album popup; any other tile opens a preview.
                if (AppUtils.isEmpty(imageList.get(position).getPath())){
                    // getCurrentFocus() can be null when nothing has focus; the catch swallows
                    // that and the popup still opens.
                    try {
                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) view.getcontext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getcontext().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {

                    }
                    showPhotoPopup();
                } else  {
                    List<DynamicPrivatePicBean> dynamicPrivatePicBeans = new ArrayList<>();
                    List<String> pics = new ArrayList<>();
                    // Only real photos go into pics. Because the placeholder is kept last, the
                    // clicked position matches the same index in pics.
                    for (int i = 0; i < imageList.size(); i++) {
                        if (!AppUtils.isEmpty(imageList.get(i).getPath())) {
                            dynamicPrivatePicBeans.add(new DynamicPrivatePicBean(imageList.get(i).getPath(), "1"));
                            pics.add(imageList.get(i).getPath());
                        }
                    }
                    AppUtils.previewImages(view.getcontext(), pics, position, null);
                }
            }
        });
    }

    /**
     * True only for URIs whose authority is the Google Photos content provider; uri must not be
     * null.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * 打印按当前日期生成的上传路径
     */
    public static void  printUploadPath(String[] uploadPath) {
        // Builds the same path shape as uploadImage:
        // system/riderfeedback/<year>/<month>/<millis>.png. Calendar.MONTH counts from 0, hence
        // the +1, and months below 10 get a leading zero, so month 3 gives "/03" and month 11
        // gives "/11".
        String uploadFilePath =
                "system/riderfeedback/" +
                        Calendar.getInstance().get(Calendar.YEAR) +
                        (
                                (Calendar.getInstance().get(Calendar.MONTH) + 1) < 10 ?
                                        "/0" +
                                                (Calendar.getInstance().get(Calendar.MONTH) + 1)
                                        :
                                                "/" +
                                                        (Calendar.getInstance().get(Calendar.MONTH) + 1)
                        ) +
                        "/" +
                        System.currentTimeMillis() +
                        ".png";
        System.err.println(uploadFilePath);
    }

    /**
     * Shows the loading dialog, asks the server for OSS credentials, and on success uploads
     * imagePath under a year/month path; the resulting URL then goes into imageUrls and the grid.
     * An error from the credential request dismisses the dialog and toasts the message.
     */
    private void uploadImage() {
        if (uploadMode == 0) {
            ossUploader = new OssUploader(null, null, null, view.getcontext());
        } else {
            ossUploader = new OssUploader(null, null, null, view.getcontext());
        }
        view.getLoadingDialog().show();
        feedbackModel.fetchOssBean(view.getcontext(), "android", new HttpCallback<CodeBean<OSSBean>>() {
            @Override
            public void onError(String message) {
                // The view may be detached by the time the callback runs, in which case nothing is
                // touched.
                if (null == view) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), message);
            }

            @Override
            public void onSuccess(CodeBean<OSSBean> ossBeanCodeBean) {
                if (null == view) {
                    return;
                }
                // Each upload builds a new client from the fresh temporary credentials in data.
                createUploadTask(
                        ossBeanCodeBean.getData().getEndpoint(),
                        ossBeanCodeBean.getData().getBucketName(),
                        ossBeanCodeBean.getData().getAccessKeyId(),
                        ossBeanCodeBean.getData().getAccessKeySecret(),
                        ossBeanCodeBean.getData().getSecurityToken(),
                        ossBeanCodeBean.getData().getUrlPrefix(),
                        ossUploader
                ).upload(
                         "system/riderfeedback/" +
                                        Calendar.getInstance().get(Calendar.YEAR) +
                                        (
                                                (Calendar.getInstance().get(Calendar.MONTH) + 1) < 10 ?
                                                        "/0" +
                                                                (Calendar.getInstance().get(Calendar.MONTH) + 1)
                                                        :
                                                                "/" +
                                                                        (Calendar.getInstance().get(Calendar.MONTH) + 1)
                                        ) +
                                        "/" +
                                        System.currentTimeMillis() +
                                        ".png",

                        new java.io.File(imagePath)
                );

                /**
                 * 监听上传状态
                 */
                ossUploader.setUploadListener(new OssUploader.UploadListener() {
                    @Override
                    public void onSuccess(String uploadedFileUrl) {
                        view.getLoadingDialog().dismiss();
                        imageUrls = imageUrls+uploadedFileUrl + ",";
                        // The new photo is always inserted before the last slot. Below three items
                        // the placeholder stays last: [placeholder] becomes [a,placeholder], then
                        // [a,b,placeholder]. At three items the third photo goes in and the
                        // placeholder is removed, leaving [a,b,c], which caps the grid at three.
                        if (imageList.size() < 3){
                            Image image = new Image();
                            image.setUri(null);
                            image.setDesc("");
                            image.setEditable(true);
                            image.setShowDelete(true);
                            image.setPath(uploadedFileUrl);
                            imageList.add(imageList.size() - 1,image);
                        } else {
                            Image image = new Image();
                            image.setUri(null);
                            image.setDesc("");
                            image.setEditable(true);
                            image.setShowDelete(true);
                            image.setPath(uploadedFileUrl);
                            imageList.add(imageList.size() - 1,image);
                            imageList.remove(imageList.size() - 1);
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onFailure(String message) {
                        // A failure shows an error dialog and leaves imageList and imageUrls
                        // unchanged.
                        view.getLoadingDialog().dismiss();
                        ((FeedbackView)view).showDialogInformation(message, false);
                    }
                });
            }
        });

    }

    int uploadMode;

    /**
     * 创建用于上传文件到OSS的api
     */
    public OssUploadTask createUploadTask(String endpoint, String bucket, String accessKeyId, String accessKeySecret, String securityToken, String urlPrefix, OssUploader ossUploader) {
        // Wraps the temporary key id, secret and security token in an STS credential provider,
        // builds an OSSClient for endpoint with the limits below, and returns a task bound to
        // bucket, urlPrefix and the given ossUploader.
        OSSStsTokenCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(
                        accessKeyId,
                        accessKeySecret,
                        securityToken
                );
        ClientConfiguration conf = new ClientConfiguration();
        // 连接超时15秒
        conf.setConnectionTimeout(15 * 1000);
        // socket超时15秒
        conf.setSocketTimeout(15 * 1000);
        // 最大并发请求数5个
        conf.setMaxConcurrentRequest(5);
        // 失败后最大重试次数2次
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(view.getcontext(), endpoint, credentialProvider, conf);
        // Turns on the OSS SDK's logging each time a client is built here.
        OSSLog.enableLog();
        return new OssUploadTask(oss, bucket, accessKeyId, accessKeySecret, urlPrefix, ossUploader);
    }

    //提交反馈信息
    public void submitFeedback() {
        // Empty content stops with a hint dialog before any loading dialog or network call.
        if (AppUtils.isEmpty(view.getFeedbackQuestionTV().getText().toString())) {
            view.showDialogInformation(view.getcontext().getString(R.string.content_hint), false);
            return;
        }
        view.getLoadingDialog().show();
        // content is always sent. images is sent only when at least one photo was uploaded, with
        // the trailing comma cut, so "u1,u2," goes out as "u1,u2".
        Map<String,Object> stringObjectMap = new HashMap<>(2);
        stringObjectMap.put("content",view.getFeedbackQuestionTV().getText().toString());
        if (!AppUtils.isEmpty(imageUrls)) {
            stringObjectMap.put("images", imageUrls.substring(0,imageUrls.length() - 1));
        }
        feedbackModel.fetchUploadInfo(view.getcontext(), stringObjectMap, new HttpCallback<CodeBean>() {
            @Override
            public void onError(String message) {
                if (null == view) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), message);
            }

            @Override
            public void onSuccess(CodeBean codeBean) {
                if (null == view) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                // "0000" is the success code: the message is shown in a countdown dialog, and the
                // screen closes when the countdown finishes. Any other code just shows the
                // message.
                if (codeBean.getCode().equals("0000")) {
                    view.showDialogInformation(codeBean.getmsg(), true, new CountDownListener() {

                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish(boolean cancel) {
                            // The view can be cleared while the countdown runs.
                            if (null == view) {
                                return;
                            }
                            view.getcontext().finish();
                        }
                    });
                } else {
                    view.showDialogInformation(codeBean.getmsg(), false);
                }
            }
        });
    }

    public void showPhotoPopup() {
        // Shows a full-screen popup over the window's decor view with a translucent background.
        // The lay, photograph, album and cancel views each dismiss it; photograph then calls
        // view.choose(0) and album view.choose(1).
        popupView = LayoutInflater.from(view.getcontext()).inflate(R.layout.popupwindow_head, null);
        // 加载popupWindow的布局文件
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        //点击空白处时，隐藏掉pop窗口
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#5E000000")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // With clipping off, the popup may extend beyond the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.update();
        //设置窗口位置
        popupWindow.showAtLocation(view.getcontext().getWindow().getDecorView(), 0, 0, 0);
        popupView.findViewById(R.id.lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.photograph).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                view.choose(0);
            }
        });
        popupView.findViewById(R.id.album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                view.choose(1);
            }
        });
        popupView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The photo is read from ImageUtils.cachePath, not from uri; uri only updates tempUri.
     */
    public void onCameraResult(Uri uri) {
        if (uri != null) {
            tempUri = uri;
        }
        //本地普通拍照文件
        imagePath = ImageUtils.cachePath;
        // The bitmap is rotated by the angle readPictureDegree reports for the file and saved back
        // over the same path, so the upload sends the rotated image.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        int degree = ImageUtils.readPictureDegree(imagePath);
        Bitmap rotateBitmap = ImageUtils.rotateBitmap(bitmap, degree);
        ImageUtils.saveBitmap(rotateBitmap, imagePath);
        uploadImage();
    }


    /**
     * A null uri reuses the previous tempUri. The URI is resolved to a file path through the DATA
     * column. If that read fails, nothing is uploaded.
     */
    public void onAlbumResult(Uri uri) {
        if (uri != null) {
            tempUri = uri;
        }
        Cursor cursor = view.getcontext().getContentResolver().query(tempUri, null,
                null, null, null);
        String pickedPath = null;
        if (cursor.moveToFirst()) {
            // getColumnIndex or getString may throw; the catch leaves pickedPath null, which ends
            // the method at the empty check below after the cursor is closed.
            try {
                pickedPath = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.d("piccc", pickedPath);
        cursor.close();
        if (AppUtils.isEmpty(pickedPath)) {
            return;
        }
        imagePath = pickedPath;
        // Same rotate-and-save step as onCameraResult, applied to the album file in place.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        int degree = ImageUtils.readPictureDegree(imagePath);
        Bitmap rotateBitmap = ImageUtils.rotateBitmap(bitmap, degree);
        ImageUtils.saveBitmap(rotateBitmap, imagePath);
        uploadImage();
    }

    //打开相册
    public void openAlbum() {
        // Started with request code 0; openCamera uses 1.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        view.getcontext().startActivityForResult(intent, 0);
    }

    //打开相机
    public void openCamera() {
        // Does nothing when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 照相
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The output URI is kept both in tempUri and on FeedbackActivity, and EXTRA_OUTPUT
            // tells the camera to write its photo there. The cast requires getcontext() to be a
            // FeedbackActivity.
            Uri imageUri = ImageUtils.createImageUri(view.getcontext());
            tempUri = imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0及以上授予Uri写入权限
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }
            ((FeedbackActivity) view.getcontext()).setTempUri(imageUri);
            view.getcontext().startActivityForResult(intent, 1);
        }
    }

    @Override
    public void release() {
        // Builds the photo grid and the text limit. The filter rejects input past maxTextLength,
        // and the counter shows the current length over it, e.g. 37 typed characters give
        // "37/200".
        initPicGrid();
        view.getFeedbackQuestionTV().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTextLength)});
        view.getFeedbackQuestionTV().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                view.getLimitTv().setText(view.getFeedbackQuestionTV().getText().length() + "/" + maxTextLength);
            }
        });
    }
}
