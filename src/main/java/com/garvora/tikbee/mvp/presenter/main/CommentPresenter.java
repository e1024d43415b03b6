/*
 * Loads a paged comment list of the view's type, ten per page. Page 1 replaces the shown list and
 * later pages are appended. pageIndex holds the next page to request: a reset sets it to 1, and it
 * grows only after a page returns items. release() reloads from page 1.
 */
package com.garvora.tikbee.mvp.presenter.main;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.CommentBean;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.main.CommentModel;

import callback.HttpCallback;
import mainmodel.MainModel;
import views.MainView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentPresenter extends BasePresenter<MainView> {

    private volatile int pageIndex = 1;

    public void loadComments(boolean resetFlag) {
        Map<String, Object> map = new HashMap<>(3);
        map.put("type", view.getType());
        map.put("pageSize", 10);
        if (resetFlag) pageIndex = 1;
        // The page is captured so that a later reset cannot change whether this response refreshes
        // or appends. Example: with pageIndex 2 and no reset, page 2 is requested and its items go
        // to onLoadData.
        final int requestPage = pageIndex;
        map.put("page", requestPage);
        model.fetchComments(view.getcontext(), map, new HttpCallback<CodeBean<CommentBean>>() {
            @Override
            public void onError(String errorMessage) {
                if (view == null) return;
                view.showHintView();
                view.releaseFreshLayout(true);
            }

            // Each call makes a new callback, so contents starts null. It stays null when the data
            // or its list is missing, which leaves pageIndex unchanged.
            List<CommentBean.CommentContents> contents;

            @Override
            public void onSuccess(CodeBean<CommentBean> codeBean) {
                if (view == null || codeBean == null) return;
                if ("0000".equals(codeBean.getCode())) {
                    if (codeBean.getData() != null) {
                        CommentBean data = codeBean.getData();
                        if (data.getCommentContents() != null) {
                            contents = codeBean.getData().getCommentContents();
                            if (requestPage == 1) {
                                view.onRefreshData(contents);
                            } else {
                                view.onLoadData(contents);
                            }
                        }
                        view.setComment(data);
                    }
                    // For example, if page 3 comes back empty, pageIndex stays 3 and the next load
                    // asks for page 3 again.
                    if (contents != null && contents.size() > 0) ++pageIndex;
                } else {
                    view.showDialogInformation(codeBean.getmsg(),false);
                }
                // The hint view and the refresh layout are updated for non-"0000" codes too, but
                // not when the view or the response is null.
                view.showHintView();
                view.releaseFreshLayout(true);
            }
        });
    }

    MainModel model = new CommentModel();

    @Override
    public void initModel(Class activityClass) {}

    @Override
    public void release() {
        loadComments(true);
    }
}
