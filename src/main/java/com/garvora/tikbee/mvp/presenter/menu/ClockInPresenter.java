/*
 * Loads and submits clock records. release() loads the current punch record and requests media and
 * location permissions, and a location client then keeps the latest coordinates and address in
 * fields. uploadVideos fetches temporary OSS credentials and uploads the given files one at a
 * time, each success starting the next. After the last file it submits a clock record that
 * combines the collected URLs with the stored location. Most callbacks return early once the view
 * is detached.
 */
package com.garvora.tikbee.mvp.presenter.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.baidu.location.BDLocation;
import com.hjq.permissions.XXPermissions;
import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.OSSBean;
import com.garvora.tikbee.bean.PunchBean;
import com.garvora.tikbee.bean.RequestOrderBean;
import com.garvora.tikbee.custom.oss.OssUploadTask;
import com.garvora.tikbee.custom.oss.OssUploader;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.menu.RobClockInModelImpl;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import com.garvora.tikbee.utils.ToastUtils;

import callback.HttpCallback;
import location.LocationClient2;
import app.model.IClockModel;
import app.view.PunchView;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClockInPresenter extends BasePresenter<PunchView> {
    /**
     * These location fields are read by submitClock and stay empty until a location arrives, so a
     * clock sent before then has empty lat, lng and address.
     */
    private String longitude = "";
    private String latitude = "";
    private String address = "";

    /**
     * Created lazily by startLocation and cleared by stopLocation; onLocationReceived stops it
     * through this field.
     */
    LocationClient2 locationClient;
    IClockModel clockModel;
    /**
     * Replaced on each uploadVideos call; the upload task built in createOssClient and the
     * listener set in uploadClockFile both use this same instance.
     */
    private OssUploader ossUploader;

    public ClockInPresenter() {
        clockModel = new RobClockInModelImpl();
    }

    /**
     * Each non-null location overwrites all three fields and pushes the address to the view, even
     * when the position is not yet usable.
     */
    private void onLocationReceived(BDLocation bdLocation) {
        if (bdLocation == null) return;

        latitude = String.valueOf(bdLocation.getLatitude());
        longitude = String.valueOf(bdLocation.getLongitude());
        address = bdLocation.getAddrStr();

        view.setAddress(address);

        // Stop locating once a usable position has been received
        if (bdLocation.getLatitude() > 0 || bdLocation.getLongitude() > 0) {
            locationClient.stop();
        }
    }

    public void startLocation() {
        try {
            // An existing client is reused, so repeated calls only restart it and keep one
            // callback.
            if (locationClient == null) {
                locationClient = new LocationClient2(view.getcontext(), 0,
                        "bd09ll", bdl -> ClockInPresenter.this.onLocationReceived(bdl));
            }
            locationClient.start();
        } catch (Exception e) {
            ToastUtils.showToast(view.getcontext(), "定位信息失敗");
        }
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.destroy();
            locationClient = null;
        }
    }

    /**
     * Loads the punch record first, then requests the four permissions, and starts location only
     * if every permission is granted.
     */
    @SuppressLint("CheckResult")
    @Override
    public void release() {
        loadPunchInfo();

        XXPermissions.with(view.getcontext())
                .permission(getRequiredPermissions())
                .request((permissions, allGranted) -> handlePermissionResult(permissions, allGranted));
    }

    private String[] getRequiredPermissions() {
        return new String[]{
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
        };
    }

    /**
     * A denial of any single permission, including the storage ones, skips location entirely.
     */
    private void handlePermissionResult(List<String> permissions, boolean allGranted) {
        if (allGranted) {
            startLocation();
        } else {
            ToastUtils.showToast(view.getcontext(), "定位信息失敗");
        }
    }

    @Override
    public void initModel(Class m) {
    }

    /**
     * The loading dialog is dismissed on both outcomes before the record or the message is shown.
     */
    public void loadPunchInfo() {
        if (view == null) return;
        view.getLoadingDialog().show();

        clockModel.punchClock(view.getcontext(), new HttpCallback<CodeBean<PunchBean>>() {
            @Override
            public void onSuccess(CodeBean<PunchBean> codeBean) {
                if (ClockInPresenter.this.view == null) return;

                ClockInPresenter.this.view.getLoadingDialog().dismiss();
                // Success here comes from isSuccess(), while loadOrderList compares the code with
                // "0000".
                if (codeBean.isSuccess()) {
                    ClockInPresenter.this.view.setPunch(codeBean.getData());
                } else {
                    ClockInPresenter.this.view.showDialogInformation(codeBean.getmsg(), false);
                }

            }

            @Override
            public void onError(String error) {
                if (ClockInPresenter.this.view == null) return;
                ClockInPresenter.this.view.getLoadingDialog().dismiss();
                ClockInPresenter.this.view.showDialogInformation(error, false);

            }
        });
    }

    /**
     * Sends no parameters and shows the message in a dialog whose flag is true only for code
     * "0000". Any successful response, whatever its code, is followed by loadOrderList.
     */
    public void fetchClockState() {
        if (view == null) return;
        clockModel.loadOrderState(view.getcontext(), null, new HttpCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean codeBean) {
                if (ClockInPresenter.this.view == null) return;
                view.showDialogInformation(codeBean.getmsg(), "0000".equals(codeBean.getCode()));

                ClockInPresenter.this.loadOrderList();
            }

            @Override
            public void onError(String error) {
                if (ClockInPresenter.this.view == null) return;
                ClockInPresenter.this.view.showDialogInformation(error, false);

            }
        });
    }

    /**
     * Expects an attached view when called. The swipe refresh stops on both outcomes, and an error
     * shows no message.
     */
    public void loadOrderList() {
        clockModel.queryRequestOrder(view.getcontext(), null, new HttpCallback<CodeBean<RequestOrderBean>>() {
            @Override
            public void onSuccess(CodeBean<RequestOrderBean> codeBean) {
                if (ClockInPresenter.this.view == null) return;
                ClockInPresenter.this.view.stopSwipe();
                if ("0000".equals(codeBean.getCode())) {
                    ClockInPresenter.this.view.setDatas(codeBean.getData());
                } else {
                    ClockInPresenter.this.view.showDialogInformation(codeBean.getmsg(), false);
                }
            }

            @Override
            public void onError(String error) {
                if (ClockInPresenter.this.view == null) return;
                ClockInPresenter.this.view.stopSwipe();
            }
        });
    }

    /**
     * Fetches credentials for the given type on the IO scheduler and delivers the result to the
     * callback on the main thread. Timeouts and connection failures map to one string resource,
     * and other errors map to another.
     */
    public void requestOssToken(Activity context, String type, HttpCallback<CodeBean<OSSBean>> callback) {
        BaseObserver<CodeBean<OSSBean>> observer = new BaseObserver<CodeBean<OSSBean>>() {
            @Override
            protected void handleNext(CodeBean<OSSBean> bean) {
                callback.onSuccess(bean);
            }

            @Override
            protected void handleError(Throwable e) {
                String error;
                if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    if (context == null) return;
                    error = context.getResources().getString(R.string.http_err1);
                } else {
                    error = context.getResources().getString(R.string.http_err2);
                }
                callback.onError(error);
            }
        };

        ApiService apiService = ApiClient.getRetrofit(context).create(ApiService.class);
        apiService.getAliOssConfig(type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The first file is uploaded as .mp4 and any later ones as .png. The caller's list is shrunk
     * as uploads finish, so it must be non-empty and support remove.
     */
    public void uploadVideos(List<File> files, Dialog dialog, boolean isClockIn) {
        if (view == null) return;
        dialog.show();
        ossUploader = new OssUploader(null, null, null, view.getcontext());

        requestOssToken(view.getcontext(), "android", new HttpCallback<CodeBean<OSSBean>>() {
            @Override
            public void onSuccess(CodeBean<OSSBean> codeBean) {
                if (ClockInPresenter.this.view == null) return;
                List<String> urls = new ArrayList<>();

                uploadClockFile(codeBean, files.get(0), ".mp4", files, urls, dialog, isClockIn);
            }

            @Override
            public void onError(String error) {
                if (ClockInPresenter.this.view == null) return;
                dialog.dismiss();
                ToastUtils.showToast(view.getcontext(), error);
            }
        });
    }

    /**
     * A new OSS client is built for every file from the same credential response, so every file in
     * one chain uses one token.
     */
    private void uploadClockFile(CodeBean<OSSBean> codeBean, File file, String suffix,
                                 List<File> files, List<String> urls, Dialog dialog, boolean isClockIn) {
        OssUploadTask ossUploadTask = createOssClient(
                codeBean.getData().getEndpoint(),
                codeBean.getData().getBucketName(),
                codeBean.getData().getAccessKeyId(),
                codeBean.getData().getAccessKeySecret(),
                codeBean.getData().getSecurityToken(),
                codeBean.getData().getUrlPrefix(),
                ossUploader
        );

        // rider/video/clock/<year>/<two-digit month>/<timestamp><suffix>
        String objectName = "rider/video/clock/" + Calendar.getInstance().get(Calendar.YEAR)
                + (Calendar.getInstance().get(Calendar.MONTH) + 1 < 10 ? "/0" : "/")
                + (Calendar.getInstance().get(Calendar.MONTH) + 1)
                + "/" + System.currentTimeMillis() + suffix;

        // Calendar.MONTH is zero-based, hence the plus one. Index 2 gives 3, which is under 10, so
        // "/0" then "3" yields "/03". Index 10 gives 11, so "/" then "11".
        ossUploadTask.upload(objectName, file);

        // Files are uploaded one after another; the clock record is submitted after the last one
        ossUploader.setUploadListener(new OssUploader.UploadListener() {
            @Override
            public void onSuccess(String url) {
                urls.add(url);
                // Example with three files: after the video URL is stored the list drops it and
                // uploads the next; after the second the same happens; after the third, size is 1
                // and submitClock gets three URLs.
                if (files.size() == 1) {
                    dialog.dismiss();
                    submitClock(urls, isClockIn, dialog);
                } else {
                    files.remove(0);
                    File nextFile = files.get(0);
                    uploadClockFile(codeBean, nextFile, ".png", files, urls, dialog, isClockIn);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure ends the chain, so remaining files are not uploaded and no record is
                // submitted.
                if (ClockInPresenter.this.view == null) return;
                dialog.dismiss();
                ToastUtils.showToast(view.getcontext(), msg);
            }
        });
    }

    /**
     * Sends type "1" for clock-in and "2" otherwise. The first URL becomes clockVideo, and the
     * second, if present, becomes clockVideoPre; with one file that key is an empty string.
     */
    private void submitClock(List<String> urls, boolean isClockIn, Dialog dialog) {
        if (view == null) return;

        Map<String, Object> params = new HashMap<>(6);
        params.put("type", isClockIn ? "1" : "2");
        params.put("clockVideoPre", urls.size() > 1 ? urls.get(1) : "");
        params.put("clockVideo", urls.get(0));
        params.put("address", address);
        params.put("lng", longitude);
        params.put("lat", latitude);

        clockModel.postOrder(view.getcontext(), params, new HttpCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean codeBean) {
                if (ClockInPresenter.this.view == null) return;
                dialog.dismiss();
                view.showDialogInformation(codeBean.getmsg(), codeBean.isSuccess());
                if (codeBean.isSuccess()) {
                    ClockInPresenter.this.loadPunchInfo();
                }
            }

            @Override
            public void onError(String error) {
                if (ClockInPresenter.this.view == null) return;
                dialog.dismiss();
                view.showDialogInformation(error, false);
            }
        });
    }

    /**
     * Uses STS credentials, 15-second connection and socket timeouts, at most five concurrent
     * requests and two retries, and wraps the client in a task that reports through the given
     * uploader.
     */
    public OssUploadTask createOssClient(String endpoint, String bucketName, String accessKeyId,
                                         String accessKeySecret, String securityToken, String urlPrefix, OssUploader ossUploader) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                accessKeyId, accessKeySecret, securityToken
        );

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        OSSClient ossClient = new OSSClient(view.getcontext(), endpoint, credentialProvider, conf);
        // This static SDK log switch is turned on again every time a client is built.
        OSSLog.enableLog();

        return new OssUploadTask(ossClient, bucketName, accessKeyId, accessKeySecret, urlPrefix, ossUploader);
    }
}
