/*
 * Loads order history ten at a time, either today's orders or those for a given time, depending on
 * the view's StyleType. Both loaders share currentPage: a refresh resets it to 1, page 1 results
 * replace the list and later pages are appended. The page advances only after a non-empty result.
 * Every error and every non-null response ends by showing the hint view and releasing the refresh
 * layout, and the time-based loader also writes a monthly total.
 */
package com.garvora.tikbee.mvp.presenter.menu;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.OrderHistoryBean;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.menu.MenuOrderHistoryModel;
import com.garvora.tikbee.mvp.view.ui.menu.OrderHistoryActivity;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ToastUtils;
import app.view.OrderHistoryView;
import callback.HttpCallback;
import models.IOrderHistoryModel;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderHistoryPresenter extends BasePresenter<OrderHistoryView> {
    //当前显示的页码
    private volatile int currentPage = 1;
    IOrderHistoryModel orderModel = new MenuOrderHistoryModel();

    @Override
    public void initModel(Class modelClass) {
    }

    @Override
    public void release() {
    }

    /**
     * time is in seconds; it is sent as is and multiplied by 1000 below to get the month.
     */
    private void loadOrdersByTime(final Long time, final boolean refresh) {
        Map<String, Object> map = new HashMap<>(3);
        map.put("time", time);
        map.put("pageSize", 10);
        if (refresh) {
            // Reset before building the request, so a refresh always asks for page 1 and its
            // result replaces the list.
            currentPage = 1;
        }

        map.put("page", currentPage);
        orderModel.fetchOrderHistoryPage(view.getcontext(), map, new HttpCallback<CodeBean<OrderHistoryBean>>() {

            // Stays null when data or its list is missing, which skips both the view update and
            // the page advance.
            List<OrderHistoryBean.Vo> currentOrders;

            @Override
            public void onError(String message) {
                if (null == view) {
                    return;
                }
                view.showHintView();
                view.releaseFreshLayout(true);
                ToastUtils.showToast(view.getcontext(), message);
            }

            @Override
            public void onSuccess(CodeBean<OrderHistoryBean> orderBeanCodeBean) {
                if (null == view || null == orderBeanCodeBean) {
                    return;
                }
                if ("0000".equals(orderBeanCodeBean.getCode())) {
                    if (null != orderBeanCodeBean.getData() && (currentOrders = orderBeanCodeBean.getData().getVo()) != null) {
                        // currentPage is read when the response arrives, so page 1 results replace
                        // the list and any later page is appended.
                        if (currentPage == 1) {
                            view.onRefreshData(currentOrders);
                        } else {
                            view.onLoadData(currentOrders);
                        }
                    }
                    // An empty page leaves currentPage as is, so the next load asks for the same
                    // page again.
                    if (null != currentOrders && currentOrders.size() > 0) {
                        currentPage++;
                    }


                } else {
                    view.showDialogInformation(orderBeanCodeBean.getmsg(), false);
                }
                // Calendar.MONTH starts at 0, so 1 is added. The total falls back to "0" when data
                // is missing or its total is empty, and this line also runs for non-"0000" codes.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(time * 1000L));
                view.getTotalTV().setText(String.format(view.getcontext().getString(R.string.history_total), calendar.get(Calendar.MONTH) + 1 + "") + (null == orderBeanCodeBean.getData() || AppUtils.isEmpty(orderBeanCodeBean.getData().getTotal()) ? "0" : orderBeanCodeBean.getData().getTotal()));
                view.showHintView();
                view.releaseFreshLayout(true);
            }
        });
    }

    /**
     * Same paging flow as loadOrdersByTime, but with no time parameter and no total line.
     */
    private void loadTodayOrders(final boolean refresh) {
        Map<String, Object> map = new HashMap<>(3);
        map.put("pageSize", 10);
        if (refresh) {
            currentPage = 1;
        }

        map.put("page", currentPage);
        orderModel.fetchOrderHistory(view.getcontext(), map, new HttpCallback<CodeBean<OrderHistoryBean>>() {
            List<OrderHistoryBean.Vo> currentOrders;

            @Override
            public void onError(String message) {
                if (null == view) {
                    return;
                }
                view.showHintView();
                view.releaseFreshLayout(true);
                ToastUtils.showToast(view.getcontext(), message);
            }

            @Override
            public void onSuccess(CodeBean<OrderHistoryBean> orderBeanCodeBean) {
                if (null == view || null == orderBeanCodeBean) {
                    return;
                }
                if ("0000".equals(orderBeanCodeBean.getCode())) {
                    if (null != orderBeanCodeBean.getData() && (currentOrders = orderBeanCodeBean.getData().getVo()) != null) {
                        if (currentPage == 1) {
                            view.onRefreshData(currentOrders);
                        } else {
                            view.onLoadData(currentOrders);
                        }
                    }
                    if (null != currentOrders && currentOrders.size() > 0) {
                        currentPage++;
                    }

                } else {
                    view.showDialogInformation(orderBeanCodeBean.getmsg(), false);
                }
                view.showHintView();
                view.releaseFreshLayout(true);
            }
        });
    }

    public void loadOrders(Long time, boolean refresh) {
        // TODAY loads through fetchOrderHistory and ignores time; any other type passes time to
        // the paged lookup.
        if (view.getType() == OrderHistoryActivity.StyleType.TODAY) {
            loadTodayOrders(refresh);
        } else {
            loadOrdersByTime(time, refresh);
        }
    }
}
