/*
 * One call: a parameter map goes in, and a bare list of RiderOrderVOS comes back through the
 * callback instead of a whole OrderBean.
 */
package model;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.OrderBean;

import java.util.List;
import java.util.Map;

import callback.HttpCallback;

/**
 * Today's orders request (OrderListPresenter), implemented by menu.RiderOrderModel.
 */
public interface OrderListModel {

    void getOrderList(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<List<OrderBean.RiderOrderVOS>>> callback);
}
