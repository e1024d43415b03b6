/*
 * Fetches one RewardBean from getRedList and passes it to an HttpCallback. The request runs on the
 * io scheduler and the callback runs on the main thread.
 */
package com.garvora.tikbee.mvp.model.model.menu;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.RewardBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;

import callback.HttpCallback;
import contract.RewardModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

public class RewardModelImpl implements RewardModel {

    /**
     * Forwards params unchanged to getRedList. The CodeBean goes to the callback on the main
     * thread.
     */
    @Override
    public void getRewardList(Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<RewardBean>> callback) {
        // The payload is a single RewardBean inside the CodeBean, not a list. handleNext passes it
        // on as is, or drops it if the callback is null.
        BaseObserver<CodeBean<RewardBean>> observer = new BaseObserver<CodeBean<RewardBean>>() {
            @Override
            protected void handleNext(CodeBean<RewardBean> mchStickBeanCodeBean) {
                if (callback != null) {
                    callback.onSuccess(mchStickBeanCodeBean);
                }

            }

            @Override
            protected void handleError(Throwable throwable) {
                String msg = "";
                // Timeouts and refused connections give http_err1. Any other throwable gives
                // http_err2, so two different failures of that kind reach the caller with the same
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
        // The request is sent as soon as subscribe runs, and this method returns before any result
        // arrives.
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        apiService.getRedList(params).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
