/*
 * Sends a set of rider-side requests to the server through Retrofit and RxJava and hands each
 * result to an HttpCallback. Every method follows one path: it builds a one-off BaseObserver,
 * creates an ApiService from the Retrofit that ApiClient gives for the activity, calls one
 * endpoint, runs it on the io scheduler and delivers the outcome on the main thread. A response
 * reaches callback.onSuccess as received. A failure becomes one of two localized strings:
 * http_err1 for a timeout or failed connection, http_err2 for anything else. The class keeps no
 * state between calls, so requests may overlap and do not affect each other.
 */
package com.garvora.tikbee.mvp.model.model.main;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.AddressStatusBean;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.bean.OrderDetailBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import callback.HttpCallback;
import models.MainModel5;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields, so one instance can serve many screens. The Activity passed into each call is
 * what ties a request to a screen: it supplies the Retrofit instance and the error strings.
 */
public class MainModelImpl3 implements MainModel5 {


    /**
     * Calls ApiService.getAppConfig and hands back the CodeBean with its ConfigBean payload.
     */
    @Override
    public void getAppConfig(Activity activity, Map<String, Object> map, HttpCallback<CodeBean<ConfigBean>> callback) {
        // A new observer is built for each call. It captures the activity and the callback, so
        // both stay reachable until the request finishes.
        BaseObserver<CodeBean<ConfigBean>> observer = new BaseObserver<CodeBean<ConfigBean>>() {
            @Override
            protected void handleNext(CodeBean<ConfigBean> data) {
                // A null callback is allowed. The request still goes out and its response is
                // simply dropped.
                if(callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void handleError(Throwable e) {
                String errMsg;
                // SocketTimeoutException and ConnectException mean the server was not reached or
                // did not answer in time. For example, a read timeout yields http_err1, while any
                // other Throwable that reaches handleError yields http_err2.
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
        // Retrofit's create makes a new ApiService proxy each time, built on whatever Retrofit
        // ApiClient returns for this activity.
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        Observable<CodeBean<ConfigBean>> observable = apiService.getAppConfig();
        // Retrofit's Observable sends the request only when it is subscribed. subscribeOn(io)
        // keeps the network call off the main thread. observeOn(mainThread) makes handleNext and
        // handleError run on the main thread, so the callback may update views directly.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends the code to ApiService.canalOrder and passes back the untyped CodeBean.
     */
    @Override
    public void getCodeInfo(Activity activity, String code, HttpCallback<CodeBean> callback) {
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
                    // The message is read when the error arrives, from this activity's resources,
                    // so it follows that activity's configuration at that moment, such as its
                    // locale.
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
        Observable<CodeBean> observable = apiService.canalOrder(code);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches the goods of one order with ApiService.getOrderGoods, keyed by orderUUID. The
     * callback gets a CodeBean whose payload is a list of OrderDetailBean.OrderItems.
     */
    @Override
    public void getOrderItems(Activity activity, String orderUUID, HttpCallback<CodeBean<List<OrderDetailBean.OrderItems>>> callback) {
        BaseObserver<CodeBean<List<OrderDetailBean.OrderItems>>> observer = new BaseObserver<CodeBean<List<OrderDetailBean.OrderItems>>>() {
            @Override
            protected void handleNext(CodeBean<List<OrderDetailBean.OrderItems>> data) {
                // The payload is not checked here. The caller sees whatever list, empty or not,
                // the CodeBean carries.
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
        Observable<CodeBean<List<OrderDetailBean.OrderItems>>> observable = apiService.getOrderGoods(orderUUID);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends orderUUID to ApiService.transferOrder and returns the untyped CodeBean.
     */
    @Override
    public void getOrderStatus(Activity activity, String orderUUID, HttpCallback<CodeBean> callback) {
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
        Observable<CodeBean> observable = apiService.transferOrder(orderUUID);
        // unsubscribeOn(io) makes the upstream cleanup of a disposed subscription run on the io
        // scheduler, not on the thread that disposes it.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Calls ApiService.countTransfer. The response payload is a String held in CodeBean<String>.
     */
    @Override
    public void fetchToken(Activity activity, Map<String, Object> map, HttpCallback<CodeBean<String>> callback) {
        BaseObserver<CodeBean<String>> observer = new BaseObserver<CodeBean<String>>() {
            @Override
            protected void handleNext(CodeBean<String> data) {
                if(callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void handleError(Throwable e) {
                // This is the same two-way split as in the other methods. Only the exception's
                // type decides the message, and the exception's own text never reaches the
                // callback.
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
        Observable<CodeBean<String>> observable = apiService.countTransfer();
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Passes token and map unchanged to ApiService.confirmDelivery. No keys are added or checked
     * here, so the caller must fill the map as that endpoint expects.
     */
    @Override
    public void submitOrder(Activity activity, String token, Map<String, Object> map, HttpCallback<CodeBean> callback) {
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
        // The token goes to the endpoint as its own argument, apart from the map.
        Observable<CodeBean> observable = apiService.confirmDelivery(token, map);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Passes token and map unchanged to ApiService.toShop and returns the untyped CodeBean.
     */
    @Override
    public void updateOrder(Activity activity, String token, Map<String, Object> map, HttpCallback<CodeBean> callback) {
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
        Observable<CodeBean> observable = apiService.toShop(token, map);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends token and restaurantUUID to ApiService.grabOrder. No request body is built here; both
     * values are passed as given.
     */
    @Override
    public void bindAccount(Activity activity, String token, String restaurantUUID, HttpCallback<CodeBean> callback) {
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
        Observable<CodeBean> observable = apiService.grabOrder(token, restaurantUUID);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Calls ApiService.getAddressStatus with the token only. The payload is typed as
     * AddressStatusBean.
     */
    @Override
    public void getAddressStatus(Activity activity, String token, HttpCallback<CodeBean<AddressStatusBean>> callback) {
        BaseObserver<CodeBean<AddressStatusBean>> observer = new BaseObserver<CodeBean<AddressStatusBean>>() {
            @Override
            protected void handleNext(CodeBean<AddressStatusBean> data) {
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
        Observable<CodeBean<AddressStatusBean>> observable = apiService.getAddressStatus(token);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Passes token and map to ApiService.locationOrder and returns the untyped CodeBean.
     */
    @Override
    public void queryOrders(Activity activity, String token, Map<String, Object> map, HttpCallback<CodeBean> callback) {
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
                // Only one of onSuccess or onError fires for a call, and it fires on the main
                // thread.
                if(callback != null) {
                    callback.onError(errMsg);
                }
            }
        };
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        Observable<CodeBean> observable = apiService.locationOrder(token, map);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Reports that the customer cannot be reached. Repeated calls send repeated reports, because
     * nothing here tracks a request that is already in flight.
     */
    @Override
    public void uploadData(Activity activity, String token, Map<String, Object> map, HttpCallback<CodeBean> callback) {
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
        // unableContact receives the token and the map exactly as the caller built them.
        Observable<CodeBean> observable = apiService.unableContact(token, map);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends an SMS to the customer from the map, without a token. It is the only write request in
     * this class that takes no token argument.
     */
    @Override
    public void submitMessage(Activity activity, Map<String, Object> map, HttpCallback<CodeBean> callback) {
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
        // sendSms takes only the map, so anything the server needs must already be inside it.
        Observable<CodeBean> observable = apiService.sendSms(map);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends the map to ApiService.getOrderDetails. The callback gets the CodeBean with its
     * OrderDetailBean payload.
     */
    @Override
    public void getOrderDetail(Activity activity, Map<String, Object> map, HttpCallback<CodeBean<OrderDetailBean>> callback) {
        BaseObserver<CodeBean<OrderDetailBean>> observer = new BaseObserver<CodeBean<OrderDetailBean>>() {
            @Override
            protected void handleNext(CodeBean<OrderDetailBean> data) {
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
        Observable<CodeBean<OrderDetailBean>> observable = apiService.getOrderDetails(map);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Passes token and map to ApiService.pickUp and returns the untyped CodeBean.
     */
    @Override
    public void checkOrder(Activity activity, String token, Map<String, Object> map, HttpCallback<CodeBean> callback) {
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
        Observable<CodeBean> observable = apiService.pickUp(token, map);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends only the map to ApiService.exitDetailsByLock and returns the untyped CodeBean.
     */
    @Override
    public void getMyInfo(Activity activity, Map<String, Object> map, HttpCallback<CodeBean> callback) {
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
        Observable<CodeBean> observable = apiService.exitDetailsByLock(map);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Passes token and map to ApiService.reportException and hands the result back as a raw
     * CodeBean.
     */
    @Override
    public void requestRefund(Activity activity, String token, Map<String, Object> map, HttpCallback<CodeBean> callback) {
        // The observer uses the raw CodeBean type so that it fits both the
        // Observable<CodeBean<String>> below and the HttpCallback<CodeBean> parameter. The String
        // payload still travels inside the bean, but the compiler no longer checks its type.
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
        // This is the only call in the class whose Observable type differs from its observer's
        // type. It works because a raw CodeBean is a supertype of CodeBean<String>.
        Observable<CodeBean<String>> observable = apiService.reportException(token, map);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
