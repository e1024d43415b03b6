/*
 * Implements MenuEfficiencySource with three requests that take no parameters: checkMchStick,
 * getAgingDetail and getGrabDetail. Each builds a BaseObserver that relays the wrapped response,
 * or a localized error string chosen by exception type, to a possibly null HttpCallback. It then
 * subscribes through a service made from ApiClient.getRetrofit(activity). The methods share no
 * state.
 */
package com.garvora.tikbee.mvp.model.model.menu;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.EfficiencyBean;
import com.garvora.tikbee.bean.GrabDetailBean;
import com.garvora.tikbee.bean.RespBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import callback.HttpCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import datasource.MenuEfficiencySource;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

public class MenuEfficiencyModel implements MenuEfficiencySource {

    /**
     * Receives a CodeBean wrapping a List of RespBean. The list is passed on as is, so an empty
     * list reaches the callback unchanged.
     */
    @Override
    public void fetchRespList(final Activity activity, final HttpCallback<CodeBean<List<RespBean>>> callback) {
        BaseObserver<CodeBean<List<RespBean>>> observer = new BaseObserver<CodeBean<List<RespBean>>>() {
            @Override
            protected void handleNext( CodeBean<List<RespBean>> value) {
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }

            @Override
            protected void handleError(Throwable e) {
                // ConnectException and SocketTimeoutException give http_err1. Every other failure
                // gives http_err2.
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
        // Subscription and disposal run on Schedulers.io(). observeOn hands both handlers to the
        // main thread, so the callback can update views.
        service.checkMchStick()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Calls getAgingDetail. The response type is CodeBean<EfficiencyBean>.
     */
    @Override
    public void fetchEfficiency(final Activity activity, final HttpCallback<CodeBean<EfficiencyBean>> callback) {
        BaseObserver<CodeBean<EfficiencyBean>> observer = new BaseObserver<CodeBean<EfficiencyBean>>() {
            @Override
            protected void handleNext(CodeBean<EfficiencyBean> value) {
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
        // No arguments are sent. The activity is used only to get Retrofit and, on failure, the
        // message resources.
        service.getAgingDetail()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Calls getGrabDetail and delivers CodeBean<GrabDetailBean>. Error handling is the same as in
     * the other two methods.
     */
    @Override
    public void fetchGrabDetail(final Activity activity, final HttpCallback<CodeBean<GrabDetailBean>> callback) {
        BaseObserver<CodeBean<GrabDetailBean>> observer = new BaseObserver<CodeBean<GrabDetailBean>>() {
            @Override
            protected void handleNext(CodeBean<GrabDetailBean> value) {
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
        service.getGrabDetail()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
