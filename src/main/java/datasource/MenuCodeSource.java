package datasource;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;

import java.util.Map;

import callback.HttpCallback;

/**
 * Password change request (ChangePasswordPresenter), implemented by MenuCodeModel.
 */
public interface MenuCodeSource {

    void fetchCodeList(Activity activity, Map<String, Object> params, HttpCallback<CodeBean> callback);
}
