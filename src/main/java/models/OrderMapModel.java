/*
 * Declares three position requests of one shape. Each takes a parameter map and answers through
 * the callback with a list of PositionInfoBean. The three differ only in which request is made.
 */
package models;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.PositionInfoBean;

import java.util.List;
import java.util.Map;

import callback.HttpCallback;

/**
 * Order position requests (OrderMapPresenter, RiderMapPresenter), implemented by PositionModel.
 */
public interface OrderMapModel {

    void fetchPositionList(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<List<PositionInfoBean>>> callback);

    void fetchPositionHistory(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<List<PositionInfoBean>>> callback);

    void fetchPositionDetail(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<List<PositionInfoBean>>> callback);
}
