/*
 * Loads the server's paged message list for a list view, deletes single entries and opens message
 * pages in a web view. loadMessages keeps a 1-based page counter: preLoad resets it to 1, a result
 * for page 1 replaces the view's data, later results are appended, and the counter advances only
 * after a non-empty page. A result counts as success only with code "0000"; any other code shows
 * the server message in a dialog. Callbacks return early when view is null.
 */
package com.garvora.tikbee.mvp.presenter.main;

import android.content.Intent;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.MessageBean;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.main.MessageModelImpl;
import com.garvora.tikbee.mvp.view.ui.WebViewActivity;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ToastUtils;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.HttpCallback;
import view.MessageListView;

public class MessageListPresenter extends BasePresenter<MessageListView> {

    /**
     * Next page to request, starting at 1.
     */
    private volatile int page = 1;
    models.MessageModel model = new MessageModelImpl();

    public void loadInfo() {
        model.getMessageCount(view.getcontext(), new HttpCallback<CodeBean>() {
            @Override
            public void onError(String errorMessage) {
                if (view == null) return;
                ToastUtils.showToast(view.getcontext(), errorMessage);
            }

            @Override
            public void onSuccess(CodeBean result) {
                if (view == null) return;
                // The dialog's second argument is true only for code "0000".
                view.showDialogInformation(result.getmsg(), "0000".equals(result.getCode()));
            }
        });
    }
    public void loadMessages(boolean preLoad){
        Map<String, Object> params = new HashMap<>(2);
        // Example: after two non-empty loads page is 3; a refresh sends page 1 again, and its
        // result replaces the list.
        if (preLoad) page=1;
        params.put("page", page);
        params.put("pageSize", 10);
        model.getMessages(view.getcontext(),
                params, new HttpCallback<CodeBean<List<MessageBean>>>() {
                    @Override
                    public void onError(String errorMessage) {
                        if (view == null) return;
                        ToastUtils.showToast(view.getcontext(), errorMessage);
                        view.showHintView();
                        view.releaseFreshLayout(true);
                    }

                    @Override
                    public void onSuccess(CodeBean<List<MessageBean>> result) {
                        if (view == null || result == null) return;
                        if ("0000".equals(result.getCode())) {
                            List<MessageBean> messages = result.getData();
                            // Checked when the response arrives, before this result increments the
                            // counter.
                            if (page == 1) {
                                view.onRefreshData(messages);
                            } else {
                                view.onLoadData(messages);
                            }
                            // An empty or null result leaves the counter unchanged, so the next
                            // load asks for the same page again.
                            if (messages != null && messages.size() > 0) {
                                page++;
                            }
                        } else {
                            view.showDialogInformation(result.getmsg(), false);
                        }
                        // The hint view and refresh layout are reset for both success and
                        // non-success codes.
                        view.showHintView();
                        view.releaseFreshLayout(true);
                    }
                });
    };

    public void deleteMessage(MessageBean message, SwipeMenuBridge adapterClickListener) {
        // Both callbacks dismiss the dialog once view, and for success the result, are non-null.
        view.getLoadingDialog().show();
        model.deleteMessage(view.getcontext(), message.getId(), new HttpCallback<CodeBean>() {

            @Override
            public void onError(String errorMessage) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), errorMessage);
            }

            @Override
            public void onSuccess(CodeBean result) {
                if (view == null || result == null) return;
                view.getLoadingDialog().dismiss();
                if ("0000".equals(result.getCode())) {
                    // The message leaves the adapter data; the adapter is refreshed if it was still
                    // there, and the menu closed only if a listener was given.
                    if (AppUtils.removeItem(view.getAdapter().getData(), message) != -1) {
                        view.getAdapter().notifyDataSetChanged();
                        if (adapterClickListener != null) {
                            adapterClickListener.closeMenu();
                        }
                    }
                } else {
                    view.showDialogInformation(result.getmsg(), false);
                }
            }
        });
    }

    public void openWebPage(String url) {
        Intent intent = new Intent(view.getcontext(), WebViewActivity.class);
        intent.putExtra("url", ApiClient.getMsgDeleteUrl() + url);
        view.getcontext().startActivity(intent);
    }

    @Override
    public void release() {

    }

    public void reset() {

    }

    @Override
    public void initModel(Class u) {
        // Opens the given activity class from the view's context.
        this.view.getcontext().startActivity(new Intent(this.view.getcontext(), u));
    }
}
