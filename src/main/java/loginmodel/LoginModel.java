/*
 * Declares three login-screen requests; each takes the calling Activity and a parameter map,
 * returns nothing, and hands its CodeBean-wrapped result to an HttpCallback typed by payload.
 */
package loginmodel;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.bean.VersionBean;

import java.util.Map;

import callback.HttpCallback;

/**
 * Login screen requests (LoginPresenter), implemented by LoginModelImpl.
 */
public interface LoginModel {

    /**
     * Result payload is a ConfigBean.
     */
    void fetchConfig(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<ConfigBean>> callback);

    /**
     * Result payload is a VersionBean.
     */
    void fetchVersion(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<VersionBean>> callback);

    /**
     * Result payload is a User.
     */
    void fetchUser(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<User>> callback);
}
