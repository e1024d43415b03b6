/*
 * Drives the pending-order screen. Each public method shows the view's loading dialog and issues
 * one request through orderModel. Its callback then dismisses the dialog and reports to the view.
 * checkRequest and submitAndReload can chain into loadRequestOrders, which hands the fetched data
 * to setDatas. Callbacks return early when view is null, so a screen torn down mid-request is left
 * untouched.
 */
package com.garvora.tikbee.mvp.presenter.main;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.RequestOrderBean;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.main.MainOrderModel;
import callback.HttpCallback;
import models.OrderSource;
import mvpview.RequestListView;

/**
 * ClassName:RequestOrderPresenter
 * Package:com.garvora.tikbee.mvp.presenter.main
 * Describe: 待处理订单管理P
 -----------
 */
public class RequestOrderPresenter extends BasePresenter<RequestListView> {
    OrderSource orderModel=new MainOrderModel();

    /**
     * 检查请求状态，成功后关闭页面（fromType为1）或加载待处理订单
     */
    public void checkRequest(int fromType) {
        if (view == null) {
            return;
        }
        view.getLoadingDialog().show();
        orderModel.fetchOrderSummary(view.getcontext(), null, new HttpCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean result) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                // Success here comes from isSuccess() rather than the literal "0000" comparison
                // the other callbacks use. With fromType 1 the screen is closed through
                // cancelFinish; any other value, e.g. 0, goes on to fetch the pending orders.
                if (result.isSuccess()) {
                    if(fromType==1){
                        view.cancelFinish();
                    }else {
                        loadRequestOrders();
                    }
                } else {
                    view.showDialogInformation(result.getmsg(), false);
                }
            }

            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                view.showDialogInformation(error, false);
            }
        });
    }

    /**
     * 加载待处理订单
     */
    public void loadRequestOrders() {
        // Expects a live view: it is reached from the checkRequest and submitAndReload callbacks
        // after their null checks, or called directly by the screen.
        view.getLoadingDialog().show();
        orderModel.fetchOrders(view.getcontext(), null, new HttpCallback<CodeBean<RequestOrderBean>>() {
            @Override
            public void onSuccess(CodeBean<RequestOrderBean> result) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                // stopSwipe is called on both the success and error paths, so a pull-to-refresh
                // spinner is released whatever the outcome.
                view.stopSwipe();
                if ("0000".equals(result.getCode())) {
                    view.setDatas(result.getData());
                } else {
                    view.showDialogInformation(result.getmsg(), false);
                }
            }

            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                view.stopSwipe();
                view.showDialogInformation(error, false);
            }
        });
    }


    public void submitAndReload() {
        if (view == null) {
            return;
        }
        view.getLoadingDialog().show();
        orderModel.fetchOrderStatus(view.getcontext(), null, new HttpCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean result) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                // The dialog is flagged successful only for code "0000". The list is reloaded in
                // either case so it reflects the server state, while the error path shows the
                // message without reloading.
                boolean success = "0000".equals(result.getCode());
                view.showDialogInformation(result.getmsg(), success);
                loadRequestOrders();
            }

            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                view.showDialogInformation(error, false);
            }
        });
    }

    @Override
    public void initModel(Class modelClass) {

    }

    @Override
    public void release() {

    }
}
