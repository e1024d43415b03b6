/*
 * Declares the four clock-in and order-queue requests. Each takes the calling Activity and reports
 * through an HttpCallback whose result is wrapped in CodeBean.
 */
package app.model;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.PunchBean;
import com.garvora.tikbee.bean.RequestOrderBean;

import java.util.Map;

import callback.HttpCallback;

/**
 * Clock-in and order queue requests (ClockInPresenter), implemented by RobClockInModelImpl.
 */
public interface IClockModel {

    void queryRequestOrder(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<RequestOrderBean>> callback);

    void postOrder(Activity activity, Map<String, Object> params, HttpCallback<CodeBean> callback);

    void loadOrderState(Activity activity, Map<String, Object> params, HttpCallback<CodeBean> callback);

    /**
     * The only request here without a parameter map; its PunchBean comes back inside CodeBean.
     */
    void punchClock(Activity activity, HttpCallback<CodeBean<PunchBean>> callback);
}
