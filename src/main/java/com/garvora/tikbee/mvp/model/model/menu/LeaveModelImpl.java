/*
 * Sends five leave requests to the server through ApiService and returns each result through an
 * HttpCallback. Every method takes the same path. It builds a BaseObserver whose handleNext passes
 * the CodeBean to the callback and whose handleError reduces the throwable to one of two string
 * resources. It then creates the service from ApiClient's Retrofit for the activity and
 * subscribes, with the request on the io scheduler and the observer on the Android main thread.
 * The class has no fields, so the methods can be called in any order and each call starts its own
 * request.
 */
package com.garvora.tikbee.mvp.model.model.menu;

import android.app.Activity;
import android.util.Log;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.LeaveParams;
import com.garvora.tikbee.bean.LeaveTypeBean;
import com.garvora.tikbee.bean.ScheduleLeaveBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;

import callback.HttpCallback;
import contract.LeaveModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

/**
 * Leave requests. submitLeave and updateLeave take a LeaveParams object instead of a map. They are
 * also the only methods here that log the throwable before mapping it to a message.
 */
public class LeaveModelImpl implements LeaveModel {

    @Override
    public void submitLeave(Activity activity, LeaveParams params, final HttpCallback<CodeBean<String>> callback) {
        // The observer is built before the request so it is ready when subscribe runs. Its two
        // overrides are the only way a result reaches the caller. Both skip a null callback, but
        // the request is still sent.
        BaseObserver<CodeBean<String>> observer = new BaseObserver<CodeBean<String>>() {
            @Override
            protected void handleNext(CodeBean<String> data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void handleError(Throwable throwable) {
                // Logs the throwable's toString, which is its class name plus message, at error
                // level under the tag "tag". The detail survives only in logcat, because the
                // callback later receives just a resource string.
                Log.e("tag", throwable.toString());
                String msg = "";
                // instanceof also matches subclasses, so any timeout or refused connection yields
                // http_err1 and every other throwable yields http_err2. The empty initial msg is
                // always replaced on one of the two branches.
                if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                    msg = activity.getResources().getString(R.string.http_err1);
                } else {
                    msg = activity.getResources().getString(R.string.http_err2);
                }
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        };
        // A new ApiService proxy is created from ApiClient's Retrofit on every call. Nothing is
        // cached in this class.
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        // subscribeOn runs the network call on the io scheduler and unsubscribeOn moves disposal
        // there too. observeOn delivers the observer's events on the main thread, so callbacks can
        // update views directly.
        apiService.submitLeaveApply(params).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches ScheduleLeaveBean entries through listLeaveDates.
     */
    @Override
    public void getScheduleLeave(Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<List<ScheduleLeaveBean>>> callback) {
        BaseObserver<CodeBean<List<ScheduleLeaveBean>>> observer = new BaseObserver<CodeBean<List<ScheduleLeaveBean>>>() {
            @Override
            protected void handleNext(CodeBean<List<ScheduleLeaveBean>> listCodeBean) {
                if (callback != null) {
                    callback.onSuccess(listCodeBean);
                }
            }

            @Override
            protected void handleError(Throwable throwable) {
                String msg = "";
                if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                    msg = activity.getResources().getString(R.string.http_err1);
                } else {
                    msg = activity.getResources().getString(R.string.http_err2);
                }
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        };
        ApiService api = ApiClient.getRetrofit(activity).create(ApiService.class);
        // The caller's map goes to listLeaveDates as is; no keys are added or checked here.
        api.listLeaveDates(params).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Queries listLeaveRiderByDate with the given map. The CodeBean carries a list of plain
     * strings rather than beans.
     */
    @Override
    public void getLeaveDetail(Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<List<String>>> callback) {
        BaseObserver<CodeBean<List<String>>> observer = new BaseObserver<CodeBean<List<String>>>() {
            @Override
            protected void handleNext(CodeBean<List<String>> listCodeBean) {
                if (callback != null) {
                    callback.onSuccess(listCodeBean);
                }
            }

            @Override
            protected void handleError(Throwable throwable) {
                String msg = "";
                if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                    msg = activity.getResources().getString(R.string.http_err1);
                } else {
                    msg = activity.getResources().getString(R.string.http_err2);
                }
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        };
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        apiService.listLeaveRiderByDate(params).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends the LeaveParams through quitLeaveApply, not submitLeaveApply. Apart from the endpoint,
     * it matches submitLeave step for step, including the logging before the error mapping.
     */
    @Override
    public void updateLeave(Activity activity, LeaveParams params, final HttpCallback<CodeBean<String>> callback) {
        BaseObserver<CodeBean<String>> observer = new BaseObserver<CodeBean<String>>() {
            @Override
            protected void handleNext(CodeBean<String> data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void handleError(Throwable throwable) {
                Log.e("tag", throwable.toString());
                String msg = "";
                if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                    msg = activity.getResources().getString(R.string.http_err1);
                } else {
                    msg = activity.getResources().getString(R.string.http_err2);
                }
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        };
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        apiService.quitLeaveApply(params).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Takes no request parameters, so getLeaveTypes is called with no arguments. The LeaveTypeBean
     * list comes back inside the CodeBean.
     */
    @Override
    public void getLeaveTypes(Activity activity, final HttpCallback<CodeBean<List<LeaveTypeBean>>> callback) {
        BaseObserver<CodeBean<List<LeaveTypeBean>>> observer = new BaseObserver<CodeBean<List<LeaveTypeBean>>>() {
            @Override
            protected void handleNext(CodeBean<List<LeaveTypeBean>> listCodeBean) {
                if (callback != null) {
                    callback.onSuccess(listCodeBean);
                }
            }

            @Override
            protected void handleError(Throwable throwable) {
                String msg = "";
                if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                    msg = activity.getResources().getString(R.string.http_err1);
                } else {
                    msg = activity.getResources().getString(R.string.http_err2);
                }
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        };
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        apiService.getLeaveTypes().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
