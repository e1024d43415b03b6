/*
 * Runs the clock-in screen on top of ClockInPresenter. onCreate starts the presenter, and the
 * presenter reports back through setPunch, setAddress, setDatas, setUpdata and
 * showDialogInformation, each of which updates the views. setPunch stores punchBean and isClockIn;
 * later, openExampleVideo reads punchBean and onActivityResult reads isClockIn, so both use the
 * last loaded state. The record button asks for permissions, opens the camera and, when a video
 * comes back, passes the video file and an optional cover to the presenter.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.view.PunchView;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.PunchBean;
import com.garvora.tikbee.bean.RequestOrderBean;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.menu.ClockInPresenter;
import com.garvora.tikbee.utils.ImageEngineFactory;
import com.garvora.tikbee.utils.ToastUtils;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Clock-in screen opened from the side menu. It shows today's clock-in and clock-out records and
 * the current address, and records a video whose first frame is uploaded with it as the cover
 * (ClockInPresenter.uploadVideos: video first, cover second).
 */
public class PunchCheckActivity extends BaseMvpActivity<PunchView, ClockInPresenter> implements PunchView {
    /**
     * Links the camera launch in handleCameraPermission to the check in onActivityResult, which
     * ignores results that carry any other request code.
     */
    public final int videoRequestCode = 131;

    @BindView(R.id.activity_punch_back)
    ImageView activityPunchBack;
    @BindView(R.id.activity_punch_swipe)
    SwipeRefreshLayout activityPunchSwipe;
    @BindView(R.id.activity_punch_status)
    TextView activityPunchStatus;
    @BindView(R.id.activity_punch_address)
    TextView activityPunchAddress;
    @BindView(R.id.activity_punch_start_info)
    TextView activityPunchStartInfo;
    @BindView(R.id.activity_punch_stop_info)
    TextView activityPunchStopInfo;
    @BindView(R.id.activity_punch_example)
    TextView activityPunchExample;
    @BindView(R.id.activity_punch_btn)
    TextView activityPunchBtn;

    /**
     * Stays null until setPunch receives a non-null bean, and openExampleVideo does nothing while
     * it is null.
     */
    PunchBean punchBean;
    /**
     * The next record is a clock-in until today's clock-in record has a time, then a clock-out.
     */
    boolean isClockIn = true;

