/*
 * Fetches a list of RedBean entries from getRankingForRed and returns it through an HttpCallback.
 * The request runs on the io scheduler and the BaseObserver's handlers run on the main thread.
 * There, a timeout or connection failure becomes http_err1 and any other throwable becomes
 * http_err2.
 */
package com.garvora.tikbee.mvp.model.model.menu;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.RedBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;

import callback.HttpCallback;
import app.model.IRedPacketModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

public class RedModelImpl implements IRedPacketModel {

    /**
     * Forwards params unchanged to getRankingForRed. The callback gets the CodeBean on the main thread,
     * or nothing if the callback is null.
     */
    @Override
    public void loadRedList(Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<List<RedBean>>> callback) {
        // The observer holds the activity and the callback until the stream ends. handleNext
        // forwards the CodeBean as received, without checking its code or contents.
        BaseObserver<CodeBean<List<RedBean>>> observer = new BaseObserver<CodeBean<List<RedBean>>>() {
            @Override
            protected void handleNext(CodeBean<List<RedBean>> listCodeBean) {
               if(callback !=null){
                   callback.onSuccess(listCodeBean);
               }
            }

            @Override
            protected void handleError(Throwable throwable) {
                String msg = "";
                // instanceof also matches subclasses of ConnectException and
                // SocketTimeoutException, so those map to http_err1 as well.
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
        // The request starts during this call; the result or error string arrives later on the
        // main thread.
        apiService.getRankingForRed(params).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
