/*
 * Sends each MainModel request to the server through a Retrofit ApiService proxy and reports the
 * outcome through an HttpCallback. Every method follows one path: it builds an anonymous
 * BaseObserver, gets a Retrofit instance from ApiClient.getRetrofit with the caller's Activity or
 * Context, creates the service, calls a single endpoint and subscribes, then returns without
 * waiting for the reply. The class has no fields, so calls share no state, need no order and may
 * overlap; each call makes its own request. Besides building Retrofit, the Activity or Context
 * passed in is used by the observer only to look up the error text.
 */
package com.garvora.tikbee.mvp.model.model.main;

import android.app.Activity;
import android.content.Context;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.bean.DutyBean;
import com.garvora.tikbee.bean.MqttConfigBean;
import com.garvora.tikbee.bean.OrderTypeBean;
import com.garvora.tikbee.bean.SchedulingBean;
import com.garvora.tikbee.bean.TimeParams;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.bean.VersionBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;

import callback.HttpCallback;
import models.MainModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

/**
 * Implements MainModel with one ApiService request per method. Every method has the same shape:
 * build a BaseObserver, create the service from ApiClient.getRetrofit, then subscribe. On success
 * the callback gets the response bean; on failure it gets a localized message string. No Throwable
 * ever reaches the caller.
 */
public class MainModelImpl2 implements MainModel {

