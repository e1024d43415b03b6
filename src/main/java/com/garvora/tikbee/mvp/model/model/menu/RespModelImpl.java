/*
 * Fetches a list of RespBean through checkMchStick and posts a params map through upMchStickCheck.
 * Both methods run their request on the io scheduler and pass the result to an HttpCallback on the
 * main thread. Both map failures to one of two string resources. The class holds no state, so the
 * two calls can run in any order or at the same time.
 */
package com.garvora.tikbee.mvp.model.model.menu;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.RespBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;

import callback.HttpCallback;
import contract.MchStickModelApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

public class RespModelImpl implements MchStickModelApi {

    /**
     * Takes no request parameters. The RespBean list inside the CodeBean goes to the callback
     * unchanged.
     */
    @Override
    public void getStickList(Activity activity, final HttpCallback<CodeBean<List<RespBean>>> callback) {
        BaseObserver<CodeBean<List<RespBean>>> observer = new BaseObserver<CodeBean<List<RespBean>>>() {
            @Override
            protected void handleNext(CodeBean<List<RespBean>> listCodeBean) {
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
        apiService.checkMchStick().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Posts params through upMchStickCheck. On failure the callback gets only the resource text, with
     * none of the throwable's message, unlike postOrder.
     */
    @Override
    public void submitStick(Activity activity, Map<String, Object> params, final HttpCallback<CodeBean> callback) {
        // CodeBean is used as a raw type here, so the payload carries no generic type and the
        // callback sees only CodeBean.
        BaseObserver<CodeBean> observer = new BaseObserver<CodeBean>() {
            @Override
            protected void handleNext(CodeBean data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void handleError(Throwable throwable) {
                String msg = "";
                // A timeout or refused connection gives http_err1. Any other throwable, whatever
                // its cause, gives http_err2, so different failures of that kind produce the same
                // message.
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
        // A new ApiService is created on each call, and the params map goes to upMchStickCheck as
        // given.
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        apiService.upMchStickCheck(params).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
