/*
 * Fetches three account-related server responses (the level list, the wallet and the user's score)
 * and hands each to the caller's HttpCallback. Every method follows one pattern. It builds a
 * BaseObserver whose handleNext forwards the decoded CodeBean to onSuccess and whose handleError
 * turns the throwable into a localized message for onError. It then creates an ApiService from the
 * Retrofit instance that ApiClient returns for the activity, and subscribes. No fields are kept,
 * so the methods can be called in any order.
 */
package com.garvora.tikbee.mvp.model.model.menu;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.LevelBean;
import com.garvora.tikbee.bean.ScoreBean;
import com.garvora.tikbee.bean.WalletBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import callback.HttpCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import model.WalletModel;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

public class AccountModel implements WalletModel {

  /**
   * 获取等级说明
   */
  @Override
  public void getLevels(final Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<List<LevelBean>>> callback) {
    // The observer captures activity and callback; with a null callback the response is received
    // and then dropped without any notice.
    BaseObserver<CodeBean<List<LevelBean>>> observer = new BaseObserver<CodeBean<List<LevelBean>>>() {
      @Override
      protected void handleNext(CodeBean<List<LevelBean>> model) {
        if (null != callback) {
          callback.onSuccess(model);
        }
      }

      @Override
      protected void handleError(Throwable e) {
        String msg;
        // Timeouts and refused connections get the http_err1 message; any other throwable falls
        // back to http_err2, so callers never see the exception itself.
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
    // A new ApiService proxy is created on every call rather than kept in a field.
    ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
    // subscribeOn puts the network call on an IO thread, observeOn moves handleNext and
    // handleError onto the Android main thread so callbacks may touch views, and unsubscribeOn
    // keeps disposal off the main thread.
    apiService.getLevelList().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * 获取账户
   */
  @Override
  public void getWallet(final Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<WalletBean>> callback) {
    BaseObserver<CodeBean<WalletBean>> observer = new BaseObserver<CodeBean<WalletBean>>() {
      @Override
      protected void handleNext(CodeBean<WalletBean> model) {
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
    // This uses the same chain as getLevels, so the callback threading is identical.
    apiService.getAccount().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * 获取积分+等级
   */
  @Override
  public void getScore(final Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<ScoreBean>> callback) {
    // handleNext passes the CodeBean through untouched, so reading its status and the ScoreBean
    // payload is up to the callback.
    BaseObserver<CodeBean<ScoreBean>> observer = new BaseObserver<CodeBean<ScoreBean>>() {
      @Override
      protected void handleNext(CodeBean<ScoreBean> model) {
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
    apiService.getUserScore().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }
}
