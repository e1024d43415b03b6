/*
 * A bottom-anchored dialog lets the user take a photo, compresses it, uploads it to Alibaba OSS
 * and appends the resulting URL to a horizontal photo list. Tapping the adapter's add tile shows a
 * loading overlay and requests permissions. Once they are granted, the camera opens under
 * requestCode, and onActivityResult takes the first captured file and compresses it with Luban.
 * uploadImage then fetches temporary STS credentials from the API, builds an upload task and
 * uploads the file under a year/month key. The upload listener hides the overlay and adds the URL
 * to the adapter. Each branch that ends the flow early is expected to hide the overlay again.
 */
package com.garvora.tikbee.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import callback.HttpCallback;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.CheckPhotoAdapter;
import com.garvora.tikbee.bean.CheckPhotoBean;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.OSSBean;
import com.garvora.tikbee.custom.oss.OssUploadTask;
import com.garvora.tikbee.custom.oss.OssUploader;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import com.garvora.tikbee.utils.ImageEngineFactory;
import com.garvora.tikbee.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Calendar;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@Deprecated
public class UploadPhotoDialog extends BaseDialogFragment {
    /**
     * These fields are null until the ButterKnife binding has run against the inflated
     * layout_take_photos view.
     */
    @BindView(R.id.check_photo_cancel)
    ImageView checkPhotoCancel;
    @BindView(R.id.check_photo_hint)
    TextView checkPhotoHint;
    @BindView(R.id.check_photo_confirm)
    TextView checkPhotoConfirm;
    @BindView(R.id.check_photo_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.check_photo_loading)
    FrameLayout checkPhotoLoading;
    @BindView(R.id.text)
    TextView text;

    /**
     * Created in initView; both the add-tile callback and the upload success listener depend on
     * it.
     */
    CheckPhotoAdapter adapter;
    /**
     * Replaced on every uploadImage call; the same instance is handed to the upload task and later
     * given the upload listener.
     */
    private OssUploader ossUploader;
    /**
     * Tags the camera request; onActivityResult handles a result only when its code equals this
     * value at the time the result arrives.
     */
    public int requestCode = 121;

    /**
     * When every permission is granted, this opens the camera for a single image, and the result
     * comes back through onActivityResult with requestCode. Otherwise it hides the overlay that
     * onAddClicked showed and shows the permission message.
     */
    private void handlePermissionResult(List list, boolean allGranted) {
        if (allGranted) {
            PictureSelector.create(getActivity())
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(ImageEngineFactory.createEngine())
                    .isAndroidQTransform(true)
                    .isUseCustomCamera(true)
                    .forResult(requestCode);
        } else {
            checkPhotoLoading.setVisibility(View.GONE);
            ToastUtils.showToastById(contentView.getContext(), R.string.permission_msg);
        }
    }

    /**
     * All three strings are requested together as one batch by requestPermissions.
     */
    private String[] getPermissions() {
        return new String[]{
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
        };
    }

    /**
     * Makes the dialog a bottom sheet spanning the full width. Zero decor padding plus a minimum
     * width equal to the screen width remove the default side insets. getDialog() must already
     * exist, which is why this runs from initView.
     */
    private void configureWindow() {
        getDialog().setCanceledOnTouchOutside(false); // Disable outside touch
        getDialog().setCancelable(true); // Ensure BACK key works
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.horizontalMargin = 0;
        window.setAttributes(layoutParams);
        window.getDecorView().setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
    }

