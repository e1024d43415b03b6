/*
 * Loads the data a ranking screen needs: app config, ranking tabs, a rank page config, the ranking
 * list and filter tabs, each through its own ApiService call. Each method pairs a BaseObserver
 * with a scheduler chain that runs the request on the io scheduler. The chain delivers the
 * CodeBean, or an error string, to the HttpCallback on the main thread. The error text is one of
 * two string resources, chosen by whether the throwable is a timeout or connection failure. The
 * class keeps no fields, so calls are independent and may overlap.
 */
package com.garvora.tikbee.mvp.model.model.menu;

import android.app.Activity;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.bean.RankBean;
import com.garvora.tikbee.bean.RankConfigBean;
import com.garvora.tikbee.bean.RankingFilterTabBean;
import com.garvora.tikbee.bean.TabBean;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.ApiService;
import com.garvora.tikbee.request.BaseObserver;

import callback.HttpCallback;
import app.model.IRankingModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

public class RankModelImpl implements IRankingModel {


    /**
     * Requests getAppConfig, which is called with no arguments, and returns the ConfigBean wrapped
     * in a CodeBean.
     */
    @Override
    public void loadConfig(Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<ConfigBean>> callback) {
        BaseObserver<CodeBean<ConfigBean>> observer = new BaseObserver<CodeBean<ConfigBean>>() {
            @Override
            protected void handleNext(CodeBean<ConfigBean> result) {
                // Without braces, the if guards only the onSuccess call. With a null callback, the
                // result is dropped.
                if (callback != null)
                    callback.onSuccess(result);
            }

            @Override
            protected void handleError(Throwable throwable) {
                String msg = "";
                // For example, a SocketTimeoutException from a slow server gives http_err1. An
                // IOException of any other kind fails both instanceof checks and gives http_err2.
                if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                    msg = activity.getResources().getString(R.string.http_err1);
                } else {
                    msg = activity.getResources().getString(R.string.http_err2);
                }
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        };
        // A fresh ApiService is created from ApiClient's Retrofit on each call.
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        // The request runs on the io scheduler and disposal happens there too. The observer's
        // handlers then run on the main thread.
        apiService.getAppConfig().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Calls getRankingTab with no arguments and returns the TabBean list inside the CodeBean.
     */
    @Override
    public void loadTabs(Activity activity, Object params, final HttpCallback<CodeBean<List<TabBean>>> callback) {
        BaseObserver<CodeBean<List<TabBean>>> observer = new BaseObserver<CodeBean<List<TabBean>>>() {
            @Override
            protected void handleNext(CodeBean<List<TabBean>> result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            protected void handleError(Throwable throwable) {
                String msg = "";
                if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                    msg = activity.getResources().getString(R.string.http_err1);
                } else {
                    msg = activity.getResources().getString(R.string.http_err2);
                }
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        };
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        apiService.getRankingTab().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadRankPageConfig(Activity activity, Object params, final HttpCallback<CodeBean<RankConfigBean>> callback) {
        BaseObserver<CodeBean<RankConfigBean>> observer = new BaseObserver<CodeBean<RankConfigBean>>() {
            @Override
            protected void handleNext(CodeBean<RankConfigBean> result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            protected void handleError(Throwable throwable) {
                String msg = "";
                if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                    msg = activity.getResources().getString(R.string.http_err1);
                } else {
                    msg = activity.getResources().getString(R.string.http_err2);
                }
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        };
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        // The config key is fixed in code, so this method always requests the same entry of the
        // common config. The RankConfigBean is whatever the server returns for that key.
        apiService.getCommonConfig("RIDER_RANK_PAGE_CONFIG").subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Loads the ranking list. params go to getRankingV2 exactly as given, and no defaults are added
     * here.
     */
    @Override
    public void loadRankList(Activity activity, Map<String, Object> params, final HttpCallback<CodeBean<List<RankBean>>> callback) {
        // The list comes back exactly as received in the CodeBean, with no sorting or filtering
        // here. Failures reach the caller only as a resource string.
        BaseObserver<CodeBean<List<RankBean>>> observer = new BaseObserver<CodeBean<List<RankBean>>>() {
            @Override
            protected void handleNext(CodeBean<List<RankBean>> result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            protected void handleError(Throwable throwable) {
                String msg = "";
                if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                    msg = activity.getResources().getString(R.string.http_err1);
                } else {
                    msg = activity.getResources().getString(R.string.http_err2);
                }
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        };
        ApiService api = ApiClient.getRetrofit(activity).create(ApiService.class);
        // The request is sent as soon as subscribe runs, and this method returns before any result
        // arrives.
        api.getRankingV2(params).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches a single RankingFilterTabBean, not a list, through getRankingFilterTab, which takes
     * no arguments.
     */
    @Override
    public void loadFilterTabs(Activity activity, Object params, final HttpCallback<CodeBean<RankingFilterTabBean>> callback) {
        BaseObserver<CodeBean<RankingFilterTabBean>> observer = new BaseObserver<CodeBean<RankingFilterTabBean>>() {
            @Override
            protected void handleNext(CodeBean<RankingFilterTabBean> result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            protected void handleError(Throwable throwable) {
                String msg = "";
                if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                    msg = activity.getResources().getString(R.string.http_err1);
                } else {
                    msg = activity.getResources().getString(R.string.http_err2);
                }
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        };
        ApiService apiService = ApiClient.getRetrofit(activity).create(ApiService.class);
        apiService.getRankingFilterTab().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
