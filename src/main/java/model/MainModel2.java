/*
 * Order actions, each keyed by a String argument, a parameter map or both. Most answer with an
 * untyped CodeBean. Order items, OSS info, address status, the String result and the full order
 * come back typed.
 */
package model;

import android.app.Activity;

import com.garvora.tikbee.bean.AddressStatusBean;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.OSSBean;
import com.garvora.tikbee.bean.OrderBean;
import com.garvora.tikbee.bean.OrderDetailBean;

import java.util.List;
import java.util.Map;

import callback.HttpCallback;

/**
 * Order list actions (RiderOrderPresenter), implemented by MainModelImpl.
 */
public interface MainModel2 {

    void fetchCode(Activity activity, String str, HttpCallback<CodeBean> httpCallback);

    /**
     * Answers with the order's item list, unlike fetchOrderInfo, whose callback gets an untyped
     * CodeBean.
     */
    void fetchOrderItems(Activity activity, String str, HttpCallback<CodeBean<List<OrderDetailBean.OrderItems>>> httpCallback);

    void fetchOrderInfo(Activity activity, String str, HttpCallback<CodeBean> httpCallback);

    void fetchStringResult(Activity activity, Map<String, Object> map, HttpCallback<CodeBean<String>> httpCallback);

    /**
     * fetchWithParams, postWithParams, submitParams and updateWithParams share one signature
     * (String, map, untyped callback), so only the method name tells them apart at a call site.
     */
    void fetchWithParams(Activity activity, String str, Map<String, Object> map, HttpCallback<CodeBean> httpCallback);

    void postWithParams(Activity activity, String str, Map<String, Object> map, HttpCallback<CodeBean> httpCallback);

    void fetchOssInfo(Activity activity, String str, HttpCallback<CodeBean<OSSBean>> httpCallback);

    void fetchAddressStatus(Activity activity, String str, HttpCallback<CodeBean<AddressStatusBean>> httpCallback);

    void submitParams(Activity activity, String str, Map<String, Object> map, HttpCallback<CodeBean> httpCallback);

    void fetchDefault(Activity activity, String str, HttpCallback<CodeBean> httpCallback);

    /**
     * The only call that takes just a map, and it answers with a whole OrderBean.
     */
    void fetchOrder(Activity activity, Map<String, Object> map, HttpCallback<CodeBean<OrderBean>> httpCallback);

    void updateWithParams(Activity activity, String str, Map<String, Object> map, HttpCallback<CodeBean> httpCallback);
}
