/*
 * Shows a refreshable list of RespBean orders and lets the user attach a camera photo to an order
 * or navigate to it. A list action opens UploadRespDialog in one of three modes. The dialog's add
 * button requests permissions and opens the camera through PictureSelector. The photo comes back
 * in onActivityResult, where it is stamped with the current time, saved to the external cache,
 * compressed with Luban and passed to the presenter together with the dialog. Navigation follows a
 * stored map preference, or asks through a popup that stores the choice, and the presenter fills
 * and finishes the list through setStickCheck and releaseFreshLayout.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.ItemDecoration.FirstItemSpacingDecoration;
import com.garvora.tikbee.adapter.RespOrderAdapter;
import com.garvora.tikbee.bean.CheckPhotoBean;
import com.garvora.tikbee.bean.RespBean;
import com.garvora.tikbee.custom.views.HintView;
import com.garvora.tikbee.dialog.UploadRespDialog;
import com.garvora.tikbee.mvp.base.BaseMvpFragmentActivity;
import com.garvora.tikbee.mvp.presenter.menu.MchStickPresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.BitmapUtils;
import com.garvora.tikbee.utils.ImageEngineFactory;
import com.garvora.tikbee.utils.LogUtils;
import com.garvora.tikbee.utils.PopupUtils;
import com.garvora.tikbee.utils.StatusBarUtil;
import com.garvora.tikbee.utils.ToastUtils;

import java.io.File;
import java.util.List;

import app.view.StickCheckView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RespOrderActivity extends BaseMvpFragmentActivity<StickCheckView, MchStickPresenter> implements StickCheckView {

    @BindView(R.id.activity_resp_recyclerView)
    RecyclerView activityRv;
    @BindView(R.id.activity_resp_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.activity_resp_hint_view)
    HintView hintView;

    /**
     * Created with null data in onCreate and filled only by setStickCheck; its item count decides
     * whether the empty hint is shown.
     */
    RespOrderAdapter adapter;

    /**
     * Request code for the camera picker. onActivityResult has a parameter with the same name that
     * shadows this field, so the check there must use this.requestCode.
     */
    private int requestCode = 1222;

    /**
     * Created on the first showUploadDialog call and reused after that. The compression callbacks
     * and presenter calls use it, and they are reached through the dialog's add callback, which is
     * attached only when this dialog is created.
     */
    UploadRespDialog uploadDialog;

    @Override
    protected MchStickPresenter createPresenter() {
        return new MchStickPresenter();
    }

    /**
     * Runs once the permission request completes. The camera opens for a single image only when
     * every requested permission is granted, and its result returns to onActivityResult under
     * requestCode. Any denial just shows a toast.
     */
    private void onPermissionResult(List<String> permissions, boolean allGranted) {
        if (allGranted) {
            PictureSelector.create(getcontext())
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(ImageEngineFactory.createEngine())
                    .forResult(requestCode);
        } else {
            ToastUtils.showToastById(getcontext(), R.string.permission_msg);
        }
    }

    /**
     * Requests all three permissions from getPermissions in one call, and the lambda forwards the
     * outcome to onPermissionResult. The only shown caller is the upload dialog's add button.
     */
    @SuppressLint("CheckResult")
    public void choicePics() {
        XXPermissions.with(getcontext())
                .permission(getPermissions())
                .request((permissions, allGranted) -> onPermissionResult(permissions, allGranted));
    }

    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, or from a cancelled capture, are ignored.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {

            List<LocalMedia> files = PictureSelector.obtainMultipleResult(data);
            // Only the first returned item is used. A null or empty result does nothing.
            if (files != null && files.size() > 0) {
                File file;
                // From API 29 the real path is read, because the picker's plain path may not be a
                // file path there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(files.get(0).getRealPath());
                } else {
                    file = new File(files.get(0).getPath());
                }

                LogUtils.log("filePath", file.getPath());
                // The watermark text has minute precision, so a capture at 14:05 is stamped with a
                // time ending in "14:05".
                String time = AppUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");

                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());

                bitmap = BitmapUtils.addTextWatermark(bitmap, time, 125, Color.RED, 100f, 100f, false);
                // The current milliseconds in the name give each capture its own cache file, so an
                // earlier upload's file is not overwritten.
                File createFile = new File(getExternalCacheDir() + "/IMG_" + System.currentTimeMillis() + ".jpg");
                boolean success = BitmapUtils.saveBitmap(bitmap, createFile);

                // If saving fails, file still points at the camera image, so the photo is
                // compressed and uploaded without the watermark.
                if (success) {
                    file = createFile;
                }
                // Luban compresses asynchronously, and ignoreBy(1024) is the size in KB below
                // which it skips compression. onStart puts the dialog into its loading state, and
                // onError clears that state and shows the error text.
                Luban.with(getcontext())
                        .load(file)
                        .ignoreBy(1024)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                uploadDialog.setLoading(true);
                            }

                            @Override
                            public void onSuccess(int index, File file) {
                                LogUtils.log("filePath", file.getAbsolutePath());
                                // The compressed output is what gets uploaded, not the saved
                                // watermarked file.
                                presenter.uploadImage(file, uploadDialog);
                            }

                            @Override
                            public void onError(int index, Throwable throwable) {
                                uploadDialog.setLoading(false);
                                ToastUtils.showToast(getcontext(), throwable.toString());
                                LogUtils.log("filePath", throwable.toString());
                            }
                        }).launch();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resp_order);
        StatusBarUtil.setTranslucentStatusBar(this);
        ButterKnife.bind(this);

        adapter = new RespOrderAdapter(null, this);
        activityRv.setLayoutManager(new LinearLayoutManager(this));
        activityRv.addItemDecoration(new FirstItemSpacingDecoration(getcontext()));
        activityRv.setAdapter(adapter);

        // Pull-to-refresh reloads the whole list. The spinner stops only when the presenter calls
        // releaseFreshLayout.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadStickList();
            }
        });

        // Each action string maps to a dialog mode: "new" is 1, "change" is 2 and "pre" is 3.
        // "nav" starts navigation with action type 0, and any other string is ignored.
        adapter.setListener(new RespOrderAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(RespBean bean, int position, String action) {
                switch (action) {
                    case "pre":
                        showUploadDialog(bean.getImages(), bean.getId(), 3);
                        break;

                    case "new":
                        showUploadDialog(bean.getImages(), bean.getId(), 1);
                        break;

                    case "change":
                        showUploadDialog(bean.getImages(), bean.getId(), 2);
                        break;

                    case "nav":
                        navigateByPreference(0, bean);
                        break;
                }
            }
        });
        presenter.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location tracking that the in-app navigation choice starts through
        // presenter.startLocation.
        presenter.stopLocation();
    }

    @OnClick({R.id.activity_resp_back_bt, R.id.activity_resp_other})
    public void onViewClicked(View view) {
        // Taps that isFastClick reports as too soon after the previous one are dropped.
        if (AppUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.activity_resp_back_bt:
                finish();
                break;

            case R.id.activity_resp_other:
                startActivity(new Intent(this, RespExampleActivity.class));
                break;
        }
    }

    /**
     * Only the add and confirm callbacks act; the image, delete and select callbacks are empty.
     */
    UploadRespDialog.OnRespConfirmListener uploadListener = new UploadRespDialog.OnRespConfirmListener() {
        @Override
        public void onAddClicked(CheckPhotoBean checkPhotoBean) {
            choicePics();
        }

        @Override
        public void onImageClicked(CheckPhotoBean checkPhotoBean) {

        }

        @Override
        public void onPhotoDeleted(CheckPhotoBean checkPhotoBean) {

        }

        @Override
        public void onItemSelected(CheckPhotoBean checkPhotoBean, int i) {

        }

        @Override
        public void onConfirm(String date, Object object, int mode) {
            try {
                // Modes 1 and 2 submit the confirmed object as a string along with the date, while
                // mode 3 only closes the dialog. Exceptions from either branch are caught and
                // dropped.
                if (mode != 3) {
                    presenter.submitStick(object.toString(), date, uploadDialog);
                } else {
                    uploadDialog.getDialog().dismiss();
                }
            } catch (Exception ignore) {
            }
        }
    };

    private void showUploadDialog(String images, String id, int mode) {
        if (uploadDialog == null) {
            uploadDialog = new UploadRespDialog(getcontext());
            uploadDialog.setListener(uploadListener);
        }
        // Marks the dialog as shown before it is filled with the item's images, id and mode.
        uploadDialog.setShown(true);
        uploadDialog.show(images, id, mode);
    }

    @Override
    public void releaseFreshLayout() {
        smartRefreshLayout.finishRefresh();
        // After each refresh the hint is visible only when the adapter holds no items.
        hintView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setStickCheck(List<RespBean> data) {
        // A null list leaves the current items in place. Exceptions thrown by setData are caught
        // and dropped.
        if (data == null) return;
        try {
            adapter.setData(data);
        } catch (Exception ignore) {
        }
    }

    /**
     * All three are requested as one batch, so denying any one of them keeps the camera closed.
     */
    private String[] getPermissions() {
        return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"};
    }

    private void showMapDialog(int actionType, RespBean bean) {
        // maps[0] and maps[1] report whether the first and second package names are installed, in
        // that order. They gate the two external map options below.
        boolean[] maps = AppUtils.checkInstalledMaps(getcontext(), "com.baidu.BaiduMap", "com.autonavi.minimap");
        PopupWindow popupWindow;

        View popView = LayoutInflater.from(getcontext()).inflate(R.layout.dialog_map, null);

        popupWindow = PopupUtils.createPopupWindow(popView);

        // Each option stores its preference number (1 in-app, 2 and 3 for the external apps), so
        // navigateByPreference skips this popup the next time.
        popView.findViewById(R.id.dialog_map_inside).setOnClickListener(view -> {
            AppUtils.setNavigationPreference(getcontext(), 1);
            presenter.startLocation(bean);
            popupWindow.dismiss();
        });

        // 百度地图
        popView.findViewById(R.id.dialog_map_baidu).setOnClickListener(view -> {
            if (maps[0]) {
                AppUtils.setNavigationPreference(getcontext(), 2);
                presenter.navigateBaiduMap(actionType, bean);
                popupWindow.dismiss();
            } else {
                // When the chosen app is not installed, an information dialog is shown and no
                // preference is stored.
                showDialogInformation(getString(R.string.map_hints), false);
            }
        });

        // 高德地图
        popView.findViewById(R.id.dialog_map_gaode).setOnClickListener(view -> {
            if (maps[1]) {
                AppUtils.setNavigationPreference(getcontext(), 3);
                presenter.navigateAmap(actionType, bean);
                popupWindow.dismiss();
            } else {
                showDialogInformation(getString(R.string.map_hints), false);
            }
        });

        // 关闭弹窗
        popView.findViewById(R.id.dialog_map_layout).setOnClickListener(view -> popupWindow.dismiss());
    }

    /**
     * Preference 0 means nothing is stored yet, so the popup asks. Values 1 to 3 match the numbers
     * the popup stores, and any other value does nothing.
     */
    private void navigateByPreference(int actionType, RespBean bean) {
        int mapPreference = AppUtils.getNavigationPreference(getcontext());
        switch (mapPreference) {
            case 0:
                showMapDialog(actionType, bean);
                break;
            case 1:
                presenter.startLocation(bean);
                break;
            case 2:
                presenter.navigateBaiduMap(actionType, bean);
                break;
            case 3:
                presenter.navigateAmap(actionType, bean);
                break;
        }
    }

    /**
     * Returns the activity itself, which serves as the Context for the permissions, the picker,
     * toasts, dialogs and the presenter.
     */
    @Override
    public Activity getcontext() {
        return this;
    }
}
