/*
 * Declares one request that fetches a list of RedBean rows for the calling Activity, delivered
 * through an HttpCallback inside CodeBean.
 */
package app.model;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.RedBean;

import java.util.List;
import java.util.Map;

import callback.HttpCallback;

/**
 * Red-packet ranking request (RedPacketPresenter), implemented by RedModelImpl.
 */
public interface IRedPacketModel {

    void loadRedList(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<List<RedBean>>> callback);
}
