/*
 * Wraps the ApiService endpoints behind MainModel2 so that callers can start a request and get a
 * typed reply back on the UI thread. Each method builds its service from ApiClient with the given
 * activity and then runs the same RxJava chain. It subscribes an anonymous BaseObserver that
 * forwards the reply or a resource-based message to the HttpCallback. The methods share no fields
 * and need no call order. The activity does two jobs: it configures the client, and its resources
 * supply the error text.
 */
package com.garvora.tikbee.mvp.model.model.main;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.AddressStatusBean;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.OSSBean;
import com.garvora.tikbee.bean.OrderBean;
import com.garvora.tikbee.bean.OrderDetailBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import com.garvora.tikbee.utils.LogUtils;

import callback.HttpCallback;
import model.MainModel2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

/**
 * Each method sends one ApiService request and reports back through the HttpCallback: onSuccess
 * with the CodeBean as received, or onError with a localized message. The Throwable never
 * reaches the callback. SocketTimeoutException and ConnectException map to R.string.http_err1, and
 * every other error maps to R.string.http_err2. In every method except fetchOssInfo a null
 * callback is allowed, and the outcome is then dropped without notice.
 */
public class MainModelImpl implements MainModel2 {

    /**
     * Passes str to canalOrder and hands the untyped CodeBean reply to the caller. Every method
     * below repeats this chain and differs only in the endpoint, its arguments and the CodeBean
     * type argument, so a change to threading or error text has to be made in each copy.
     */
    @Override
    public void fetchCode(final Activity activity, String str, final HttpCallback<CodeBean> httpCallback) {
        // A new service object is created on every call. subscribeOn runs the request on the IO
        // pool, unsubscribeOn keeps disposal there as well, and observeOn moves both handlers to
        // the Android main thread, so a callback may touch views directly.
        ApiClient.getRetrofit(activity).create(ApiService.class).canalOrder(str)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean>() {
                    // Runs on the main thread with each emitted reply. No field of the CodeBean is
                    // inspected, so a reply carrying a server-side failure code still arrives
                    // through onSuccess.
                    @Override
                    protected void handleNext(CodeBean data) {
                        // With a null callback the request still goes out and the reply is read,
                        // but nothing is told.
                        if (httpCallback != null) {
                            httpCallback.onSuccess(data);
                        }
                    }

                    // The anonymous observer captures activity, which keeps it reachable until the
                    // request ends, and its resources supply the message built here.
                    @Override
                    protected void handleError(Throwable e) {
                        String strErr;
                        // instanceof also matches subclasses of these two exceptions. For example,
                        // a server that never answers within the client timeout gives
                        // SocketTimeoutException and so http_err1. A refused connection gives
                        // ConnectException and also http_err1. Any other Throwable, such as one
                        // raised while reading the reply, falls through to http_err2.
                        if (e instanceof SocketTimeoutException
                                || e instanceof ConnectException) {
                            strErr = activity.getResources().getString(R.string.http_err1);
                        } else {
                            strErr = activity.getResources().getString(R.string.http_err2);
                        }
                        // The message is looked up before this check, so the resource read happens
                        // even when no callback is listening.
                        if (httpCallback != null) {
                            httpCallback.onError(strErr);
                        }
                    }
                });
    }

    /**
     * Sends str to getOrderGoods. The callback receives the whole CodeBean wrapper around the list
     * of OrderDetailBean.OrderItems rather than the bare list.
     */
    @Override
    public void fetchOrderItems(final Activity activity, String str, final HttpCallback<CodeBean<List<OrderDetailBean.OrderItems>>> httpCallback) {
        ApiClient.getRetrofit(activity).create(ApiService.class).getOrderGoods(str)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean<List<OrderDetailBean.OrderItems>>>() {
                    // No null or empty check is made on the list, so an empty order arrives here
                    // like any other.
                    @Override
                    protected void handleNext(CodeBean<List<OrderDetailBean.OrderItems>> data) {
                        if (httpCallback != null) {
                            httpCallback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void handleError(Throwable e) {
                        String strErr;
                        // The same two-way split as in fetchCode: network-level timeouts and
                        // refused connections share one message, and everything else shares the
                        // other.
                        if (e instanceof SocketTimeoutException
                                || e instanceof ConnectException) {
                            strErr = activity.getResources().getString(R.string.http_err1);
                        } else {
                            strErr = activity.getResources().getString(R.string.http_err2);
                        }
                        if (httpCallback != null) {
                            httpCallback.onError(strErr);
                        }
                    }
                });
    }

    /**
     * Forwards str to transferOrder and returns the untyped CodeBean. Apart from the endpoint, it
     * matches fetchCode step for step.
     */
    @Override
    public void fetchOrderInfo(final Activity activity, String str, final HttpCallback<CodeBean> httpCallback) {
        ApiClient.getRetrofit(activity).create(ApiService.class).transferOrder(str)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean>() {
                    // Runs on the main thread, and the reply is passed on without inspection.
                    @Override
                    protected void handleNext(CodeBean data) {
                        if (httpCallback != null) {
                            httpCallback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void handleError(Throwable e) {
                        String strErr;
                        if (e instanceof SocketTimeoutException
                                || e instanceof ConnectException) {
                            strErr = activity.getResources().getString(R.string.http_err1);
                        } else {
                            strErr = activity.getResources().getString(R.string.http_err2);
                        }
                        if (httpCallback != null) {
                            httpCallback.onError(strErr);
                        }
                    }
                });
    }

    /**
     * Requests countTransfer and delivers a CodeBean whose type argument is String.
     */
    @Override
    public void fetchStringResult(final Activity activity, Map<String, Object> map, final HttpCallback<CodeBean<String>> httpCallback) {
        ApiClient.getRetrofit(activity).create(ApiService.class).countTransfer()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean<String>>() {
                    // The String payload stays inside the CodeBean, so the caller reads it from
                    // the wrapper.
                    @Override
                    protected void handleNext(CodeBean<String> data) {
                        if (httpCallback != null) {
                            httpCallback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void handleError(Throwable e) {
                        String strErr;
                        if (e instanceof SocketTimeoutException
                                || e instanceof ConnectException) {
                            strErr = activity.getResources().getString(R.string.http_err1);
                        } else {
                            strErr = activity.getResources().getString(R.string.http_err2);
                        }
                        if (httpCallback != null) {
                            httpCallback.onError(strErr);
                        }
                    }
                });
    }

    /**
     * Sends str and the map to confirmDelivery. The map's keys and values pass through without
     * being read or changed here.
     */
    @Override
    public void fetchWithParams(final Activity activity, String str, Map<String, Object> map, final HttpCallback<CodeBean> httpCallback) {
        ApiClient.getRetrofit(activity).create(ApiService.class).confirmDelivery(str, map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean>() {
                    @Override
                    protected void handleNext(CodeBean data) {
                        if (httpCallback != null) {
                            httpCallback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void handleError(Throwable e) {
                        String strErr;
                        // Errors are reduced to one of two strings, so the caller cannot tell
                        // which exception occurred, only whether it was a timeout or refused
                        // connection.
                        if (e instanceof SocketTimeoutException
                                || e instanceof ConnectException) {
                            strErr = activity.getResources().getString(R.string.http_err1);
                        } else {
                            strErr = activity.getResources().getString(R.string.http_err2);
                        }
                        if (httpCallback != null) {
                            httpCallback.onError(strErr);
                        }
                    }
                });
    }

    /**
     * Sends toShop with str and map, with the same error mapping as the other methods.
     */
    @Override
    public void postWithParams(final Activity activity, String str, Map<String, Object> map, final HttpCallback<CodeBean> httpCallback) {
        // Unlike fetchWithParams, which goes to confirmDelivery, this call goes to toShop. The
        // chain and both handlers are otherwise identical.
        ApiClient.getRetrofit(activity).create(ApiService.class).toShop(str, map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean>() {
                    @Override
                    protected void handleNext(CodeBean data) {
                        if (httpCallback != null) {
                            httpCallback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void handleError(Throwable e) {
                        String strErr;
                        if (e instanceof SocketTimeoutException
                                || e instanceof ConnectException) {
                            strErr = activity.getResources().getString(R.string.http_err1);
                        } else {
                            strErr = activity.getResources().getString(R.string.http_err2);
                        }
                        if (httpCallback != null) {
                            httpCallback.onError(strErr);
                        }
                    }
                });
    }

    /**
     * Asks getAliOssConfig, with str, for an OSSBean inside the CodeBean. Both handlers call the
     * callback without a null check, so a non-null callback is required here.
     */
    @Override
    public void fetchOssInfo(final Activity activity, String str, final HttpCallback<CodeBean<OSSBean>> httpCallback) {
        ApiClient.getRetrofit(activity).create(ApiService.class).getAliOssConfig(str)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean<OSSBean>>() {
                    @Override
                    protected void handleNext(CodeBean<OSSBean> data) {
                        // The OSS settings are handed over as received; nothing here checks that
                        // the OSSBean is present.
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    protected void handleError(Throwable e) {
                        String strErr;
                        if (e instanceof SocketTimeoutException
                                || e instanceof ConnectException) {
                            // When the failure is a timeout or refused connection and activity is
                            // null, the handler returns before any message is built. In that case
                            // the callback hears nothing about the failure.
                            if (activity == null) {
                                return;
                            }
                            strErr = activity.getResources().getString(R.string.http_err1);
                        } else {
                            strErr = activity.getResources().getString(R.string.http_err2);
                        }
                        // Reached after either branch has built a message; the callback must not
                        // be null at this point.
                        httpCallback.onError(strErr);
                    }
                });
    }

    /**
     * Sends str to getAddressStatus and delivers an AddressStatusBean inside the CodeBean.
     */
    @Override
    public void fetchAddressStatus(final Activity activity, String str, final HttpCallback<CodeBean<AddressStatusBean>> httpCallback) {
        ApiClient.getRetrofit(activity).create(ApiService.class).getAddressStatus(str)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean<AddressStatusBean>>() {
                    @Override
                    protected void handleNext(CodeBean data) {
                        if (httpCallback != null) {
                            httpCallback.onSuccess(data);
                        }
                    }

                    // Same mapping as the other handlers; a null callback makes the failure pass
                    // unseen.
                    @Override
                    protected void handleError(Throwable e) {
                        String strErr;
                        if (e instanceof SocketTimeoutException
                                || e instanceof ConnectException) {
                            strErr = activity.getResources().getString(R.string.http_err1);
                        } else {
                            strErr = activity.getResources().getString(R.string.http_err2);
                        }
                        if (httpCallback != null) {
                            httpCallback.onError(strErr);
                        }
                    }
                });
    }

    /**
     * Sends str and the map to locationOrder and returns the untyped CodeBean unchanged.
     */
    @Override
    public void submitParams(final Activity activity, String str, Map<String, Object> map, final HttpCallback<CodeBean> httpCallback) {
        ApiClient.getRetrofit(activity).create(ApiService.class).locationOrder(str, map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean>() {
                    @Override
                    protected void handleNext(CodeBean data) {
                        if (httpCallback != null) {
                            httpCallback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void handleError(Throwable e) {
                        String strErr;
                        // A timeout or refused connection during this request yields http_err1;
                        // any other failure yields http_err2.
                        if (e instanceof SocketTimeoutException
                                || e instanceof ConnectException) {
                            strErr = activity.getResources().getString(R.string.http_err1);
                        } else {
                            strErr = activity.getResources().getString(R.string.http_err2);
                        }
                        if (httpCallback != null) {
                            httpCallback.onError(strErr);
                        }
                    }
                });
    }

    /**
     * Calls grabOrder with str as its first argument and a fixed second argument. Callers cannot
     * set that second value through this method.
     */
    @Override
    public void fetchDefault(final Activity activity, String str, final HttpCallback<CodeBean> httpCallback) {
        ApiClient.getRetrofit(activity).create(ApiService.class).grabOrder(str, "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean>() {
                    // The reply goes straight to the caller on the main thread.
                    @Override
                    protected void handleNext(CodeBean data) {
                        if (httpCallback != null) {
                            httpCallback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void handleError(Throwable e) {
                        String strErr;
                        if (e instanceof SocketTimeoutException
                                || e instanceof ConnectException) {
                            strErr = activity.getResources().getString(R.string.http_err1);
                        } else {
                            strErr = activity.getResources().getString(R.string.http_err2);
                        }
                        if (httpCallback != null) {
                            httpCallback.onError(strErr);
                        }
                    }
                });
    }

    /**
     * Sends only the map to getHomeV2, with no path or id string, and delivers an OrderBean inside
     * the CodeBean.
     */
    @Override
    public void fetchOrder(final Activity activity, Map<String, Object> map, final HttpCallback<CodeBean<OrderBean>> httpCallback) {
        ApiClient.getRetrofit(activity).create(ApiService.class).getHomeV2(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean<OrderBean>>() {
                    // The reply passes through unchanged on the main thread; any paging or
                    // filtering keys in the map are already part of the request.
                    @Override
                    protected void handleNext(CodeBean<OrderBean> data) {
                        if (httpCallback != null) {
                            httpCallback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void handleError(Throwable e) {
                        // Only this handler logs the failure. Throwable.toString gives the
                        // exception class name followed by its message, and it is written under
                        // the tag "tag" before the message is looked up.
                        LogUtils.log("tag", e.toString());
                        String strErr;
                        if (e instanceof SocketTimeoutException
                                || e instanceof ConnectException) {
                            strErr = activity.getResources().getString(R.string.http_err1);
                        } else {
                            strErr = activity.getResources().getString(R.string.http_err2);
                        }
                        if (httpCallback != null) {
                            httpCallback.onError(strErr);
                        }
                    }
                });
    }

    /**
     * Sends str and the map to pickUp, with the same threading and null-callback handling as
     * submitParams.
     */
    @Override
    public void updateWithParams(final Activity activity, String str, Map<String, Object> map, final HttpCallback<CodeBean> httpCallback) {
        ApiClient.getRetrofit(activity).create(ApiService.class).pickUp(str, map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean>() {
                    @Override
                    protected void handleNext(CodeBean data) {
                        if (httpCallback != null) {
                            httpCallback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void handleError(Throwable e) {
                        String strErr;
                        // Timeouts and refused connections share http_err1, so the caller sees the
                        // same text for both.
                        if (e instanceof SocketTimeoutException
                                || e instanceof ConnectException) {
                            strErr = activity.getResources().getString(R.string.http_err1);
                        } else {
                            strErr = activity.getResources().getString(R.string.http_err2);
                        }
                        if (httpCallback != null) {
                            httpCallback.onError(strErr);
                        }
                    }
                });
    }
}
