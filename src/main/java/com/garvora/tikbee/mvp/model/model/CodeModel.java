/*
 * Sends one request through ApiService.deleteLoginMessage with the given phone number and reports
 * the outcome to an HttpCallback. An anonymous BaseObserver forwards the decoded CodeBean on
 * success and turns any failure into a localized message. The Observable runs the request on the
 * io scheduler and delivers results on the Android main thread, so the callback runs on the UI
 * thread.
 */
package com.garvora.tikbee.mvp.model.model;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;

import callback.HttpCallback;
import models.CancelOrderModel;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class CodeModel implements CancelOrderModel {

    @Override
    public void sendCode(Activity activity, String phone, final HttpCallback<CodeBean> callback) {
        BaseObserver<CodeBean> observer = new BaseObserver<CodeBean>() {
            @Override
            protected void handleNext(CodeBean object) {
                // A null callback is tolerated; the request still runs and its result is
                // discarded.
                if (callback != null)
                    callback.onSuccess(object);
            }

            @Override
            protected void handleError(Throwable t) {
                // The activity is captured here and used to read string resources when the error
                // arrives, after the request completes.
                String errMessage;
                //判断异常的类型,给页面不同的错误提示
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    errMessage = activity.getResources().getString(R.string.http_err1);
                } else
                    errMessage = activity.getResources().getString(R.string.http_err2);
                if (callback != null)
                    callback.onError(errMessage);
            }
        };
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        // The phone number goes to deleteLoginMessage as given, with no null or format check here.
        Observable<CodeBean> observable = apiService.deleteLoginMessage(phone);
        observable
                //请求网络在io线程
                .subscribeOn(Schedulers.io())
                //取消订阅在io线程
                .unsubscribeOn(Schedulers.io())
                //观察者到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
