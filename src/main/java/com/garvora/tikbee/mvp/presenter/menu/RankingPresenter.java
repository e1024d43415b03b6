/*
 * Loads a ranking screen. Four independent calls fetch the header image, filter labels, tabs and
 * page config, and two calls fetch ranking lists. loadRankData pages through results with a
 * counter that a refresh resets and each non-empty page advances. loadRankList fetches one unpaged
 * list for the view's current type. Each callback returns early if the view is detached, and a
 * code of "0000" counts as success.
 */
package com.garvora.tikbee.mvp.presenter.menu;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.bean.RankBean;
import com.garvora.tikbee.bean.RankConfigBean;
import com.garvora.tikbee.bean.RankingFilterTabBean;
import com.garvora.tikbee.bean.TabBean;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.menu.RankModelImpl;
import com.garvora.tikbee.utils.ToastUtils;

import callback.HttpCallback;
import app.model.IRankingModel;
import app.view.RankingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingPresenter extends BasePresenter<RankingView> {
    IRankingModel rankingModel;
    /**
     * Next page to request; only loadRankData reads or changes it.
     */
    int pageNumber = 1;

    public RankingPresenter() {
        rankingModel = new RankModelImpl();
    }

    @Override
    public void initModel(Class model) {
    }

    @Override
    public void release() {
    }

    /**
     * A non-"0000" code or an error passes null, so setTitlePIC must accept null.
     */
    public void loadTitlePic() {
        rankingModel.loadConfig(view.getcontext(), null, new HttpCallback<CodeBean<ConfigBean>>() {
            @Override
            public void onSuccess(CodeBean<ConfigBean> codeBean) {
                if (view == null) return;
                if ("0000".equals(codeBean.getCode())) {
                    view.setTitlePIC(codeBean.getData().getRankingTop());
                } else {
                    view.setTitlePIC(null);
                }
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                view.setTitlePIC(null);
            }
        });
    }

    /**
     * Errors and non-"0000" codes are ignored here, leaving the view's current labels untouched.
     */
    public void loadRankLabels() {
        rankingModel.loadFilterTabs(view.getcontext(), null, new HttpCallback<CodeBean<RankingFilterTabBean>>() {
            @Override
            public void onSuccess(CodeBean<RankingFilterTabBean> codeBean) {
                if (view == null) return;
                if ("0000".equals(codeBean.getCode())) {
                    view.setLabelData(codeBean.getData());
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Failures are ignored in the same way as for labels.
     */
    public void loadRankTabs() {
        rankingModel.loadTabs(view.getcontext(), null, new HttpCallback<CodeBean<List<TabBean>>>() {
            @Override
            public void onSuccess(CodeBean<List<TabBean>> codeBean) {
                if (view == null) return;
                if ("0000".equals(codeBean.getCode())) {
                    view.setTabData(codeBean.getData());
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Like loadTitlePic, any failure passes null to the view.
     */
    public void loadRankConfig() {
        rankingModel.loadRankPageConfig(view.getcontext(), null, new HttpCallback<CodeBean<RankConfigBean>>() {
            @Override
            public void onSuccess(CodeBean<RankConfigBean> codeBean) {
                if (view == null) return;
                if ("0000".equals(codeBean.getCode())) {
                    view.setConfig(codeBean.getData());
                } else {
                    view.setConfig(null);
                }
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                view.setConfig(null);
            }
        });
    }

    /**
     * Example: a refresh requests page 1 of 20. If rows come back, the counter becomes 2 and the
     * next non-refresh call asks for page 2; if that page is empty, the counter stays at 2.
     */
    public void loadRankData(int type, int isFar, int shift, int sortType, final boolean isRefresh) {
        if (view == null) return;

        view.getLoadingDialog().show();
        if (isRefresh) pageNumber = 1;

        Map<String, Object> params = new HashMap<>(4);
        params.put("type", type);
        params.put("isFar", isFar);
        params.put("shift", shift);
        params.put("sortType", sortType);
        params.put("page", pageNumber);
        params.put("pageSize", 20);

        rankingModel.loadRankList(view.getcontext(), params, new HttpCallback<CodeBean<List<RankBean>>>() {
            @Override
            public void onSuccess(CodeBean<List<RankBean>> codeBean) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                if ("0000".equals(codeBean.getCode())) {
                    view.setData(codeBean.getData(), isRefresh);
                    // Advance to the next page only when this one returned results
                    if (codeBean.getData() != null && codeBean.getData().size() > 0) {
                        pageNumber++;
                    }
                } else {
                    view.showDialogInformation(codeBean.getmsg(), false);
                }
                // The layout is refreshed after both success and failure codes.
                view.refreshLayout();
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                view.getLoadingDialog().dismiss();
                ToastUtils.showToast(view.getcontext(), error);
                view.refreshLayout();
            }
        });
    }

    /**
     * Sends only type and isFar, with no page or size, and always passes true to setData. The
     * adapter is reset before the type check, so a type of -1 still resets it while no request
     * goes out.
     */
    public void loadRankList(int isFar) {
        view.refreshAdapter();
        Map<String, Object> params = new HashMap<>(1);

        if (view == null || view.getType() == -1) return;
        params.put("type", view.getType());
        params.put("isFar", isFar);

        rankingModel.loadRankList(view.getcontext(), params, new HttpCallback<CodeBean<List<RankBean>>>() {
            @Override
            public void onSuccess(CodeBean<List<RankBean>> codeBean) {
                if (view == null) return;
                // stopRefresh runs on both outcomes.
                view.stopRefresh();
                if ("0000".equals(codeBean.getCode())) {
                    view.setData(codeBean.getData(), true);
                } else {
                    view.showDialogInformation(codeBean.getmsg(), false);
                }
                view.refreshLayout();
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                view.stopRefresh();
                ToastUtils.showToast(view.getcontext(), error);
                view.refreshLayout();
            }
        });
    }
}
