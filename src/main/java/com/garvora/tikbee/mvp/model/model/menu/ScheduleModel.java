/*
 * Loads and saves shift-schedule data: getSchedule fetches shift dates, getDateConfig fetches the
 * date configuration, and submitSchedule sends a list of ScheduleParams back to the server. Each
 * method wraps its HttpCallback in a BaseObserver that passes the CodeBean through on success and
 * maps failures to one of two localized strings. It then subscribes to the matching ApiService
 * call on an IO thread, with delivery on the main thread. The class holds no fields, so the three
 * calls are independent and their results may arrive in any order when issued together.
 */
package com.garvora.tikbee.mvp.model.model.menu;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ScheduleBaseBean;
import com.garvora.tikbee.bean.ScheduleBean;
import com.garvora.tikbee.bean.ScheduleParams;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import callback.HttpCallback;
import model.IScheduleModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

public class ScheduleModel implements IScheduleModel {


    @Override
    public void getSchedule(final Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<ScheduleBean>> callback) {
        // value is forwarded as-is; a null callback silently discards both success and error
        // results.
        BaseObserver<CodeBean<ScheduleBean>> observer = new BaseObserver<CodeBean<ScheduleBean>>() {
            @Override
            protected void handleNext(CodeBean<ScheduleBean> value) {
                if (null != callback) {
                    callback.onSuccess(value);
                }
            }

            @Override
            protected void handleError(Throwable e) {
                String msg;
                // Example: a request that exceeds the client timeout throws SocketTimeoutException
                // and the callback receives http_err1, while an unreachable host raising
                // UnknownHostException is neither type and so gets http_err2.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    msg = activity.getResources().getString(R.string.http_err1);
                } else {
                    msg = activity.getResources().getString(R.string.http_err2);
                }
                if (null != callback) {
                    callback.onError(msg);
                }
            }
        };

        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        // The caller's params map is passed unchanged to listShiftDates.
        apiService.listShiftDates(params).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void submitSchedule(final Activity activity, List<ScheduleParams> params, final HttpCallback<CodeBean<String>> callback) {
        BaseObserver<CodeBean<String>> observer = new BaseObserver<CodeBean<String>>() {
            @Override
            protected void handleNext(CodeBean<String> value) {
                if (null != callback) {
                    callback.onSuccess(value);
                }
            }

            @Override
            protected void handleError(Throwable e) {
                String msg;
                if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    msg = activity.getResources().getString(R.string.http_err1);
                } else {
                    msg = activity.getResources().getString(R.string.http_err2);
                }
                if (null != callback) {
                    callback.onError(msg);
                }
            }

        };


        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        // Submission uses the same threading as the reads, so the callback can update the UI
        // directly after saving.
        apiService.submitShiftDateConfig(params).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getDateConfig(final Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<ScheduleBaseBean>> callback) {
        BaseObserver<CodeBean<ScheduleBaseBean>> observer = new BaseObserver<CodeBean<ScheduleBaseBean>>() {
            @Override
            protected void handleNext(CodeBean<ScheduleBaseBean> value) {
                if (null != callback) {
                    callback.onSuccess(value);
                }
            }

            @Override
            protected void handleError(Throwable e) {
                String msg;
                if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    msg = activity.getResources().getString(R.string.http_err1);
                } else {
                    msg = activity.getResources().getString(R.string.http_err2);
                }
                if (null != callback) {
                    callback.onError(msg);
                }
            }
        };


        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        // Differs from getSchedule only in the endpoint, listShiftDateConfig, and the
        // ScheduleBaseBean result type.
        apiService.listShiftDateConfig(params).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
