/*
 * Two history calls with identical signatures: a parameter map goes in, and an OrderHistoryBean
 * comes back through the callback. Only the method name tells them apart.
 */
package models;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.OrderHistoryBean;

import java.util.Map;

import callback.HttpCallback;

/**
 * Income detail requests (OrderHistoryPresenter), implemented by MenuOrderHistoryModel.
 */
public interface IOrderHistoryModel {

    void fetchOrderHistory(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<OrderHistoryBean>> callback);

    void fetchOrderHistoryPage(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<OrderHistoryBean>> callback);
}
