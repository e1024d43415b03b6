/*
 * Two sticker calls: a list fetch that takes only the Activity and answers with a RespBean list,
 * and a submit that takes a parameter map and whose callback gets an untyped CodeBean.
 */
package contract;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.RespBean;

import java.util.List;
import java.util.Map;

import callback.HttpCallback;

/**
 * Merchant sticker check requests (MchStickPresenter), implemented by RespModelImpl.
 */
public interface MchStickModelApi {

    void getStickList(Activity activity, HttpCallback<CodeBean<List<RespBean>>> callback);

    void submitStick(Activity activity, Map<String, Object> params, HttpCallback<CodeBean> callback);
}
