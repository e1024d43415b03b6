/*
 * Declares the order-detail requests as void calls that take the calling Activity and report back
 * through an HttpCallback typed by the answer. Each answer is a CodeBean that either carries a
 * payload (a ConfigBean, a list of order items, a String, an AddressStatusBean or an
 * OrderDetailBean) or is left untyped. Eight of the sixteen methods also take a token String ahead
 * of their other arguments. The rest take only a parameter map, a code or an order UUID.
 */
package models;

import android.app.Activity;

import com.garvora.tikbee.bean.AddressStatusBean;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.bean.OrderDetailBean;

import java.util.List;
import java.util.Map;

import callback.HttpCallback;

/**
 * Order detail requests (OrderDetailPresenter), implemented by MainModelImpl3.
 */
public interface MainModel5 {

    void getAppConfig(Activity activity, Map<String, Object> map, HttpCallback<CodeBean<ConfigBean>> callback);

    void getCodeInfo(Activity activity, String code, HttpCallback<CodeBean> callback);

    /**
     * Keyed by the order UUID alone, and answers with only the item list. getOrderDetail, by
     * contrast, takes a parameter map and answers with the whole OrderDetailBean.
     */
    void getOrderItems(Activity activity, String orderUUID, HttpCallback<CodeBean<List<OrderDetailBean.OrderItems>>> callback);

    void getOrderStatus(Activity activity, String orderUUID, HttpCallback<CodeBean> callback);

    /**
     * The one call here whose answer carries a bare String payload.
     */
    void fetchToken(Activity activity, Map<String, Object> map, HttpCallback<CodeBean<String>> callback);

    void submitOrder(Activity activity, String token, Map<String, Object> map, HttpCallback<CodeBean> callback);

    void updateOrder(Activity activity, String token, Map<String, Object> map, HttpCallback<CodeBean> callback);

    /**
     * Takes the restaurant UUID as a plain String beside the token, not inside a parameter map.
     */
    void bindAccount(Activity activity, String token, String restaurantUUID, HttpCallback<CodeBean> callback);

    void getAddressStatus(Activity activity, String token, HttpCallback<CodeBean<AddressStatusBean>> callback);

    void queryOrders(Activity activity, String token, Map<String, Object> map, HttpCallback<CodeBean> callback);

    void uploadData(Activity activity, String token, Map<String, Object> map, HttpCallback<CodeBean> callback);

    void submitMessage(Activity activity, Map<String, Object> map, HttpCallback<CodeBean> callback);

    void getOrderDetail(Activity activity, Map<String, Object> map, HttpCallback<CodeBean<OrderDetailBean>> callback);

    void checkOrder(Activity activity, String token, Map<String, Object> map, HttpCallback<CodeBean> callback);

    void getMyInfo(Activity activity, Map<String, Object> map, HttpCallback<CodeBean> callback);

    void requestRefund(Activity activity, String token, Map<String, Object> map, HttpCallback<CodeBean> callback);
}
