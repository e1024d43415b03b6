/*
 * Two appeal calls: a config fetch that takes a parameter map, and an appeal fetch keyed only by
 * appealId. Each answers through its typed callback.
 */
package datasource;

import android.app.Activity;

import com.garvora.tikbee.bean.AppealInfo;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ConfigBean;

import java.util.Map;

import callback.HttpCallback;

/**
 * Appeal detail requests (AppealInfoPresenter), implemented by MenuAppealModel.
 */
public interface MenuAppealSource {

    void fetchConfig(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<ConfigBean>> callback);

    void fetchAppealInfo(Activity activity, String appealId, HttpCallback<CodeBean<AppealInfo>> callback);
}
