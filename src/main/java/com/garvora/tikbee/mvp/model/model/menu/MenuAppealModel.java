/*
 * Implements MenuAppealSource with two requests: the app config and one appeal's details. Each
 * builds a BaseObserver that relays the response or a localized error string to the HttpCallback,
 * then subscribes to a service created from ApiClient.getRetrofit(activity). The class holds no
 * state.
 */
package com.garvora.tikbee.mvp.model.model.menu;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.AppealInfo;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import callback.HttpCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import datasource.MenuAppealSource;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

public class MenuAppealModel implements MenuAppealSource {

    @Override
    public void fetchConfig(final Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<ConfigBean>> callback) {
        // fetchConfig checks that callback is non-null before each call into it, so a caller may
        // pass null.
        BaseObserver<CodeBean<ConfigBean>> observer = new BaseObserver<CodeBean<ConfigBean>>() {
            @Override
            protected void handleNext( CodeBean<ConfigBean> value) {
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }

            @Override
            protected void handleError(Throwable e) {
                String mess = "";
                if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    // Timeouts and connection failures map to http_err1. Everything else, such as
                    // a response that fails to parse, maps to http_err2.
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
        // Subscription and disposal run on Schedulers.io(). Both handlers are delivered on the main
        // thread.
        service.getAppConfig()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends appealId as the only argument to getAppeal. Unlike fetchConfig, this method calls
     * callback without a null check, so callers must always pass one.
     */
    @Override
    public void fetchAppealInfo(final Activity activity, String appealId, final HttpCallback<CodeBean<AppealInfo>> callback) {
        BaseObserver<CodeBean<AppealInfo>> observer = new BaseObserver<CodeBean<AppealInfo>>() {
            @Override
            protected void handleNext(CodeBean<AppealInfo> value) {
                // The whole CodeBean wrapper is passed on. Reading its payload is left to the
                // callback.
                callback.onSuccess(value);
            }

            @Override
            protected void handleError(Throwable e) {
                // The message starts empty and one of the two branches fills it in before onError
                // is called.
                String mess = "";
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
        // The request runs on the io scheduler. The result comes back on the main thread, as set
        // up in fetchConfig.
        service.getAppeal(appealId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
