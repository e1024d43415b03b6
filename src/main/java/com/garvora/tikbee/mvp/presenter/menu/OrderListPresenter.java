/*
 * Loads rider orders ten at a time into an OrderListView and tracks which page to request next.
 * loadOrders sends the page, size and type, and its callback sends page 1 results to onRefreshData
 * and later pages to onLoadData before moving the counter on. release() starts a refresh with type
 * 1, and both callback paths end with showHintView and releaseFreshLayout(true).
 */
package com.garvora.tikbee.mvp.presenter.menu;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.OrderBean;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.menu.RiderOrderModel;
import com.garvora.tikbee.utils.ToastUtils;

import callback.HttpCallback;
import mvpview.OrderListView;
import model.OrderListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListPresenter extends BasePresenter<OrderListView> {
    /**
     * Next page to request; volatile so a value written in the callback is visible to the next
     * loadOrders call even across threads.
     */
    private volatile int pageIndex = 1;
    OrderListModel model = new RiderOrderModel();

    @Override
    public void initModel(Class cls) {

    }

    @Override
    public void release() {
        loadOrders(true, 1);
    }

    public void loadOrders(boolean isRefresh, int type) {
        Map<String, Object> params = new HashMap<>(3);
        if (isRefresh) {
            // A refresh restarts at page 1, which also makes the callback treat the result as
            // replacement data rather than an append.
            pageIndex = 1;
        }
        params.put("page", pageIndex);
        params.put("pageSize", 10);
        params.put("type", type);
        model.getOrderList(view.getcontext(), params, new HttpCallback<CodeBean<List<OrderBean.RiderOrderVOS>>>() {

            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                view.showHintView();
                view.releaseFreshLayout(true);
                ToastUtils.showToast(view.getcontext(), msg);
            }

            @Override
            public void onSuccess(CodeBean<List<OrderBean.RiderOrderVOS>> bean) {
                if (view == null) {
                    return;
                }
                if (bean == null) {
                    return;
                }
                List<OrderBean.RiderOrderVOS> list = null;
                if ("0000".equals(bean.getCode())) {
                    list = bean.getData();
                    if (list != null) {
                        if (pageIndex == 1) {
                            view.onRefreshData(list, null);
                        } else {
                            view.onLoadData(list, null);
                        }
                    }
                    // Only a non-empty page moves the counter on: after a refresh, 10 rows set
                    // pageIndex to 2, but an empty page 2 leaves it at 2, so the next load-more
                    // asks for page 2 again.
                    if (list != null && list.size() > 0) {
                        pageIndex++;
                    }
                } else {
                    view.showDialogInformation(bean.getmsg(), false);
                }
                view.showHintView();
                view.releaseFreshLayout(true);
            }

        });
    }
}
