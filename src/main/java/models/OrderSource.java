/*
 * Declares the order-queue requests, each driven by a parameter map. Only fetchOrders answers with
 * a typed payload, a RequestOrderBean. The other two answer with an untyped CodeBean.
 */
package models;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.RequestOrderBean;

import java.util.Map;

import callback.HttpCallback;

/**
 * Order queue requests (RequestOrderPresenter), implemented by MainOrderModel.
 */
public interface OrderSource {

    void fetchOrders(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<RequestOrderBean>> callback);

    void fetchOrderSummary(Activity activity, Map<String, Object> params, HttpCallback<CodeBean> callback);

    void fetchOrderStatus(Activity activity, Map<String, Object> params, HttpCallback<CodeBean> callback);
}
