/*
 * Requests today's rider orders from the server and delivers the CodeBean-wrapped list of
 * OrderBean.RiderOrderVOS to an HttpCallback. It uses the same observer-then-subscribe pattern as
 * the other menu models, with the request on an IO thread and the callback on the main thread.
 */
package com.garvora.tikbee.mvp.model.model.menu;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.OrderBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;
import callback.HttpCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import model.OrderListModel;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

public class RiderOrderModel implements OrderListModel {

  /**
   * 获取订单
   */
  @Override
  public void getOrderList(final Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<List<OrderBean.RiderOrderVOS>>> callback) {
    BaseObserver<CodeBean<List<OrderBean.RiderOrderVOS>>> observer = new BaseObserver<CodeBean<List<OrderBean.RiderOrderVOS>>>() {
      @Override
      protected void handleNext(CodeBean<List<OrderBean.RiderOrderVOS>> model) {
        if (null != callback) {
          callback.onSuccess(model);
        }
      }

      @Override
      protected void handleError(Throwable e) {
        String msg;
        // Only SocketTimeoutException and ConnectException select http_err1; every other failure
        // reports http_err2.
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
    // Unlike the account calls, the caller's params map is forwarded unchanged to getTodayOrders
    // as the request's arguments.
    apiService.getTodayOrders(params).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }
}
