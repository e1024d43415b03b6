/*
 * Sends the message requests through ApiService and reports each reply, or a localized error text,
 * to an HttpCallback. Every method builds an anonymous BaseObserver that captures the Activity and
 * the callback, gets Retrofit from ApiClient.getRetrofit(activity), calls one endpoint on an io
 * thread and delivers the result on the main thread. The class has no fields, so calls are
 * independent and may run in any order or overlap. A list fetch and a delete started together, for
 * example, can finish in either order.
 */
package com.garvora.tikbee.mvp.model.model.main;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.MessageBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;

import callback.HttpCallback;
import models.MessageModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

/**
 * Implements MessageModel for messages, using the same request shape as the other model: one
 * Retrofit call per method and delivery on the main thread. Failures become one of two localized
 * strings.
 */
public class MessageModelImpl implements MessageModel {

    /**
     * Fetches messages from getMessagePage, passing the map unchanged; the list comes back inside
     * the CodeBean.
     */
    @Override
    public void getMessages(Activity activity, Map<String, Object> map, HttpCallback<CodeBean<List<MessageBean>>> callback) {
        BaseObserver<CodeBean<List<MessageBean>>> messList = new BaseObserver<CodeBean<List<MessageBean>>>() {
            @Override
            protected void handleNext(CodeBean<List<MessageBean>> bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            protected void handleError(Throwable t) {

                String errStr = null;
                // This is the same split as in the main model: timeout or connect failures give
                // http_err1, and any other failure gives http_err2. An error-status reply, if it
                // reaches this hook, is neither exception type and so falls into http_err2.
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    errStr = activity.getResources().getString(R.string.http_err1);
                } else {
                    errStr = activity.getResources().getString(R.string.http_err2);

                }
                // With a null callback, the failure is dropped silently.
                if (callback != null) {
                    callback.onError(errStr);
                }
            }
        };

        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .getMessagePage(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messList);
    }


    /**
     * Marks one message as read through readMessage; id is not checked here and is passed on as
     * given.
     */
    @Override
    public void readMessage(Activity activity, String id, HttpCallback<CodeBean> callback) {
        BaseObserver<CodeBean> readListener = new BaseObserver<CodeBean>() {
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

        // Like every chain in this class, this one delivers on the main thread, so the callback
        // can update views directly.
        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .readMessage(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(readListener);

    }

    /**
     * Deletes the message with this id and returns the server's reply.
     */
    @Override
    public void deleteMessage(Activity activity, String id, HttpCallback<CodeBean> callback) {

        // Nothing here guards against an id that is already deleted; whatever the server replies
        // is forwarded.
        BaseObserver<CodeBean> deleteObserver = new BaseObserver<CodeBean>() {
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

        // No local list is touched here; the caller must remove the item from its own data after
        // onSuccess.
        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .deleteMessage(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteObserver);

    }

    /**
     * Marks all messages as read; the reply is an untyped CodeBean whose msg the caller shows.
     */
    @Override
    public void getMessageCount(Activity activity, HttpCallback<CodeBean> callback) {

        BaseObserver<CodeBean> messageObserver = new BaseObserver<CodeBean>() {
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

        // readAllMessages is called with no arguments, and nothing local is updated here; callers
        // refresh their own counts or lists after onSuccess.
        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .readAllMessages()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageObserver);

    }

    /**
     * Asks whether the chat with targetId has expired; the status string is in the CodeBean data.
     */
    @Override
    public void getConversationStatus(Activity activity, String targetId, HttpCallback<CodeBean<String>> callback) {

        // Typed CodeBean<String>: the status arrives as text, so comparing it against expected
        // values is left to the caller.
        BaseObserver<CodeBean<String>> statusObserver = new BaseObserver<CodeBean<String>>() {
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

        // targetId is passed to checkConversationExpired as given. Overlapping checks for
        // different ids can reply in any order, and this method does not pass the id to the
        // callback, so a caller that matches replies to ids must keep track of the id itself.
        ApiClient.getRetrofit(activity)
                .create(ApiService.class)
                .checkConversationExpired(targetId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(statusObserver);

    }
}
