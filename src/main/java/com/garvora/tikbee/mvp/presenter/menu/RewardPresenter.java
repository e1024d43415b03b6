/*
 * Loads reward records page by page for the month containing a given time and shows that month's
 * total amount. pageIndex is shared between calls: a refresh resets it to 1, page 1 replaces the
 * view's list while later pages append to it, and the index advances only after a non-empty page.
 */
package com.garvora.tikbee.mvp.presenter.menu;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.RewardBean;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.menu.RewardModelImpl;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ToastUtils;

import callback.HttpCallback;
import contract.RewardModel;
import app.view.RewardView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardPresenter extends BasePresenter<RewardView> {
    RewardModel model;
    /**
     * Next page to request, starting at 1.
     */
    private volatile int pageIndex = 1;

    public RewardPresenter() {
        model = new RewardModelImpl();
    }

    /**
     * time is in seconds since the epoch; the callback multiplies it by 1000 to build the Date for
     * the month label.
     */
    public void loadRewardRecords(final Long time, Boolean refresh) {
        view.getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>(3);
        params.put("time",time);
        params.put("time", time);
        params.put("pageSize", 10);
        if (refresh) {
            pageIndex = 1;
        }
        params.put("page", pageIndex);
        model.getRewardList(view.getcontext(), params, new HttpCallback<CodeBean<RewardBean>>() {
            @Override
            public void onSuccess(CodeBean<RewardBean> codeBean) {
                if (view == null || codeBean == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                List<RewardBean.RecordBean> records = null;
                String code = codeBean.getCode();
                if ("0000".equals(code)) {
                    if (codeBean.getData() != null) {
                        records = codeBean.getData().getList();
                        if (records != null) {
                            // Page 1 goes to onRefreshData and any later page to onLoadData, even
                            // when the list is empty.
                            if (pageIndex == 1) {
                                view.onRefreshData(records);
                            } else {
                                view.onLoadData(records);
                            }
                        }
                    }
                    // Only a non-empty page moves pageIndex on. A refresh that returns 10 records
                    // leaves it at 2; if page 2 then returns none it stays at 2, so the next load
                    // asks for page 2 again.
                    if (records == null || records.size() <= 0) {
                    } else {
                        pageIndex++;
                    }
                } else {
                    view.showDialogInformation(codeBean.getmsg(), false);
                }
                //设置日期及金额
                Calendar instance = Calendar.getInstance();
                Date date = new Date(time * 1000);
                instance.setTime(date);
                // The month shown is Calendar.MONTH + 1, so a time in January gives "1". The
                // amount is formatted by AppUtils, or shown as "0" when data is null or the amount
                // is empty.
                view.getTotalTV().setText(String.format(view.getcontext().getString(R.string.reward_total), instance.get(Calendar.MONTH) + 1 + "")
                        + (codeBean.getData() == null || AppUtils.isEmpty(codeBean.getData().getAmount()) ? "0" : AppUtils.formatAmount(codeBean.getData().getAmount()))
                );
                view.showHintView();
                view.releaseFreshLayout(true);
            }

            @Override
            public void onError(String msg) {
                if (view == null)
                    return;
                view.getLoadingDialog().dismiss();
                view.showHintView();
                view.releaseFreshLayout(true);
                ToastUtils.showToast(view.getcontext(), msg);
            }
        });
    }

    @Override
    public void initModel(Class clazz) {
    }

    @Override
    public void release() {
    }
}
