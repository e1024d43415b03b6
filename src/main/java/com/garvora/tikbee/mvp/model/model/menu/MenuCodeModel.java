/*
 * Implements MenuCodeSource with one request, updatePassword. The caller's params map is sent as
 * the request data, and the raw CodeBean response or a localized error string goes to the
 * HttpCallback.
 */
package com.garvora.tikbee.mvp.model.model.menu;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import callback.HttpCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import datasource.MenuCodeSource;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

public class MenuCodeModel implements MenuCodeSource {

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
                // For example, a SocketTimeoutException from a slow server gives http_err1. An
                // exception of any other type gives http_err2.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    mess = activity.getResources().getString(R.string.http_err1);
                } else {
                    mess = activity.getResources().getString(R.string.http_err2);
                }
                // A null callback means the error is swallowed with no message shown.
                if (callback != null) {
                    callback.onError(mess);
                }
            }
        };
        ApiService service = ApiClient.getRetrofit(activity).create(ApiService.class);
        // The params map is passed unchanged. Its keys must match what updatePassword expects,
        // since no checks happen here.
        service.updatePassword(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
