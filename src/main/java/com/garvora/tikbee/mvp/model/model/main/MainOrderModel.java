/*
 * Implements OrderSource by sending one ApiService request per method and passing the outcome to
 * an HttpCallback. Each method builds a BaseObserver whose success hook hands the response over
 * unchanged and whose error hook turns the failure into a localized message string. It then gets a
 * service from ApiClient.getRetrofit(activity) and subscribes. The class has no fields, so calls
 * share no state and can run in any order or overlap.
 */
package com.garvora.tikbee.mvp.model.model.main;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.RequestOrderBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import callback.HttpCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import models.OrderSource;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

public class MainOrderModel implements OrderSource {

    @Override
    public void fetchOrders(final Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<RequestOrderBean>> callback) {
        // The anonymous observer captures activity and callback, so both stay reachable until the
        // request finishes or is disposed.
        BaseObserver<CodeBean<RequestOrderBean>> observer = new BaseObserver<CodeBean<RequestOrderBean>>() {
            @Override
            protected void handleNext(CodeBean<RequestOrderBean> value) {
                // A null callback is allowed: the response is then dropped without error.
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }

            @Override
            protected void handleError(Throwable e) {
                // The empty string is always overwritten by one of the two branches before use. A
                // refused or unreachable connection (ConnectException) or a read timeout gives
                // http_err1. Any other Throwable gives http_err2.
                String mess = "";
                if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    mess = activity.getResources().getString(R.string.http_err1);
                } else {
                    mess = activity.getResources().getString(R.string.http_err2);
                }
                if (callback != null) {
                    callback.onError(mess);
                }
            }

        };
        // A fresh service proxy is created on every call from the Retrofit instance that ApiClient
        // supplies for this activity.
        ApiService service = ApiClient.getRetrofit(activity).create(ApiService.class);
        // Subscription and disposal both run on the Schedulers.io() scheduler. observeOn moves both
        // handlers onto the main thread, so the callback can touch views.
        service.askRanking()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Calls unAskOrder and passes on the raw, untyped CodeBean. The error path matches
     * fetchOrders, so callers see only the two message strings.
     */
    @Override
    public void fetchOrderSummary(Activity activity, Map<String, Object> params, HttpCallback<CodeBean> callback) {
        BaseObserver<CodeBean> observer = new BaseObserver<CodeBean>() {
            @Override
            protected void handleNext(CodeBean value) {
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }

            @Override
            protected void handleError(Throwable e) {
                String mess = "";
                if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    mess = activity.getResources().getString(R.string.http_err1);
                } else {
                    mess = activity.getResources().getString(R.string.http_err2);
                }
                if (callback != null) {
                    callback.onError(mess);
                }
            }

        };
        ApiService service = ApiClient.getRetrofit(activity).create(ApiService.class);
        // The request is built without the params map. The endpoint takes no arguments.
        service.unAskOrder()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Calls askOrder. Its success and error handling are the same as the other two methods,
     * including the null check on callback.
     */
    @Override
    public void fetchOrderStatus(final Activity activity, Map<String, Object> params, final HttpCallback<CodeBean> callback) {
        BaseObserver<CodeBean> observer = new BaseObserver<CodeBean>() {
            @Override
            protected void handleNext(CodeBean value) {
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }

            @Override
            protected void handleError(Throwable e) {
                String mess = "";
                if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    mess = activity.getResources().getString(R.string.http_err1);
                } else {
                    mess = activity.getResources().getString(R.string.http_err2);
                }
                if (callback != null) {
                    callback.onError(mess);
                }
            }

        };
        ApiService service = ApiClient.getRetrofit(activity).create(ApiService.class);
        // As with the other calls, nothing is sent until subscribe runs. The returned Disposable
        // is not kept, so this class cannot cancel the request.
        service.askOrder()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
