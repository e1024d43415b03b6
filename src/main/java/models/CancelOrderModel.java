package models;

import android.app.Activity;

import com.garvora.tikbee.bean.CodeBean;

import callback.HttpCallback;

/**
 * Login message request (CancelOrderPresenter), implemented by CodeModel.
 */
public interface CancelOrderModel {

    void sendCode(Activity activity, String phone, HttpCallback<CodeBean> callback);
}
