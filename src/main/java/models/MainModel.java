/*
 * Declares the main screen's calls, each delivering its result only through the HttpCallback. The
 * payload is typed where it is known, and status, post, dashboard and upload get an untyped
 * CodeBean. Every call except getToken takes an Activity; getToken accepts any Context.
 */
package models;

import android.app.Activity;
import android.content.Context;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.bean.DutyBean;
import com.garvora.tikbee.bean.MqttConfigBean;
import com.garvora.tikbee.bean.OrderTypeBean;
import com.garvora.tikbee.bean.SchedulingBean;
import com.garvora.tikbee.bean.TimeParams;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.bean.VersionBean;

import java.util.Map;

import callback.HttpCallback;

/**
 * Main screen requests (MainPresenter), implemented by MainModelImpl2.
 */
public interface MainModel {

    void getConfig(Activity activity, Map<String, Object> map, HttpCallback<CodeBean<ConfigBean>> callback);

    void getVersion(Activity activity, Map<String, Object> map, HttpCallback<CodeBean<VersionBean>> callback);

    void getServerStatus(Activity activity, Map<String, Object> map, HttpCallback<CodeBean> callback);

    void getUserInfo(Activity activity, Map<String, Object> map, HttpCallback<CodeBean<User>> callback);

    /**
     * Keyed by an int appId instead of a map, and it answers with a String.
     */
    void getSetting(Activity activity, int appId, HttpCallback<CodeBean<String>> callback);

    void getDuty(Activity activity, Map<String, Object> map, HttpCallback<CodeBean<DutyBean>> callback);

    void postData(Activity activity, Map<String, Object> map, HttpCallback<CodeBean> callback);

    void getDashboard(Activity activity, Map<String, Object> map, HttpCallback<CodeBean> callback);

    /**
     * The only call here typed on Context rather than Activity.
     */
    void getToken(Context context, Map<String, Object> map, HttpCallback<CodeBean<String>> callback);

    /**
     * Takes a TimeParams bean instead of a map and answers with a String.
     */
    void syncTime(Activity activity, TimeParams paras, HttpCallback<CodeBean<String>> callback);

    void uploadData(Activity activity, Map<String, Object> paras, HttpCallback<CodeBean> callback);

    /**
     * getMqttConfig, getServerTime and getScheduling take nothing besides the Activity.
     */
    void getMqttConfig(Activity activity, HttpCallback<CodeBean<MqttConfigBean>> callback);

    void getOrderTypes(Activity activity, Map<String, Object> paras, HttpCallback<CodeBean<OrderTypeBean>> callback);

    void getServerTime(Activity activity, HttpCallback<CodeBean<String>> callback);

    void getScheduling(Activity activity, HttpCallback<CodeBean<SchedulingBean>> callback);
}
