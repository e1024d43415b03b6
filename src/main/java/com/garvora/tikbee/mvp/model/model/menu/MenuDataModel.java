/*
 * Implements MenuDataSource with four independent requests: getAppConfig, submitAppeal,
 * getFineOrder and getFineScore. Each method pairs one ApiService call with a BaseObserver that
 * null-checks the callback, forwards the response unchanged and maps any failure to one of two
 * string resources. A new service proxy is built from ApiClient.getRetrofit(activity) on every
 * call, and the class keeps no fields between calls.
 */
package com.garvora.tikbee.mvp.model.model.menu;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.Amerce2Bean;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import callback.HttpCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import datasource.MenuDataSource;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

public class MenuDataModel implements MenuDataSource {

    @Override
    public void fetchConfig(final Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<ConfigBean>> callback) {
        // Typed as CodeBean<ConfigBean>, so the callback receives the config already wrapped in
        // CodeBean.
        BaseObserver<CodeBean<ConfigBean>> observer = new BaseObserver<CodeBean<ConfigBean>>() {
            @Override
            protected void handleNext( CodeBean<ConfigBean> value) {
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }

            @Override
            protected void handleError(Throwable e) {
                // The mapping has two outcomes. ConnectException or SocketTimeoutException gives
                // http_err1, and any other Throwable gives http_err2. The original exception is
                // not passed to the callback.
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
        // Work and disposal run on Schedulers.io(). observeOn delivers handleNext and handleError
        // on the main thread.
        service.getAppConfig()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Despite the method name, this calls submitAppeal with the caller's params. The callback gets
     * the raw CodeBean.
     */
    @Override
    public void fetchCodeList(final Activity activity, Map<String, Object> params, final HttpCallback<CodeBean> callback) {
        BaseObserver<CodeBean> observer = new BaseObserver<CodeBean>() {
            @Override
            protected void handleNext( CodeBean value) {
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
        // params goes to submitAppeal exactly as given, with no keys added.
        service.submitAppeal(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Calls getFineOrder with params. The result arrives as CodeBean<Amerce2Bean>.
     */
    @Override
    public void fetchAmerceInfo(final Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<Amerce2Bean>> callback) {
        BaseObserver<CodeBean<Amerce2Bean>> observer = new BaseObserver<CodeBean<Amerce2Bean>>() {
            @Override
            protected void handleNext(CodeBean<Amerce2Bean> value) {
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }

            @Override
            protected void handleError(Throwable e) {
                String mess = "";
                // Same two-way mapping as in fetchConfig. The Activity's resources are read on the
                // main thread, where this handler runs.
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
        service.getFineOrder(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Calls getFineScore with params. The payload is a CodeBean<String>, passed to the callback
     * without further parsing.
     */
    @Override
    public void fetchToken(final Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<String>> callback) {
        BaseObserver<CodeBean<String>> observer = new BaseObserver<CodeBean<String>>() {
            @Override
            protected void handleNext(CodeBean<String> value) {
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
                    // With a null callback, both success and failure are dropped silently.
                    callback.onError(mess);
                }
            }

        };
        ApiService service = ApiClient.getRetrofit(activity).create(ApiService.class);
        service.getFineScore(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