    @Override
    protected ClockInPresenter createPresenter() {
        return new ClockInPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_check);
        ButterKnife.bind(this);
        // The spinner is stopped by setPunch, setDatas or showDialogInformation, since each of
        // them calls stopSwipe.
        activityPunchSwipe.setOnRefreshListener(() -> presenter.loadPunchInfo());
        // Loads the punch info and, once permitted, starts locating.
        presenter.release();
    }

    @Override
    protected void onDestroy() {
        // Stops the locating that release started, so location updates are not delivered to a
        // finished screen.
        presenter.stopLocation();
        super.onDestroy();
    }

    @OnClick({R.id.activity_punch_back, R.id.activity_punch_example, R.id.activity_punch_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_punch_back:
                finish();
                break;
            case R.id.activity_punch_example:
                openExampleVideo();
                break;
            case R.id.activity_punch_btn:
                // The camera opens only when all three permissions are granted; a partial grant
                // shows the permission toast.
                XXPermissions.with(this)
                        .permission(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"})
                        .request(this::handleCameraPermission);
                break;
        }
    }

    private void handleCameraPermission(List<String> permissions, boolean allGranted) {
        if (allGranted) {
            // isAndroidQTransform(true) produces the copied path that onActivityResult reads
            // through getAndroidQToPath on Android Q and later.
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofVideo())
                    .imageEngine(ImageEngineFactory.createEngine())
                    .isAndroidQTransform(true)
                    .forResult(videoRequestCode);
        } else {
            ToastUtils.showToastById(this, R.string.permission_msg);
        }
    }

    private void openExampleVideo() {
        // Does nothing without a loaded bean or an example URL; setPunch also hides the example
        // link in that case.
        if (punchBean == null || TextUtils.isEmpty(punchBean.getExampleVideo())) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(punchBean.getExampleVideo()), "video/*");
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(this, e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording returns a result other than RESULT_OK, so nothing is uploaded.
        if (requestCode != videoRequestCode || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        // Only the first media item is used, even when the selector returns more than one.
        if (medias == null || medias.isEmpty()) {
            return;
        }
        // On Android Q and later the copy made by isAndroidQTransform is read, as in the photo
        // uploads.
        File video = new File(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? medias.get(0).getAndroidQToPath() : medias.get(0).getPath());
        List<File> files = new ArrayList<>();
        files.add(video);
        // The cover is optional, so files holds one or two entries with the video always at index
        // 0.
        File cover = createCover(video);
        if (cover != null) {
            files.add(cover);
        }
        // isClockIn from the last setPunch decides whether this video is a clock-in or a clock-out
        // record, and dialog is the same loading dialog that getLoadingDialog returns.
        presenter.uploadVideos(files, dialog, isClockIn);
    }

    /**
     * Writes the video's first frame as a PNG next to the app cache; null when no frame can be
     * read.
     */
    private File createCover(File video) {
        // Returns null when the file has no frame that can be decoded, and the upload then goes
        // ahead without a cover.
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(video.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        if (frame == null) {
            return null;
        }
        // The millisecond timestamp gives each recording its own cover file in the cache
        // directory.
        File cover = new File(getCacheDir(), "clock_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            return cover;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void setPunch(PunchBean bean) {
        // Runs before the null check, so a null bean still ends the pull-to-refresh.
        stopSwipe();
        if (bean == null) {
            return;
        }
        punchBean = bean;
        activityPunchStatus.setText(TextUtils.isEmpty(bean.getCodeDesc()) ? "" : bean.getCodeDesc());
        activityPunchStartInfo.setText(describe(bean.getStartItem()));
        activityPunchStopInfo.setText(describe(bean.getStopItem()));
        activityPunchExample.setVisibility(TextUtils.isEmpty(bean.getExampleVideo()) ? View.GONE : View.VISIBLE);
        // A start item whose clock time is "09:00" gives false and the button shows the clock-out
        // text, while a missing start item or an empty clock time gives true.
        isClockIn = bean.getStartItem() == null || TextUtils.isEmpty(bean.getStartItem().getClockTime());
        activityPunchBtn.setText(isClockIn ? R.string.activity_punch_record : R.string.activity_punch_record_off);
    }

    /**
     * Builds a checked time line, then a clock time line, and adds the status and address lines
     * only when they are present; for example, an empty check time and a clock time of "09:00"
     * give "<check label>--\n<clock label>09:00", and a null item gives "--".
     */
    private String describe(PunchBean.CheckBean item) {
        if (item == null) {
            return "--";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.activity_punch_check_time)).append(TextUtils.isEmpty(item.getCheckTime()) ? "--" : item.getCheckTime());
        builder.append("\n").append(getString(R.string.activity_punch_clock_time)).append(TextUtils.isEmpty(item.getClockTime()) ? "--" : item.getClockTime());
        if (!TextUtils.isEmpty(item.getCheckStatusDesc())) {
            builder.append("\n").append(item.getCheckStatusDesc());
        }
        if (!TextUtils.isEmpty(item.getAddress())) {
            builder.append("\n").append(item.getAddress());
        }
        return builder.toString();
    }

    @Override
    public void setAddress(String address) {
        // A null or empty address shows the locating text instead of a blank line.
        activityPunchAddress.setText(TextUtils.isEmpty(address) ? getString(R.string.activity_punch_locating) : address);
    }

    @Override
    public void setDatas(RequestOrderBean bean) {
        stopSwipe();
        // The current status text stays unless pageDesc has content.
        if (bean != null && !TextUtils.isEmpty(bean.getPageDesc())) {
            activityPunchStatus.setText(bean.getPageDesc());
        }
    }

    @Override
    public void setUpdata(String start, boolean restart) {
        // An empty start keeps the current status text; restart reloads the punch info, and the
        // result arrives through setPunch.
        if (!TextUtils.isEmpty(start)) {
            activityPunchStatus.setText(start);
        }
        if (restart) {
            presenter.loadPunchInfo();
        }
    }

    @Override
    public void stopSwipe() {
        // Guards against calls that arrive before ButterKnife.bind has set the field.
        if (activityPunchSwipe != null) {
            activityPunchSwipe.setRefreshing(false);
        }
    }

    /**
     * A failed punch-info load reports only through this tip, so it also ends the pull-to-refresh.
     */
    @Override
    public void showDialogInformation(String msg, boolean successTip) {
        stopSwipe();
        super.showDialogInformation(msg, successTip);
    }

    @Override
    public Activity getcontext() {
        return this;
    }

    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }
}
