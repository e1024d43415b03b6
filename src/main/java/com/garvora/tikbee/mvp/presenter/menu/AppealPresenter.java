/*
 * Drives a screen of fine records with a running score: it pages through the records, lets the
 * rider appeal a record with text and uploaded images, and opens the order detail, the rules page
 * or a call to the manager. Image upload runs in steps: requestOssConfig fetches temporary storage
 * credentials, createOssClient builds an upload task from them, and the shared ossUploader hands
 * the resulting image URL to the upload dialog. The page counter persists between list requests,
 * and ossUploader persists between an upload and its listener.
 */
package com.garvora.tikbee.mvp.presenter.menu;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.Amerce2Bean;
import com.garvora.tikbee.bean.AmerceBean;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.bean.OSSBean;
import com.garvora.tikbee.custom.oss.OssUploadTask;
import com.garvora.tikbee.custom.oss.OssUploader;
import com.garvora.tikbee.dialog.UploadRepresentDialog;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.menu.MenuDataModel;
import com.garvora.tikbee.mvp.view.ui.WebViewActivity;
import com.garvora.tikbee.mvp.view.ui.main.OrderDetailActivity;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import com.garvora.tikbee.utils.DialogUtil;
import com.garvora.tikbee.utils.OptionalChain;
import com.garvora.tikbee.utils.ToastUtils;

