/*
 * Fetches lists of PositionInfoBean wrapped in CodeBean through three ApiService endpoints, one
 * per method, each passing the caller's params map unchanged as the request arguments. The three
 * methods share one shape. Each builds a BaseObserver that forwards success to the HttpCallback
 * and maps errors to one of two string resources, creates the service from ApiClient's Retrofit
 * for the given activity, and subscribes with network work on the io scheduler and delivery on the
 * Android main thread. No fields are kept, so the methods carry no order dependency and each call
 * issues its own request.
 */
package com.garvora.tikbee.mvp.model.model;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.PositionInfoBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;

import callback.HttpCallback;
import models.OrderMapModel;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

public class PositionModel implements OrderMapModel {

    /**
     * Current locations: params go to getCurOrderLocations. Success and failure both reach the
     * same callback, and a null callback still fires the request but drops its result.
     */
    @Override
    public void fetchPositionList(Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<List<PositionInfoBean>>> callback) {
        BaseObserver<CodeBean<List<PositionInfoBean>>> observer = new BaseObserver<CodeBean<List<PositionInfoBean >>>() {
            @Override
            protected void handleNext(CodeBean<List<PositionInfoBean>> object) {
                if (callback != null)
                    callback.onSuccess(object);
            }

            @Override
            protected void handleError(Throwable t) {
                // SocketTimeoutException and ConnectException map to http_err1; any other
                // Throwable maps to http_err2, so the page sees only one of these two messages.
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
        // A service proxy is created on every call from the Retrofit instance ApiClient returns
        // for this activity.
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        Observable<CodeBean<List<PositionInfoBean>>> observable = apiService.getCurOrderLocations(params);
        // The subscription is not stored, so nothing in this class can cancel the request once it
        // starts.
        observable
                //请求网络在io线程
                .subscribeOn(Schedulers.io())
                //取消订阅在io线程
                .unsubscribeOn(Schedulers.io())
                //观察者到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Same flow as fetchPositionList, but against getOrderLocation; params pass through as given.
     */
    @Override
    public void fetchPositionHistory(Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<List<PositionInfoBean>>> callback) {
        BaseObserver<CodeBean<List<PositionInfoBean>>> observer = new BaseObserver<CodeBean<List<PositionInfoBean>>>() {
            @Override
            protected void handleNext(CodeBean<List<PositionInfoBean>> object) {
                if (callback != null)
                    callback.onSuccess(object);
            }

            @Override
            protected void handleError(Throwable t) {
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
        Observable<CodeBean<List<PositionInfoBean>>> observable = apiService.getOrderLocation(params);
        observable
                //请求网络在io线程
                .subscribeOn(Schedulers.io())
                //取消订阅在io线程
                .unsubscribeOn(Schedulers.io())
                //观察者到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    /**
     * Same flow, targeting getTodayOrderLocation; the endpoint is fixed by this method, and params
     * only supply its arguments.
     */
    @Override
    public void fetchPositionDetail(Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<List<PositionInfoBean>>> callback) {
        BaseObserver<CodeBean<List<PositionInfoBean>>> observer = new BaseObserver<CodeBean<List<PositionInfoBean>>>() {
            @Override
            protected void handleNext(CodeBean<List<PositionInfoBean>> object) {
                if (callback != null)
                    callback.onSuccess(object);
            }

            @Override
            protected void handleError(Throwable t) {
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
        Observable<CodeBean<List<PositionInfoBean>>> observable = apiService.getTodayOrderLocation(params);
        // Switching to the main thread before subscribe is what lets the callback touch views
        // directly.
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
