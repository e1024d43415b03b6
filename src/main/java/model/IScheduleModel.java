/*
 * Three schedule calls: fetch a ScheduleBean for a parameter map, submit schedule entries and get
 * a String back, and fetch the date configuration as a ScheduleBaseBean.
 */
package model;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ScheduleBaseBean;
import com.garvora.tikbee.bean.ScheduleBean;
import com.garvora.tikbee.bean.ScheduleParams;

import java.util.List;
import java.util.Map;

import callback.HttpCallback;

/**
 * Schedule requests (SchedulePresenter), implemented by ScheduleModel.
 */
public interface IScheduleModel {

    void getSchedule(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<ScheduleBean>> callback);

    /**
     * Unlike the other two calls, this one takes a typed list of ScheduleParams instead of a map.
     */
    void submitSchedule(Activity activity, List<ScheduleParams> params, HttpCallback<CodeBean<String>> callback);

    void getDateConfig(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<ScheduleBaseBean>> callback);
}
