/*
 * The three fetches share one shape. A BaseObserver forwards the CodeBean in handleNext and turns
 * any Throwable into one of two string resources in handleError. The method then creates an
 * ApiService from the activity's Retrofit and subscribes. Only fetchVersion and fetchUser send
 * params. Nothing is returned, so a started request cannot be cancelled through this class.
 */
package com.garvora.tikbee.mvp.model.model.login;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.bean.VersionBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;

import callback.HttpCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loginmodel.LoginModel;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

/**
 * Each fetch builds its own observer and ApiService. Results and mapped error strings reach the
 * callback on the main thread.
 */
public class LoginModelImpl implements LoginModel {

    /**
     * params is ignored, because getAppConfig takes no arguments.
     */
    @Override
    public void fetchConfig(Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<ConfigBean>> callback) {
        // A null callback silently discards the config result and any error.
        BaseObserver<CodeBean<ConfigBean>> observer = new BaseObserver<CodeBean<ConfigBean>>() {
            // The response is forwarded as received, and checking its code or payload is left to
            // the caller.
            @Override
            protected void handleNext(CodeBean<ConfigBean> object) {
                if (callback != null)
                    callback.onSuccess(object);
            }

            @Override
            protected void handleError(Throwable t) {
                // Only a message reaches the caller, never the Throwable, so callers can tell
                // failures apart only by these two strings.
                String errMessage;
                //判断异常的类型,给页面不同的错误提示
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    // Timeouts and failed connections share http_err1, and any other Throwable
                    // gets http_err2. The activity is read when the error arrives, so it must
                    // still be usable then.
                    errMessage = activity.getResources().getString(R.string.http_err1);
                } else
                    errMessage = activity.getResources().getString(R.string.http_err2);
                // With a null callback the message is built and then dropped.
                if (callback != null)
                    callback.onError(errMessage);
            }
        };
        // Each call creates a new ApiService from the Retrofit that ApiClient returns for this
        // activity.
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        // getAppConfig is called without arguments.
        Observable<CodeBean<ConfigBean>> observable = apiService.getAppConfig();
        // The request runs on io, and the observer runs on the Android main thread.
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
     * params goes straight to checkVersion.
     */
    @Override
    public void fetchVersion(Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<VersionBean>> callback) {
        // The observer repeats fetchConfig's shape, so a change to the error mapping has to be
        // made in all three copies.
        BaseObserver<CodeBean<VersionBean>> observer = new BaseObserver<CodeBean<VersionBean>>() {
            @Override
            protected void handleNext(CodeBean<VersionBean> object) {
                if (callback != null)
                    callback.onSuccess(object);
            }

            @Override
            protected void handleError(Throwable t) {
                // The mapping matches fetchConfig: timeouts and connection failures give
                // http_err1, and anything else gives http_err2.
                String errMessage;
                //判断异常的类型,给页面不同的错误提示
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    errMessage = activity.getResources().getString(R.string.http_err1);
                } else
                    errMessage = activity.getResources().getString(R.string.http_err2);
                // A null callback drops the error message.
                if (callback != null)
                    callback.onError(errMessage);
            }
        };
        // The ApiService is built fresh for this call, as in fetchConfig.
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        // params is passed to checkVersion unchanged, and nothing here checks it for null or empty
        // entries.
        Observable<CodeBean<VersionBean>> observable = apiService.checkVersion(params);
        // Subscribing sends the request. The request runs on io, the observer runs on the main
        // thread, and this method keeps no handle to it.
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
     * Calls login with params. The CodeBean of User reaches the callback unchanged.
     */
    @Override
    public void fetchUser(Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<User>> callback) {
        // This is the same observer shape as the other fetches; only the payload type differs.
        BaseObserver<CodeBean<User>> observer = new BaseObserver<CodeBean<User>>() {
            @Override
            protected void handleNext(CodeBean<User> object) {
                if (callback != null)
                    callback.onSuccess(object);
            }

            @Override
            protected void handleError(Throwable t) {
                // The user sees either a connection message or a general failure message; no other
                // detail is passed on.
                String errMessage;
                //判断异常的类型,给页面不同的错误提示
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    // Timeouts and failed connections map to http_err1.
                    errMessage = activity.getResources().getString(R.string.http_err1);
                } else
                    errMessage = activity.getResources().getString(R.string.http_err2);
                // A null callback discards the error silently.
                if (callback != null)
                    callback.onError(errMessage);
            }
        };
        // A new ApiService is created for each login attempt, so calling this twice sends two
        // login requests.
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        // params goes to login as given, without any checks here.
        Observable<CodeBean<User>> observable = apiService.login(params);
        // The request runs on io, and the callback runs on the main thread.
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
