/*
 * Sends one of three rider-order requests and hands the result back through an HttpCallback. Each
 * method builds its own BaseObserver, gets an ApiService from the Retrofit instance ApiClient
 * returns for the activity, and subscribes it to the service's Observable. The request runs on the
 * IO scheduler and the callback runs on the Android main thread. On failure the throwable becomes
 * one of two localized strings before it reaches the callback. The class has no fields, so calls
 * share no state and need no order.
 */
package com.garvora.tikbee.mvp.model.model.main;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.OrderBean;
import com.garvora.tikbee.bean.OrderDetailBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import callback.HttpCallback;
import models.RiderOrderModel;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

/**
 * With no fields, every call gets its own observer and service proxy, so several requests can be
 * in flight at once.
 */
public class RiderOrderModelImpl implements RiderOrderModel {
    @Override
    public void getRiderOrderList(Activity activity, Map<String, Object> param, HttpCallback<CodeBean<List<OrderBean.RiderOrderVOS>>> callback) {
        BaseObserver<CodeBean<List<OrderBean.RiderOrderVOS>>> observer = new BaseObserver<CodeBean<List<OrderBean.RiderOrderVOS>>>() {
            @Override
            protected void handleNext(CodeBean<List<OrderBean.RiderOrderVOS>> data) {
                if(callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void handleError(Throwable e) {
                String errMsg;
                // A timeout or refused connection selects http_err1; any other throwable selects
                // http_err2, for example an HTTP error or a parse failure.
                if(e instanceof SocketTimeoutException || e instanceof ConnectException){
                    errMsg=activity.getResources().getString(R.string.http_err1);
                }else{
                    errMsg=activity.getResources().getString(R.string.http_err2);
                }
                // A null callback drops the result, but the request is still sent.
                if(callback != null) {
                    callback.onError(errMsg);
                }
            }
        };
        // The Retrofit instance is fetched with the activity on every call, and a new ApiService
        // proxy is created from it.
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        Observable<CodeBean<List<OrderBean.RiderOrderVOS>>>  observable = apiService.getSuccessOrders(param);
        // subscribeOn keeps the network call off the main thread, observeOn brings results back to
        // it, and unsubscribeOn moves disposal work to IO.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getOrderCode(Activity activity, String orderUUID, HttpCallback<CodeBean> callback) {
        // Follows the same steps as getRiderOrderList, but the success payload is a plain CodeBean
        // with no list type.
        BaseObserver<CodeBean> observer = new BaseObserver<CodeBean>() {
            @Override
            protected void handleNext(CodeBean data) {
                if(callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void handleError(Throwable e) {
                String errMsg;
                if(e instanceof SocketTimeoutException || e instanceof ConnectException){
                    errMsg=activity.getResources().getString(R.string.http_err1);
                }else{
                    errMsg=activity.getResources().getString(R.string.http_err2);
                }
                if(callback != null) {
                    callback.onError(errMsg);
                }
            }
        };
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        // The orderUUID is passed unchanged to canalOrder, which supplies the Observable.
        Observable<CodeBean>  observable = apiService.canalOrder(orderUUID);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getOrderItemList(Activity activity, String orderUUID, HttpCallback<CodeBean<List<OrderDetailBean.OrderItems>>> callback) {
        // Its error mapping and null-callback handling match the other two methods.
        BaseObserver<CodeBean<List<OrderDetailBean.OrderItems>>> observer = new BaseObserver<CodeBean<List<OrderDetailBean.OrderItems>>>() {
            @Override
            protected void handleNext(CodeBean data) {
                if(callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void handleError(Throwable e) {
                String errMsg;
                if(e instanceof SocketTimeoutException || e instanceof ConnectException){
                    errMsg=activity.getResources().getString(R.string.http_err1);
                }else{
                    errMsg=activity.getResources().getString(R.string.http_err2);
                }
                if(callback != null) {
                    callback.onError(errMsg);
                }
            }
        };
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        // The orderUUID is passed to getOrderGoods; the result is a CodeBean wrapping the order's
        // item list.
        Observable<CodeBean<List<OrderDetailBean.OrderItems>>>  observable = apiService.getOrderGoods(orderUUID);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
