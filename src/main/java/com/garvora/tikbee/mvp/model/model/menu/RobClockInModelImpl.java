/*
 * Sends one of four rider requests through a Retrofit ApiService and hands the outcome to an
 * HttpCallback. Each method follows the same path: it builds a BaseObserver, creates the service
 * from ApiClient for the given activity, subscribes with the network work on the IO scheduler, and
 * receives the result on the main thread. Failures become a localized message: a timeout or
 * refused connection gives one string resource, and any other error gives another. A null callback
 * is allowed and simply drops the outcome. No state is kept between calls.
 */
package com.garvora.tikbee.mvp.model.model.menu;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.PunchBean;
import com.garvora.tikbee.bean.RequestOrderBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;

import callback.HttpCallback;
import app.model.IClockModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.Map;

public class RobClockInModelImpl implements IClockModel {

    @Override
    public void queryRequestOrder(Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<RequestOrderBean>> callback) {
        // Because of observeOn below, both hooks run on the main thread, so the callback may
        // update views directly.
        BaseObserver<CodeBean<RequestOrderBean>> observer = new BaseObserver<CodeBean<RequestOrderBean>>() {
            @Override
            protected void handleNext(CodeBean<RequestOrderBean> result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            protected void handleError(Throwable throwable) {
                // msg is always reassigned by one of the two branches, so its empty start value is
                // never delivered.
                String msg = "";
                // SocketTimeoutException and ConnectException both mean the server was not
                // reached, so they share http_err1. Every other throwable falls to http_err2.
                if (throwable instanceof java.net.SocketTimeoutException || throwable instanceof ConnectException) {
                    msg = activity.getResources().getString(R.string.http_err1);
                } else {
                    msg = activity.getResources().getString(R.string.http_err2);
                }
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        };
        // A new service proxy is created from ApiClient's Retrofit on every call, and the activity
        // is passed to ApiClient here.
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        // The request is made and disposed on an IO thread, so neither step blocks the UI.
        // observeOn moves delivery back to the main thread before the observer runs.
        apiService.askRanking().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void postOrder(Activity activity, Map<String, Object> params, final HttpCallback<CodeBean> callback) {
        BaseObserver<CodeBean> observer = new BaseObserver<CodeBean>() {
            @Override
            protected void handleNext(CodeBean result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            protected void handleError(Throwable throwable) {
                String msg = "";
                if (throwable instanceof java.net.SocketTimeoutException || throwable instanceof ConnectException) {
                    msg = activity.getResources().getString(R.string.http_err1);
                } else {
                    // Only this method appends the throwable's message. With a null message,
                    // string concatenation adds the text "null", so the rider would see http_err2
                    // followed by "null".
                    msg = activity.getResources().getString(R.string.http_err2)+throwable.getMessage();
                }
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        };
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        // The caller's params map goes to addRiderCheckLog as given, so its keys must be the ones
        // the server expects for a check-in log entry.
        apiService.addRiderCheckLog(params).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadOrderState(Activity activity, Map<String, Object> params, final HttpCallback<CodeBean> callback) {
        BaseObserver<CodeBean> observer = new BaseObserver<CodeBean>() {
            @Override
            protected void handleNext(CodeBean result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            protected void handleError(Throwable throwable) {
                String msg = "";
                if (throwable instanceof java.net.SocketTimeoutException || throwable instanceof ConnectException) {
                    msg = activity.getResources().getString(R.string.http_err1);
                } else {
                    msg = activity.getResources().getString(R.string.http_err2);
                }
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        };
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        // The handling matches queryRequestOrder: the same two error strings, and no exception
        // text is added.
        apiService.askOrder().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unlike the other three methods, this one takes no parameter map. It sends the log query with
     * no arguments.
     */
    @Override
    public void punchClock(Activity activity, final HttpCallback<CodeBean<PunchBean>> callback) {
        // The observer is typed with a plain CodeBean while the callback expects
        // CodeBean<PunchBean>. The result is passed through unchanged, so the callback gets
        // whatever body the service decoded.
        BaseObserver<CodeBean> observer = new BaseObserver<CodeBean>() {
            @Override
            protected void handleNext(CodeBean result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            protected void handleError(Throwable throwable) {
                String msg = "";
                if (throwable instanceof java.net.SocketTimeoutException || throwable instanceof ConnectException) {
                    msg = activity.getResources().getString(R.string.http_err1);
                } else {
                    msg = activity.getResources().getString(R.string.http_err2);
                }
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        };
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        apiService.getRiderCheckLog().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