import app.view.AmerceView;
import callback.HttpCallback;
import datasource.MenuDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public  class AppealPresenter  extends BasePresenter<AmerceView> {
    /**
     * Next page number to request. It starts at 1, a refresh resets it to 1, and it advances only
     * after a response that returned at least one record.
     */
    private volatile int page=1;
    MenuDataSource model=new MenuDataModel();
    private OssUploader ossUploader;

    /**
     * Fetches storage credentials for the given platform through Retrofit, subscribing on the io
     * scheduler and delivering on the Android main thread, so callBack runs on the UI thread.
     * Timeout and connection failures map to the http_err1 string and every other error to
     * http_err2. The raw response goes to onSuccess whatever its code.
     */
    public void requestOssConfig(Activity context, String platform, final HttpCallback<CodeBean<OSSBean>> callBack) {
        BaseObserver<CodeBean<OSSBean>> baseObserver=new BaseObserver<CodeBean<OSSBean>>() {
            @Override
            protected void handleNext(CodeBean<OSSBean> data) {
                callBack.onSuccess(data);
            }

            @Override
            protected void handleError(Throwable throwable) {
                if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                    if (context == null) return;
                    callBack.onError(context.getResources().getString(R.string.http_err1));
                } else {
                    callBack.onError(context.getResources().getString(R.string.http_err2));
                }
            }
        };

        ApiClient.getRetrofit(context)
                .create(ApiService.class)
                .getAliOssConfig(platform)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }


    /**
     * Requests one page of ten records for the given time. When isRefresh is true, page is reset
     * to 1 before the request, and the callback later uses page==1 to choose onRefreshData over
     * onLoadData. Example: a refresh returns 10 records, so page becomes 2 and the next
     * non-refresh call asks for page 2; if that page comes back empty, page stays 2.
     */
    public void loadAmerceList(final Long time,boolean isRefresh){
            Map<String,Object> fetchParams=new HashMap<>(2);
            fetchParams.put("pageSize",10);
            if(isRefresh){
                page=1;
            }
            fetchParams.put("page",page);
            fetchParams.put("time",time);
            model.fetchAmerceInfo(view.getcontext(), fetchParams, new HttpCallback<CodeBean<Amerce2Bean>>() {
                // Each call creates a new callback, so this starts null. It stays null on a
                // non-"0000" code, which keeps page from advancing.
                List<AmerceBean> amerceBeans;
            @Override
            public void onError(String errMsg) {
               if(view==null)return;
                view.showHintView();
                view.releaseFreshLayout(true);
            }

            @Override
            public void onSuccess(CodeBean<Amerce2Bean> data) {
                if(view==null||data==null)return;
                if("0000".equals(data.getCode())){
                    view.setScore(data.getData().getScore());
                    amerceBeans=data.getData().getFineVOs();
                    if(amerceBeans!=null){
                        if(page==1){
                            view.onRefreshData(amerceBeans);
                        }else {
                            view.onLoadData(amerceBeans);
                        }
                    }
                }else {
                    view.showDialogInformation(data.getmsg(),false);
                }
                // Page advances only when records arrived, so loading past the end asks for the
                // same page again instead of skipping ahead.
                if(amerceBeans!=null&&amerceBeans.size()>0){
                    page++;
                }
                // Every non-null response ends here, so the hint view updates and the refresh
                // indicator stops whatever the code was.
                view.showHintView();
                view.releaseFreshLayout(true);
            }
        });
    }

    /**
     * Fetches the total score for the given time through model.fetchToken. On "0000" the score
     * string is shown and the list is reloaded from page 1 with the same time, so the list refresh
     * always follows a successful score request.
     */
    public void loadScore(Long time){
        Map<String,Object> fetchParams=new HashMap<>(1);
        fetchParams.put("time",time);
        model.fetchToken(this.view.getcontext(), fetchParams, new HttpCallback<CodeBean<String>>() {
            @Override
            public void onError(String errMsg) {
                if(view==null)return;
                ToastUtils.showToast(view.getcontext(),errMsg);
            }

            @Override
            public void onSuccess(CodeBean<String> data) {
                if(view==null)return;
                if("0000".equals(data.getCode())){
                    view.setScore(data.getData());//设置总积分
                    loadAmerceList(time,true);
                }else {
                    view.showDialogInformation(data.getmsg(),false);
                }
            }
        });
    }


    public void callManager(){
        this.view.getLoadingDialog().show();
        // The config is fetched with null parameters. On "0000" the manager phone opens the call
        // dialog; other codes toast the server message.
        model.fetchConfig(this.view.getcontext(), null,  new HttpCallback<CodeBean<ConfigBean>>() {
            @Override
            public void onError(String errMsg) {
                if (view==null)return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(),errMsg);
            }

            @Override
            public void onSuccess(CodeBean<ConfigBean> codeBean) {
                if (view==null)return;
                view.getLoadingDialog().dismiss();
                OptionalChain.of(codeBean).ifPresent((cb)->showManagerDialog(cb));
            }

            private void showManagerDialog(CodeBean codeBean){
                if("0000".equals(codeBean.getCode())){
                        DialogUtil.showShopCallDialog(view.getcontext(), ((ConfigBean)codeBean.getData()).getManagerPhone(),"manager",view);
                }else {
                    ToastUtils.showToast(view.getcontext(),codeBean.getmsg());
                }
            }
        });
    }
    /**
     * Opens OrderDetailActivity for orderId with fixed extras. OrderType is put as a String and
     * OrderStyle as an int, so a reader must use the matching getter for each.
     */
    public void openOrderDetail(String orderId,String orderNo){
        Intent intent = new Intent(this.view.getcontext(), OrderDetailActivity.class);
        intent.putExtra("OrderID",orderId);
        intent.putExtra("OrderType",4+"");
        intent.putExtra("OrderStyle",2);
        // not opened from the waiting tab: the detail sends no lock, and back closes it
        intent.putExtra("useLock","0");
        this.view.getcontext().startActivity(intent);
    }

    public void openWebView(){
        Intent intent = new Intent(this.view.getcontext(), WebViewActivity.class);
        intent.putExtra("url", ApiClient.getFineRulesUrl(view.getcontext()));
        this.view.getcontext().startActivity(intent);
    }

    /**
     * Builds an OSS client authenticated with the temporary STS key pair and token, with bounded
     * timeouts, concurrency and retries, and turns on the OSS SDK log output. The client is
     * wrapped, together with the bucket, URL prefix and uploader, in the returned OssUploadTask
     * and is not stored, so each call builds a fresh client.
     */
    public OssUploadTask createOssClient(String endpoint, String bucketName, String accessKeyId, String accessKeySecret, String securityToken,String urlPrefix,OssUploader ossUploader) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSClient oss=new OSSClient(this.view.getcontext(), endpoint, credentialProvider, conf);
        OSSLog.enableLog();
        OssUploadTask uploadTask=new OssUploadTask(oss,bucketName,accessKeyId,accessKeySecret,urlPrefix,ossUploader);
        return uploadTask;
    }


    /**
     * Submits an appeal: scoreLogId is the record's id, pics is the image URL string and content
     * is the description. The server message is always shown, with result.isSuccess() as the
     * dialog's flag. On success the upload dialog is closed if it is still showing, and the list
     * is refreshed.
     */
    public void submitAppeal(String url, UploadRepresentDialog uploadDialog, String desc, AmerceBean amerceBean){
        if(view==null)return;
        this.view.getLoadingDialog().show();
        Map<String,Object> fetchParams=new HashMap<>(3);
        fetchParams.put("scoreLogId",amerceBean.getId());
        fetchParams.put("pics",url);
        fetchParams.put("content",desc);
        Log.e("tag",fetchParams.toString());
        model.fetchCodeList(this.view.getcontext(), fetchParams,new HttpCallback<CodeBean>() {
            @Override
            public void onError(String errMsg) {
                if(view==null)return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(),errMsg);
            }

            @Override
            public void onSuccess(CodeBean result) {
                if(view==null)return;
                view.getLoadingDialog().dismiss();
                view.showDialogInformation(result.getmsg(),result.isSuccess());
                if(result.isSuccess()){
                    if(uploadDialog!=null&& uploadDialog.getDialog().isShowing())uploadDialog.getDialog().dismiss();
                    view.onRefreshData();
                }
            }
        });
    }

    /**
     * Uploads one image for an appeal. A new OssUploader replaces any earlier one, then
     * credentials are fetched for the "android" platform. The upload task is built and started
     * only after the credentials arrive, so a failed credential request uploads nothing; it only
     * clears the dialog's loading state and toasts the error.
     */
    public void uploadAppealImage(File file, UploadRepresentDialog uploadDialog) {
        ossUploader=new OssUploader(null,null,null,this.view.getcontext());

        requestOssConfig(this.view.getcontext(), "android", new HttpCallback<CodeBean<OSSBean>>() {
            @Override
            public void onSuccess(CodeBean<OSSBean> data) {
                if(view==null)return;
                    OssUploadTask ossUploadTask = AppealPresenter.this.createOssClient(data.getData().getEndpoint(),
                            data.getData().getBucketName(), data.getData().getAccessKeyId(),
                            data.getData().getAccessKeySecret(), data.getData().getSecurityToken(),data.getData().getUrlPrefix(),ossUploader);
                    String imgDir = "rider/appeal/";
                    final StringBuilder path = new StringBuilder();
                    // Calendar.MONTH is zero-based, so 1 is added, and a month below 10 gets a
                    // leading zero. Example: month index 3 becomes 4 and gives
                    // rider/appeal/<year>/04/<millis>.png.
                    int month=Calendar.getInstance().get(Calendar.MONTH)+1;
                    path.append(imgDir).append(Calendar.getInstance().get(Calendar.YEAR)).append((month)<10?"/0":"/").append(month).append("/").append(System.currentTimeMillis()).append(".png");
                    ossUploadTask.upload(path.toString(), file);
                    // This listener sits on the same uploader passed into the task. On success it
                    // clears the loading state and adds the returned URL to the dialog's adapter;
                    // on failure it clears the loading state and toasts the error.
                    ossUploader.setUploadListener(new OssUploader.UploadListener() {
                        @Override
                        public void onSuccess(String imgUrl) {
                            uploadDialog.setLoading(false);
                            uploadDialog.getAdapter().addUrl(imgUrl);
                        }

                        @Override
                        public void onFailure(String error) {
                            uploadDialog.setLoading(false);
                            ToastUtils.showToast(view.getcontext(),error);
                        }
                    });
            }

            @Override
            public void onError(String errMsg) {
                if(view==null)return;
                uploadDialog.setLoading(false);
                ToastUtils.showToast(view.getcontext(),errMsg);
            }
        });

    }



    @Override
    public void initModel(Class c) {

    }

    @Override
    public void release() {

    }
}
