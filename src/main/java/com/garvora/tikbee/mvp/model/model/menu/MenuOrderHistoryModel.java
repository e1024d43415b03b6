/*
 * Implements IOrderHistoryModel with two requests that return the same CodeBean<OrderHistoryBean>
 * shape: getTodayAccountList and getLastAccountList. Each forwards the caller's params map, relays
 * the response unchanged and turns failures into one of two localized strings. Because both share
 * a response type, one callback implementation can serve both.
 */
package com.garvora.tikbee.mvp.model.model.menu;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.OrderHistoryBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import callback.HttpCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import models.IOrderHistoryModel;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

public class MenuOrderHistoryModel implements IOrderHistoryModel {

    /**
     * Sends params to getTodayAccountList. The callback may be null, in which case the result is
     * discarded.
     */
    @Override
    public void fetchOrderHistory(final Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<OrderHistoryBean>> callback) {
        BaseObserver<CodeBean<OrderHistoryBean>> observer = new BaseObserver<CodeBean<OrderHistoryBean>>() {
            @Override
            protected void handleNext( CodeBean<OrderHistoryBean> value) {
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }

            @Override
            protected void handleError(Throwable e) {
                String mess = "";
                // A timeout or connection failure gives http_err1. Any other error, including a
                // failed response parse, gives http_err2.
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
        service.getTodayAccountList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends params to getLastAccountList, with the same observer logic as fetchOrderHistory.
     */
    @Override
    public void fetchOrderHistoryPage(final Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<OrderHistoryBean>> callback) {
        BaseObserver<CodeBean<OrderHistoryBean>> observer = new BaseObserver<CodeBean<OrderHistoryBean>>() {
            @Override
            protected void handleNext( CodeBean<OrderHistoryBean> value) {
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
        // Paging values, if any, must already be in params, since none are added here.
        service.getLastAccountList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
