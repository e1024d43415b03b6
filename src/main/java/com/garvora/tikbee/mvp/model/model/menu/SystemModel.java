/*
 * Handles settings-menu server actions: logging out, checking for a newer app version and sending
 * the reminder acknowledgement. Each method builds a BaseObserver that forwards the CodeBean to
 * the HttpCallback on success and turns the throwable into the http_err1 or http_err2 string on
 * failure. It then subscribes to the matching ApiService call, with the request on an IO thread
 * and the callbacks on the main thread. Nothing is stored between calls.
 */
package com.garvora.tikbee.mvp.model.model.menu;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.VersionBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import callback.HttpCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import model.SettingModel;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

public class SystemModel implements SettingModel {

  /**
   * 退出登录
   */
  @Override
  public void logout(final Activity activity, Map<String, Object> params, final HttpCallback<CodeBean> callback) {
    // CodeBean is used raw here, so the callback gets only the wrapper with no typed payload.
    BaseObserver<CodeBean> observer = new BaseObserver<CodeBean>() {
      @Override
      protected void handleNext(CodeBean model) {
        if (null != callback) {
          callback.onSuccess(model);
        }
      }

      @Override
      protected void handleError(Throwable e) {
        String msg;
        // Network-level failures (timeout, refused connection) map to http_err1; anything else,
        // including failures unrelated to the connection, maps to http_err2.
        if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
          msg = activity.getResources().getString(R.string.http_err1);
        } else {
          msg = activity.getResources().getString(R.string.http_err2);
        }
        if (null != callback) {
          callback.onError(msg);
        }
      }
    };
    ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
    // The request goes through loginOut; this method itself clears no local state, leaving any
    // such work to the caller's onSuccess.
    apiService.loginOut().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * 版本升级
   */
  @Override
  public void checkVersion(final Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<VersionBean>> callback) {
    BaseObserver<CodeBean<VersionBean>> observer = new BaseObserver<CodeBean<VersionBean>>() {
      @Override
      protected void handleNext(CodeBean<VersionBean> model) {
        if (null != callback) {
          callback.onSuccess(model);
        }
      }

      @Override
      protected void handleError(Throwable e) {
        String msg;
        if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
          msg = activity.getResources().getString(R.string.http_err1);
        } else {
          msg = activity.getResources().getString(R.string.http_err2);
        }
        if (null != callback) {
          callback.onError(msg);
        }
      }
    };
    ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
    // Only checkVersion in this class forwards the caller's params to its ApiService call; the
    // VersionBean reply reaches the callback unchanged.
    apiService.checkVersion(params).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * 我知道了
   */
  @Override
  public void switchRemind(final Activity activity, Map<String, Object> params, final HttpCallback<CodeBean> callback) {
    BaseObserver<CodeBean> observer = new BaseObserver<CodeBean>() {
      @Override
      protected void handleNext(CodeBean model) {
        if (null != callback) {
          callback.onSuccess(model);
        }
      }

      @Override
      protected void handleError(Throwable e) {
        String msg;
        if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
          msg = activity.getResources().getString(R.string.http_err1);
        } else {
          msg = activity.getResources().getString(R.string.http_err2);
        }
        if (null != callback) {
          callback.onError(msg);
        }
      }
    };
    ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
    // setRemind takes no arguments, and the raw CodeBean reply is passed straight to onSuccess.
    apiService.setRemind().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }
}
