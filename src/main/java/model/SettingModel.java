/*
 * Three settings calls, each taking a parameter map. logout and switchRemind answer with an
 * untyped CodeBean, and checkVersion answers with a VersionBean.
 */
package model;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.VersionBean;

import java.util.Map;

import callback.HttpCallback;

/**
 * Settings requests (SettingPresenter), implemented by SystemModel.
 */
public interface SettingModel {

    void logout(Activity activity, Map<String, Object> params, HttpCallback<CodeBean> callback);

    void checkVersion(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<VersionBean>> callback);

    void switchRemind(Activity activity, Map<String, Object> params, HttpCallback<CodeBean> callback);
}
