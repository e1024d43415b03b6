/*
 * Declares finished-order requests. A parameter map fetches a page of RiderOrderVOS. An order id
 * String fetches either that order's code, as an untyped CodeBean, or its item list.
 */
package models;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.OrderBean;
import com.garvora.tikbee.bean.OrderDetailBean;

import java.util.List;
import java.util.Map;

import callback.HttpCallback;

/**
 * Finished order requests (RiderOrderPresenter2), implemented by RiderOrderModelImpl.
 */
public interface RiderOrderModel {

    void getRiderOrderList(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<List<OrderBean.RiderOrderVOS>>> callback);

    void getOrderCode(Activity activity, String id, HttpCallback<CodeBean> callback);

    void getOrderItemList(Activity activity, String id, HttpCallback<CodeBean<List<OrderDetailBean.OrderItems>>> callback);
}
