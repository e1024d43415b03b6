/*
 * Implements IFeedbackModel with two requests: sendFeedback, which gets the upParam map, and
 * getAliOssConfig, which gets the fileConfig string. The observers call the callback without a
 * null check, so every caller must supply one. Failures map to a localized string by exception
 * type, and the class keeps no state between calls.
 */
package com.garvora.tikbee.mvp.model.model.menu;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.OSSBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import callback.HttpCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import models.IFeedbackModel;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

public class MenuOssModel implements IFeedbackModel {

    @Override
    public void fetchUploadInfo(final Activity activity, Map<String, Object> upParam, final HttpCallback<CodeBean> callback) {
        BaseObserver<CodeBean> observer = new BaseObserver<CodeBean>() {
            @Override
            protected void handleNext( CodeBean value) {
                // Passes the untyped CodeBean straight to the callback.
                callback.onSuccess(value);
            }

            @Override
            protected void handleError(Throwable e) {
                String mess = "";
                // ConnectException or SocketTimeoutException selects http_err1. Any other
                // exception selects http_err2.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    if (activity == null) {
                        return;
                    }
                    mess = activity.getResources().getString(R.string.http_err1);
                } else {
                    mess = activity.getResources().getString(R.string.http_err2);
                }
                callback.onError(mess);
            }
        };
        ApiService service = ApiClient.getRetrofit(activity).create(ApiService.class);
        // upParam is sent as given. Its contents are built by the caller.
        service.sendFeedback(upParam)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * fileConfig is the only argument to getAliOssConfig. The result arrives as CodeBean<OSSBean>.
     */
    @Override
    public void fetchOssBean(final Activity activity, String fileConfig, final HttpCallback<CodeBean<OSSBean>> callback) {
        BaseObserver<CodeBean<OSSBean>> observer = new BaseObserver<CodeBean<OSSBean>>() {
            @Override
            protected void handleNext( CodeBean<OSSBean> value) {
                callback.onSuccess(value);
            }

            @Override
            protected void handleError(Throwable e) {
                String mess = "";
                // Uses the same two-way mapping as fetchUploadInfo.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    if (activity == null) {
                        return;
                    }
                    mess = activity.getResources().getString(R.string.http_err1);
                } else {
                    mess = activity.getResources().getString(R.string.http_err2);
                }
                callback.onError(mess);
            }
        };
        ApiService service = ApiClient.getRetrofit(activity).create(ApiService.class);
        service.getAliOssConfig(fileConfig)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
