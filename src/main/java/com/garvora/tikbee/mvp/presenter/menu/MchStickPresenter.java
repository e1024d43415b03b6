/*
 * Backs a StickCheckView. It loads the list of RespBean records, submits a record with uploaded
 * image URLs, opens Baidu or Amap driving directions to a merchant, and tracks the device
 * location. Image upload takes two steps: loadOssToken fetches OSS credentials from the backend,
 * then createOssClient builds an upload task whose OssUploader reports the resulting URL to the
 * upload dialog. release() creates the LocationClient2 with MchLocationListener and reloads the
 * list. startLocation needs that client, and stopLocation destroys it so the next release() builds
 * a new one.
 */
package com.garvora.tikbee.mvp.presenter.menu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.OSSBean;
import com.garvora.tikbee.bean.RespBean;
import com.garvora.tikbee.custom.oss.OssUploadTask;
import com.garvora.tikbee.custom.oss.OssUploader;
import com.garvora.tikbee.dialog.UploadRespDialog;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.menu.RespModelImpl;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ToastUtils;

import callback.HttpCallback;
import contract.MchStickModelApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import location.LocationClient2;
import app.view.StickCheckView;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MchStickPresenter extends BasePresenter<StickCheckView> {
    /**
     * RespModelImpl behind the MchStickModelApi contract; used for the list and submit requests.
     */
    MchStickModelApi model;
    //地图定位
    LocationClient2 locationClient;
    /**
     * Created with the presenter and passed to each LocationClient2 that release() creates.
     */
    MchLocationListener locationListener = new MchLocationListener();
    private RespBean mchBean;
    /**
     * Last received coordinates as strings, written by MchLocationListener.
     */
    private String longitude, latitude;
    /**
     * Replaced by each uploadImage call; an upload task reports to the instance it was given.
     */
    private OssUploader ossUploader;

    public MchStickPresenter() {
        model = new RespModelImpl();
    }


    /**
     * 上传Oss 配置加载
     *
     * @param activity
     * @param platform
     * @param baseListener
     */
    public void loadOssToken(final Activity activity, String platform, final HttpCallback<CodeBean<OSSBean>> baseListener) {
        // handleNext forwards the body as it is, leaving the code check to the caller; handleError
        // turns the throwable into a localized message.
        BaseObserver observer = new BaseObserver<CodeBean<OSSBean>>() {
            @Override
            protected void handleNext(CodeBean<OSSBean> baseResult) {
                baseListener.onSuccess(baseResult);
            }

            @Override
            protected void handleError(Throwable throwable) {
                String msg;
                // Timeouts and refused connections map to http_err1, every other error to
                // http_err2; for the first kind a null activity ends here without calling
                // baseListener.
                if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                    if (activity == null) {
                        return;
                    }
                    msg = activity.getResources().getString(R.string.http_err1);
                } else {
                    msg = activity.getResources().getString(R.string.http_err2);
                }
                baseListener.onError(msg);
            }
        };
        //创建读取
        ApiService apiService = ApiClient.getRetrofit(activity)
                .create(ApiService.class);
        // The request runs on the IO scheduler and delivers on the Android main thread, so the
        // handlers and the listener they call can update views.
        apiService.getAliOssConfig(platform)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                //指定主线程()
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(observer);
    }

    /**
     * 创建OssClint
     *
     * @param endpoint
     */
    public OssUploadTask createOssClient(String endpoint, String bucketName, String accessKeyId,
                                         String accessKeySecret, String securityToken, String urlPrefix,
                                         OssUploader ossUploader) {
        // STS credentials: the key pair plus the securityToken taken from loadOssToken's response.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        // Connection and socket timeouts of 15000 each, at most 5 concurrent requests, and 2
        // retries for a failed request.
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // Built with the view's context, so a view must be attached when this runs.
        OSSClient oss = new OSSClient(view.getcontext(), endpoint, credentialProvider, conf);
        //打开日志
        OSSLog.enableLog();
        //创建上传task
        OssUploadTask ossUploadTask = new OssUploadTask(oss, bucketName, accessKeyId, accessKeySecret, urlPrefix, ossUploader);
        // The task carries ossUploader, which is where upload results arrive.
        return ossUploadTask;
    }

    public void loadStickList() {
        view.getLoadingDialog().show();
        model.getStickList(view.getcontext(), new HttpCallback<CodeBean<List<RespBean>>>() {
            @Override
            public void onSuccess(CodeBean<List<RespBean>> codeBean) {
                if (view == null)
                    return;
                view.getLoadingDialog().dismiss();
                // Only code "0000" hands the list to setStickCheck; other codes toast the server
                // msg.
                if ("0000".equals(codeBean.getCode())) {
                    view.setStickCheck(codeBean.getData());
                } else {
                    ToastUtils.showToast(view.getcontext(), codeBean.getmsg());
                }
                view.releaseFreshLayout();
            }

            @Override
            public void onError(String msg) {
                if (view == null)
                    return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), msg);
            }
        });
    }

    public void navigateBaiduMap(int location, RespBean mchBean) {
        double dLatitude = 0;
        double dLongitude = 0;
        switch (location) {
            case 0:
                dLatitude = Double.valueOf(mchBean.getMchLat());
                dLongitude = Double.valueOf(mchBean.getMchLng());
                break;
            case 1:
                dLatitude = Double.valueOf(mchBean.getMchLat());
                dLongitude = Double.valueOf(mchBean.getMchLng());
                break;
        }
        LatLng latLng = AppUtils.toBaiduLatLng(dLatitude,dLongitude);
        String desLocation = String.format("baidumap://map/direction?destination=%s,%s&mode=drive", latLng.latitude, latLng.longitude);
        Intent i1 = new Intent();
        i1.setData(Uri.parse(desLocation));
        // The intent carries only a URI; startActivity throws ActivityNotFoundException if no
        // installed app handles that scheme.
        view.getcontext().startActivity(i1);
    }

    /**
     * Same coordinate selection as navigateBaiduMap, but the raw merchant values go into the URI
     * without conversion.
     */
    public void navigateAmap(int location, RespBean mchBean) {
        double dLatitude = 0;
        double dLongitude = 0;
        switch (location) {
            case 0:
                dLatitude = Double.valueOf(mchBean.getMchLat());
                dLongitude = Double.valueOf(mchBean.getMchLng());
                break;
            case 1:
                dLatitude = Double.valueOf(mchBean.getMchLat());
                dLongitude = Double.valueOf(mchBean.getMchLng());
                break;
        }

        LatLng latLng = new LatLng(dLatitude, dLongitude);
        String address = "目的地";
        // The destination label is the fixed string "目的地", and dev and t are always sent with the
        // same values.
        String desLocation = String.format("amapuri://route/plan/?dlat=%s&dlon=%s&dname=%s&dev=1&t=0", latLng.latitude, latLng.longitude, address);
        Intent i1 = new Intent();
        i1.setData(Uri.parse(desLocation));
        view.getcontext().startActivity(i1);
    }

    /**
     * locationClient exists only after release() has run and until stopLocation(), so this must be
     * called in that window.
     */
    public void startLocation(RespBean mchBean) {
        this.mchBean = mchBean;
        locationClient.start();
    }


    public void stopLocation() {
        if (locationClient != null) {
            // Destroying and nulling makes a second stopLocation a no-op and lets the next
            // release() create a fresh client.
            locationClient.destroy();
            //销毁该实例
            locationClient = null;
        }
    }

    /**
     * Sends the record id and the images string; on "0000" the dialog is hidden and the list
     * reloaded, otherwise the dialog stays open and the msg is toasted.
     */
    public void submitStick(String id, String images, UploadRespDialog dialog) {
        view.getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>(2);
        params.put("id", id);
        params.put("images", images);
        model.submitStick(view.getcontext(), params, new HttpCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean codeBean) {
                if (view == null)
                    return;
                view.getLoadingDialog().dismiss();
                String msg = codeBean.getmsg();
                if ("0000".equals(codeBean.getCode())) {
                    dialog.setShown(false);
                    loadStickList();
                } else {
                    ToastUtils.showToast(view.getcontext(), msg);
                }
                view.releaseFreshLayout();
            }

            @Override
            public void onError(String msg) {
                if (view == null)
                    return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), msg);
            }
        });
    }

    @Override
    public void initModel(Class clazz) {
        Intent intent = new Intent(view.getcontext(), clazz);
        view.getcontext().startActivity(intent);
    }

    @Override
    public void release() {
        if (locationClient == null) {
            // Created only when absent, so repeated release() calls reuse one client.
            locationClient = new LocationClient2(view.getcontext(), 1000, "bd09ll", locationListener);
        }
        // Every release() also reloads the list, which shows the loading dialog.
        loadStickList();
    }

    public void uploadImage(File compressFile, UploadRespDialog dialog) {
        // A new uploader for each call; it is handed to createOssClient and later receives the
        // listener below.
        ossUploader = new OssUploader(null, null, null, view.getcontext());
        //1、上传前，先获取后台OSS配置
        loadOssToken(view.getcontext(), "android", new HttpCallback<CodeBean<OSSBean>>() {
            @Override
            public void onSuccess(CodeBean<OSSBean> codeBean) {
                if (view == null)
                    return;
                // A code other than "0000" or a missing config stops the dialog's loading state
                // and ends the upload before any client is built.
                if (!"0000".equals(codeBean.getCode()) || codeBean.getData() == null) {
                    dialog.setLoading(false);
                    ToastUtils.showToast(view.getcontext(), codeBean.getmsg());
                    return;
                }
                //2、上传图片
                //3、获取上传各图片path
                OssUploadTask putObjectDemo = createOssClient(codeBean.getData().getEndpoint(),
                        codeBean.getData().getBucketName(),
                        codeBean.getData().getAccessKeyId(),
                        codeBean.getData().getAccessKeySecret(),
                        codeBean.getData().getSecurityToken(),
                        codeBean.getData().getUrlPrefix(),
                        ossUploader
                );

                //获取服务器文件路径
                String filePath = "rider/mchstick/" + Calendar.getInstance().get(Calendar.YEAR)
                        + (Calendar.getInstance().get(Calendar.MONTH) + 1 < 10 ? "/0" : "/") + (Calendar.getInstance().get(Calendar.MONTH) + 1)
                        + "/" + System.currentTimeMillis() + ".png";
                // The object key is rider/mchstick/<year>/<two-digit month>/<current millis>.png.
                // A Calendar MONTH of 2 gives 3, which is under 10, so the part is "/03"; a MONTH
                // of 10 gives "/11".
                putObjectDemo.upload(filePath, compressFile);
                // Set on the same ossUploader that was passed into the task; on success the
                // returned path is appended to the dialog's adapter.
                ossUploader.setUploadListener(new OssUploader.UploadListener() {
                    @Override
                    public void onSuccess(String imagePath) {
                        dialog.setLoading(false);
                        dialog.getAdapter().addUrl(imagePath);
                    }

                    @Override
                    public void onFailure(String error) {
                        // The loading state is cleared before the view check, so it stops even
                        // when the view is null.
                        dialog.setLoading(false);
                        if (view == null)
                            return;
                        ToastUtils.showToast(view.getcontext(), error);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                if (view == null)
                    return;
                // Token request failed: the dialog leaves its loading state and the message is
                // toasted.
                dialog.setLoading(false);
                ToastUtils.showToast(view.getcontext(), msg);
            }
        });
    }

    /**
     * 定位监听
     */
    public class MchLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            if (location == null) {
                return;
            }
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";
            // Network and criteria exceptions show a dialog and keep locating. Any other type
            // counts as a fix only if latitude or longitude is above 0; then resetLocation runs
            // and the client stops. A fix with both values at 0 or below leaves the client
            // running.
            switch (location.getLocType()) {
                default:
                    if (location.getLatitude() > 0 || location.getLongitude() > 0) {
                        resetLocation();
                        locationClient.stop();
                    }
                    break;
                case BDLocation.TypeNetWorkException:
                    //网络异常
                    ((StickCheckView) view).showDialogInformation("请确认当前手机网络是否通畅，尝试重新请求定位", false);
                    break;
                case BDLocation.TypeCriteriaException:
                    ((StickCheckView) view).showDialogInformation("无法获取有效定位依据，请检查运营商网络或者WiFi网络是否正常开启，尝试重新请求定位", false);
                    break;
            }
        }
    }

    private void resetLocation() {
    }
}