    /**
     * Runs two asynchronous steps. It first fetches OSS credentials, then uploads with a client
     * built from them; the outcome arrives through the OssUploader listener.
     */
    private void uploadImage(File file) {
        ossUploader = new OssUploader(null, null, null, getActivity());
        fetchOssToken(getActivity(), "android", new HttpCallback<CodeBean<OSSBean>>() {
            @Override
            public void onSuccess(CodeBean<OSSBean> result) {
                // Returns without touching any view when contentView is null, for example if the
                // response arrives after the view is gone.
                if (contentView == null) return;
                OssUploadTask uploadTask = createOssUploader(
                        result.getData().getEndpoint(),
                        result.getData().getBucketName(),
                        result.getData().getAccessKeyId(),
                        result.getData().getAccessKeySecret(),
                        result.getData().getSecurityToken(),
                        result.getData().getUrlPrefix(),
                        ossUploader
                );
                // Build upload path
                String objectKey = "system/riderfeedback/" +
                        Calendar.getInstance().get(Calendar.YEAR) +
                        (Calendar.getInstance().get(Calendar.MONTH) + 1 < 10 ? "/0" : "/") +
                        (Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" +
                        System.currentTimeMillis() + ".png";
                // For a photo taken in March, the month value is 3, which is below 10, so "/0" is
                // inserted and the key reads system/riderfeedback/<year>/03/<millis>.png. In
                // November, the month value 11 gives "/11". The millisecond timestamp keeps keys
                // distinct between uploads.
                uploadTask.upload(objectKey, file);
                // A successful upload hides the overlay and appends the returned URL to the list.
                // A failure hides the overlay and shows the error text as given.
                ossUploader.setUploadListener(new OssUploader.UploadListener() {
                    @Override
                    public void onSuccess(String url) {
                        checkPhotoLoading.setVisibility(View.GONE);
                        adapter.addUrl(url);
                    }

                    @Override
                    public void onFailure(String error) {
                        checkPhotoLoading.setVisibility(View.GONE);
                        ToastUtils.showToast(getActivity(), error);
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                if (contentView == null) return;
                checkPhotoLoading.setVisibility(View.GONE);
                ToastUtils.showToast(getActivity(), errorMessage);
            }
        });
    }

    public void requestPermissions() {
        XXPermissions.with(getActivity())
                .permission(getPermissions())
                .request((permissions, allGranted) -> handlePermissionResult(permissions, allGranted));
    }

    /**
     * Requests the OSS configuration on the io scheduler and delivers it on the main thread, so
     * both callbacks may touch views. A socket timeout or a connection failure maps to http_err1,
     * and any other error maps to http_err2. If activity is null, neither callback runs.
     */
    public void fetchOssToken(final Activity activity, String os, final HttpCallback<CodeBean<OSSBean>> httpCallback) {
        BaseObserver<CodeBean<OSSBean>> observer = new BaseObserver<CodeBean<OSSBean>>() {
            @Override
            protected void handleNext(CodeBean<OSSBean> o) {
                httpCallback.onSuccess(o);
            }

            @Override
            protected void handleError(Throwable e) {
                String errorMsg;
                if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    if (activity == null) return;
                    errorMsg = activity.getResources().getString(R.string.http_err1);
                } else {
                    if (activity == null) return;
                    errorMsg = activity.getResources().getString(R.string.http_err2);
                }
                httpCallback.onError(errorMsg);
            }
        };
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        apiService.getAliOssConfig(os)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Builds a new OSSClient from the STS key id, secret and token on every call. It also enables
     * OSS SDK logging. The returned task reports its result through the given ossUploader.
     */
    public OssUploadTask createOssUploader(String endpoint, String bucketName, String accessKeyId, String accessKeySecret, String token, String urlPrefix, OssUploader ossUploader) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, token);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // Connection timeout, 15s
        conf.setSocketTimeout(15 * 1000); // Socket timeout, 15s
        conf.setMaxConcurrentRequest(5); // Max concurrent requests
        conf.setMaxErrorRetry(2); // Failure retry count
        OSSClient oss = new OSSClient(getActivity(), endpoint, credentialProvider, conf);
        OSSLog.enableLog();
        return new OssUploadTask(oss, bucketName, accessKeyId, accessKeySecret, urlPrefix, ossUploader);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code is ignored; a cancelled capture hides the loading overlay.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // Only the first selected item is used. On Android Q and later, the transformed path
            // requested through isAndroidQTransform(true) is read instead of the raw path.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                File file = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new File(selectList.get(0).getAndroidQToPath()) : new File(selectList.get(0).getPath());
                // Luban leaves files of 1024 KB or less uncompressed. onStart shows the overlay,
                // success passes the compressed file to uploadImage, and an error hides the
                // overlay.
                Luban.with(getActivity())
                        .load(file)
                        .ignoreBy(1024)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                checkPhotoLoading.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onSuccess(int index, File file) {
                                uploadImage(file);
                            }

                            @Override
                            public void onError(int index, Throwable e) {
                                checkPhotoLoading.setVisibility(View.GONE);
                            }
                        }).launch();
            }
        } else if (requestCode == this.requestCode) {
            checkPhotoLoading.setVisibility(View.GONE);
        }
    }

    /**
     * All three ids route to this method; only check_photo_cancel has an action, which dismisses
     * the dialog.
     */
    @OnClick({R.id.check_photo_cancel, R.id.check_photo_confirm, R.id.text})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.check_photo_cancel) {
            dismiss();
        }
    }

    /**
     * Sets up a horizontal photo list backed by an adapter that starts with no data. It wires the
     * adapter's callbacks to the capture flow and then configures the window.
     */
    @Override
    protected void initView(@NonNull View inflate, @Nullable Bundle savedInstanceState) {
        adapter = new CheckPhotoAdapter(null, getActivity(), true);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mRecyclerview.setAdapter(adapter);
        adapter.setListener(new CheckPhotoAdapter.OnPhotoActionListener() {
            @Override
            public void onPhotoDeleted(CheckPhotoBean photo) {
                Toast.makeText(UploadPhotoDialog.this.getContext(), "\u53d6\u6d88", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAddClicked(CheckPhotoBean photo) {
                // The overlay is shown before the permission prompt. handlePermissionResult,
                // onActivityResult, the compress callbacks and the upload callbacks are the places
                // that hide it again.
                checkPhotoLoading.setVisibility(View.VISIBLE);
                requestPermissions();
            }

            @Override
            public void onImageClicked(CheckPhotoBean photo) {
                Toast.makeText(UploadPhotoDialog.this.getContext(), "\u986f\u793a", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onItemSelected(CheckPhotoBean photo, int position) {
            }
        });
        configureWindow();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_take_photos;
    }
}
