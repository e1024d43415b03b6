/*
 * Requests comments for the given params through ApiService.getComment and hands the
 * CodeBean<CommentBean> result, or a localized error message, to an HttpCallback. An anonymous
 * BaseObserver does the translation. The Observable performs the call on the io scheduler and
 * delivers to the observer on the Android main thread, so both callback paths run on the UI
 * thread. No state is held between calls.
 */
package com.garvora.tikbee.mvp.model.model.main;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.CommentBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;

import callback.HttpCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import mainmodel.MainModel;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

public class CommentModel implements MainModel {
    @Override
    public void fetchComments(Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<CommentBean>> callback) {
        BaseObserver<CodeBean<CommentBean>> observer = new BaseObserver<CodeBean<CommentBean>>() {
            @Override
            protected void handleNext(CodeBean<CommentBean> object) {
                // A null callback is tolerated; the request still runs and the comments are
                // discarded.
                if (callback != null)
                    callback.onSuccess(object);
            }

            @Override
            protected void handleError(Throwable t) {
                // Timeouts and refused or failed connections give http_err1; any other Throwable
                // gives http_err2.
                String errMessage;
                //判断异常的类型,给页面不同的错误提示
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    errMessage = activity.getResources().getString(R.string.http_err1);
                } else
                    errMessage = activity.getResources().getString(R.string.http_err2);
                if (callback != null)
                    callback.onError(errMessage);
            }
        };
        // The same activity serves both to build Retrofit here and to read error strings later in
        // handleError.
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        // params are sent unchanged; no keys are added or checked here.
        Observable<CodeBean<CommentBean>> observable = apiService.getComment(params);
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
