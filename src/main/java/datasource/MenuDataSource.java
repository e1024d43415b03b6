/*
 * Four calls on one source: config, code list, penalty info and token. Each takes a parameter map
 * and answers through its HttpCallback, and only fetchCodeList gets an untyped CodeBean.
 */
package datasource;

import android.app.Activity;

import com.garvora.tikbee.bean.Amerce2Bean;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ConfigBean;

import java.util.Map;

import callback.HttpCallback;

/**
 * Penalty and appeal requests (AppealPresenter), implemented by MenuDataModel.
 */
public interface MenuDataSource {

    /**
     * Same signature as MenuAppealSource.fetchConfig.
     */
    void fetchConfig(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<ConfigBean>> callback);

    void fetchCodeList(Activity activity, Map<String, Object> params, HttpCallback<CodeBean> callback);

    void fetchAmerceInfo(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<Amerce2Bean>> callback);

    void fetchToken(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<String>> callback);
}