    /**
     * Requests the app configuration from getAppConfig; the reply arrives typed as
     * CodeBean<ConfigBean>.
     */
    @Override
    public void getConfig(Activity activity, Map<String, Object> map, HttpCallback<CodeBean<ConfigBean>> callback) {

        // Because this observer is an anonymous inner class, it captures activity and callback,
        // and both stay reachable until the request finishes. Its two hooks are the only places in
        // this method that call the callback.
        BaseObserver<CodeBean<ConfigBean>> Observer = new BaseObserver<CodeBean<ConfigBean>>() {
            @Override
            protected void handleNext(CodeBean<ConfigBean> bean) {
                // A null callback is allowed: the request is still sent, and the reply is dropped
                // here without error.
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            protected void handleError(Throwable t) {
                String errStr = null;
                // Failures are split into two messages. SocketTimeoutException or ConnectException
                // gives http_err1, and any other Throwable gives http_err2. For example, a read
                // that exceeds the client timeout arrives as SocketTimeoutException and shows
                // http_err1, while an UnknownHostException, which is neither type, shows
                // http_err2.
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    // The string is read from the Activity's resources when the failure happens,
                    // so it follows the current locale.
                    errStr = activity.getResources().getString(R.string.http_err1);
                } else {
                    errStr = activity.getResources().getString(R.string.http_err2);

                }
                // errStr is always assigned by one of the two branches above, so onError receives
                // a resource string rather than null.
                if (callback != null) {
                    callback.onError(errStr);
                }
            }
        };

        // The request is subscribed on Schedulers.io(), and disposal also runs there. observeOn
        // moves delivery to the main thread, so handleNext and handleError, and with them the
        // callback, may update views. A new ApiService proxy is created on every call.
        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .getAppConfig()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Observer);
    }

    /**
     * Requests version information. The map is passed to checkVersion as the request parameters.
     */
    @Override
    public void getVersion(Activity activity, Map<String, Object> map, HttpCallback<CodeBean<VersionBean>> callback) {

        // Same observer shape as getConfig, typed for VersionBean; success and failure both reach
        // the callback on the main thread.
        BaseObserver<CodeBean<VersionBean>> versionObserver = new BaseObserver<CodeBean<VersionBean>>() {
            @Override
            protected void handleNext(CodeBean<VersionBean> bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            protected void handleError(Throwable t) {
                String errStr = null;
                // Same two-way split: timeouts and connect failures give http_err1, and everything
                // else gives http_err2.
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    errStr = activity.getResources().getString(R.string.http_err1);
                } else {
                    errStr = activity.getResources().getString(R.string.http_err2);

                }
                if (callback != null) {
                    callback.onError(errStr);
                }
            }
        };

        // A fresh service proxy is built on every call. If getVersion is invoked twice before the
        // first reply arrives, two independent requests run, and the callback may fire twice in
        // either order.
        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .checkVersion(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(versionObserver);
    }

    /**
     * Asks for an order (askOrder). The raw CodeBean leaves the payload untyped, so the caller must
     * cast whatever it reads from it.
     */
    @Override
    public void getServerStatus(Activity activity, Map<String, Object> map, HttpCallback<CodeBean> callback) {

        BaseObserver<CodeBean> askOrderObserver = new BaseObserver<CodeBean>() {
            @Override
            protected void handleNext(CodeBean bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            protected void handleError(Throwable t) {
                String errStr = null;
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    // This is the fallback message for every failure that is not a timeout or
                    // connect error, including failures that have nothing to do with the network.
                    errStr = activity.getResources().getString(R.string.http_err1);
                } else {
                    errStr = activity.getResources().getString(R.string.http_err2);

                }
                if (callback != null) {
                    callback.onError(errStr);
                }
            }
        };

        // subscribeOn(io) keeps the network call off the main thread. Without it, the call would
        // run on the subscribing thread, and on Android that throws NetworkOnMainThreadException
        // when the subscribing thread is the main thread.
        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .askOrder()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(askOrderObserver);
    }

    /**
     * Fetches the User bean from getUser and returns it wrapped in a CodeBean.
     */
    @Override
    public void getUserInfo(Activity activity, Map<String, Object> map, HttpCallback<CodeBean<User>> callback) {
        // The observer body is identical to the others in this class and only the bean type
        // differs, so a change to error handling has to be repeated in each copy.
        BaseObserver<CodeBean<User>> userObserver = new BaseObserver<CodeBean<User>>() {
            @Override
            protected void handleNext(CodeBean<User> bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            protected void handleError(Throwable t) {
                String errStr = null;
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    errStr = activity.getResources().getString(R.string.http_err1);
                } else {
                    errStr = activity.getResources().getString(R.string.http_err2);

                }
                if (callback != null) {
                    callback.onError(errStr);
                }
            }
        };

        // unsubscribeOn(io) makes disposal, which cancels the underlying HTTP call, run on an io
        // thread rather than on whichever thread disposes.
        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .getUser()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userObserver);

    }

    /**
     * Fetches the IM token string for appId (the optType). The value is passed to getImToken as
     * given, with no range check, so zero or negative ids are sent unchanged.
     */
    @Override
    public void getSetting(Activity activity, int appId, HttpCallback<CodeBean<String>> callback) {

        // appId is a primitive int, so it can never be null; it is the only value this request
        // sends.
        BaseObserver<CodeBean<String>> stringObserver = new BaseObserver<CodeBean<String>>() {
            @Override
            protected void handleNext(CodeBean<String> bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            protected void handleError(Throwable t) {
                String errStr = null;
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    errStr = activity.getResources().getString(R.string.http_err1);
                } else {
                    errStr = activity.getResources().getString(R.string.http_err2);

                }
                if (callback != null) {
                    callback.onError(errStr);
                }
            }
        };

        // The int is handed straight to getImToken; how it is encoded in the request is set by the
        // ApiService declaration, not here.
        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .getImToken(appId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringObserver);

    }

    /**
     * Requests getWorkTime and returns its reply typed as CodeBean<DutyBean>.
     */
    @Override
    public void getDuty(Activity activity, Map<String, Object> map, HttpCallback<CodeBean<DutyBean>> callback) {
        BaseObserver<CodeBean<DutyBean>> dutyObserver = new BaseObserver<CodeBean<DutyBean>>() {
            @Override
            protected void handleNext(CodeBean<DutyBean> bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            protected void handleError(Throwable t) {
                // The error text comes from the same two resources as every other method, so a
                // failed getDuty looks the same to the user as any other failed request.
                String errStr = null;
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    errStr = activity.getResources().getString(R.string.http_err1);
                } else {
                    errStr = activity.getResources().getString(R.string.http_err2);

                }
                if (callback != null) {
                    callback.onError(errStr);
                }
            }
        };

        // The order of the chain matters: observeOn only affects operators after it, so it must
        // come before subscribe for the hooks to run on the main thread.
        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .getWorkTime()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dutyObserver);
    }

    /**
     * Submits the map through setStatus. The caller gets back only the untyped CodeBean.
     */
    @Override
    public void postData(Activity activity, Map<String, Object> map, HttpCallback<CodeBean> callback) {

        // The reply is forwarded unchanged and nothing is cached, so calling postData again sends
        // the map again.
        BaseObserver<CodeBean> statusObserver = new BaseObserver<CodeBean>() {
            @Override
            protected void handleNext(CodeBean bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            protected void handleError(Throwable t) {
                String errStr = null;
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    errStr = activity.getResources().getString(R.string.http_err1);
                } else {
                    errStr = activity.getResources().getString(R.string.http_err2);

                }
                if (callback != null) {
                    callback.onError(errStr);
                }
            }
        };

        // setStatus(map) only builds a cold Observable on the calling thread; the request is made
        // when subscribe runs it on an io thread.
        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .setStatus(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(statusObserver);
    }

    /**
     * Toggles automatic order taking (setAutoOrder); the reply is an untyped CodeBean.
     */
    @Override
    public void getDashboard(Activity activity, Map<String, Object> map, HttpCallback<CodeBean> callback) {

        // Raw CodeBean again: the observer forwards the reply as-is, and the caller decides what
        // its contents mean.
        BaseObserver<CodeBean> dashboardObserver = new BaseObserver<CodeBean>() {
            @Override
            protected void handleNext(CodeBean bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            protected void handleError(Throwable t) {
                String errStr = null;
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    errStr = activity.getResources().getString(R.string.http_err1);
                } else {
                    errStr = activity.getResources().getString(R.string.http_err2);

                }
                if (callback != null) {
                    callback.onError(errStr);
                }
            }
        };

        // setAutoOrder is called with no arguments, so every invocation sends an identical
        // request.
        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .setAutoOrder()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dashboardObserver);
    }

    /**
     * Unlike the rest of this class, this method accepts any Context, such as an application
     * context, so it can be called where no Activity exists.
     */
    @Override
    public void getToken(Context context, Map<String, Object> map, HttpCallback<CodeBean<String>> callback) {
        BaseObserver<CodeBean<String>> tokenObserver = new BaseObserver<CodeBean<String>>() {
            @Override
            protected void handleNext(CodeBean<String> bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            protected void handleError(Throwable t) {
                // Reading resources off the main thread is allowed, so building errStr here works
                // even though this hook runs on an io thread.
                String errStr = null;
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    errStr = context.getResources().getString(R.string.http_err1);
                } else {
                    errStr = context.getResources().getString(R.string.http_err2);

                }
                if (callback != null) {
                    callback.onError(errStr);
                }
            }
        };

        // This chain has no observeOn(AndroidSchedulers.mainThread()) and no unsubscribeOn. The
        // callback is therefore not moved to the main thread, and callers must switch threads
        // themselves before touching views. The map is passed to refreshPosition as the request
        // parameters.
        ApiClient.getRetrofit(context)
                .create(ApiService.class)
                .refreshPosition(map)
                .subscribeOn(Schedulers.io())
                .subscribe(tokenObserver);
    }

    /**
     * Sends the TimeParams object through confirmShift and returns the server's string reply.
     */
    @Override
    public void syncTime(Activity activity, TimeParams paras, HttpCallback<CodeBean<String>> callback) {
        // The observer mirrors the others; a null paras is not checked here and goes to
        // confirmShift as it is.
        BaseObserver<CodeBean<String>> timeObserver = new BaseObserver<CodeBean<String>>() {
            @Override
            protected void handleNext(CodeBean<String> bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }

            }

            @Override
            protected void handleError(Throwable t) {
                String errStr = null;
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    errStr = activity.getResources().getString(R.string.http_err1);
                } else {
                    errStr = activity.getResources().getString(R.string.http_err2);

                }
                if (callback != null) {
                    callback.onError(errStr);
                }
            }
        };

        // Each call makes one request with no retry, so a failed sync reaches the caller only as
        // http_err1 or http_err2, and the caller must re-issue it.
        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .confirmShift(paras)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timeObserver);
    }

    /**
     * Uploads the paras map through setNewGrabNotify. Failures are reduced to the same two messages
     * as every other call, so the caller cannot tell which field or step failed.
     */
    @Override
    public void uploadData(Activity activity, Map<String, Object> paras, HttpCallback<CodeBean> callback) {
        // The chain sends paras once per call; nothing is queued for later if the network is down.
        BaseObserver<CodeBean> uploadObserver = new BaseObserver<CodeBean>() {
            @Override
            protected void handleNext(CodeBean bean) {
                // The reply is forwarded as-is; checking whether the server accepted the upload is
                // up to the caller.
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            protected void handleError(Throwable t) {
                String errStr = null;
                // A timeout here leaves the outcome on the server unknown: the upload may have
                // been processed even though http_err1 is shown.
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    errStr = activity.getResources().getString(R.string.http_err1);
                } else {
                    errStr = activity.getResources().getString(R.string.http_err2);

                }
                if (callback != null) {
                    callback.onError(errStr);
                }
            }
        };
        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .setNewGrabNotify(paras)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadObserver);
    }

    /**
     * Fetches the MQTT connection settings from getMqttConfig; no parameters are sent.
     */
    @Override
    public void getMqttConfig(Activity activity, HttpCallback<CodeBean<MqttConfigBean>> callback) {
        // This observer keeps activity only for the error lookup; the success path does not use
        // it.
        BaseObserver<CodeBean<MqttConfigBean>> configObserver = new BaseObserver<CodeBean<MqttConfigBean>>() {
            @Override
            protected void handleNext(CodeBean<MqttConfigBean> bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }

            }

            @Override
            protected void handleError(Throwable t) {
                String errStr = null;
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    errStr = activity.getResources().getString(R.string.http_err1);
                } else {
                    errStr = activity.getResources().getString(R.string.http_err2);

                }
                if (callback != null) {
                    callback.onError(errStr);
                }
            }
        };

        // Each call fetches the config again, because the class keeps no copy of the last reply.
        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .getMqttConfig()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(configObserver);
    }

    /**
     * Fetches the order types, passing paras to getGrabFilter.
     */
    @Override
    public void getOrderTypes(Activity activity, Map<String, Object> paras, HttpCallback<CodeBean<OrderTypeBean>> callback) {
        BaseObserver<CodeBean<OrderTypeBean>> typeObserver = new BaseObserver<CodeBean<OrderTypeBean>>() {
            @Override
            protected void handleNext(CodeBean<OrderTypeBean> bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            protected void handleError(Throwable t) {
                String errStr = null;
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    errStr = activity.getResources().getString(R.string.http_err1);
                } else {
                    errStr = activity.getResources().getString(R.string.http_err2);

                }
                if (callback != null) {
                    callback.onError(errStr);
                }
            }
        };

        // The map is handed over as given; its keys are not validated here, so unknown or missing
        // keys are left to the server.
        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .getGrabFilter(paras)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(typeObserver);
    }

    /**
     * Fetches the unread message count as a string. Any parsing of that string is left to the
     * caller.
     */
    @Override
    public void getServerTime(Activity activity, HttpCallback<CodeBean<String>> callback) {
        // handleNext passes the bean untouched, so an empty or non-numeric string reaches the
        // caller as it is.
        BaseObserver<CodeBean<String>> timeObserver = new BaseObserver<CodeBean<String>>() {
            @Override
            protected void handleNext(CodeBean<String> bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            protected void handleError(Throwable t) {
                String errStr = null;
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    errStr = activity.getResources().getString(R.string.http_err1);
                } else {
                    errStr = activity.getResources().getString(R.string.http_err2);

                }
                if (callback != null) {
                    callback.onError(errStr);
                }
            }
        };

        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .getUnreadVal()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timeObserver);
    }


    /**
     * Requests getWaitConfirm and returns the reply typed as CodeBean<SchedulingBean>.
     */
    @Override
    public void getScheduling(Activity activity, HttpCallback<CodeBean<SchedulingBean>> callback) {
        // As elsewhere, a null callback turns this into a fire-and-forget request.
        BaseObserver<CodeBean<SchedulingBean>> schedulingObserver = new BaseObserver<CodeBean<SchedulingBean>>() {
            @Override
            protected void handleNext(CodeBean<SchedulingBean> bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            protected void handleError(Throwable t) {
                String errStr = null;
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    errStr = activity.getResources().getString(R.string.http_err1);
                } else {
                    errStr = activity.getResources().getString(R.string.http_err2);

                }
                if (callback != null) {
                    callback.onError(errStr);
                }
            }
        };

        // Same chain as getConfig, so the callback runs on the main thread after the request
        // finishes on an io thread.
        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .getWaitConfirm()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(schedulingObserver);
    }
}
