/*
 * Three wallet reads of the same shape: a parameter map goes in, and a typed CodeBean comes back
 * through the callback, holding a LevelBean list, a WalletBean or a ScoreBean.
 */
package model;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.LevelBean;
import com.garvora.tikbee.bean.ScoreBean;
import com.garvora.tikbee.bean.WalletBean;

import java.util.List;
import java.util.Map;

import callback.HttpCallback;

/**
 * Wallet requests (WalletPresenter2), implemented by AccountModel.
 */
public interface WalletModel {

    void getLevels(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<List<LevelBean>>> callback);

    void getWallet(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<WalletBean>> callback);

    void getScore(Activity activity, Map<String, Object> params, HttpCallback<CodeBean<ScoreBean>> callback);
}
