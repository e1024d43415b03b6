/*
 * Builds and caches the OkHttp client and Retrofit instance behind the API calls, and builds the
 * web-page URLs the app opens. getRetrofit stores the caller's context in a static field that the
 * interceptor reads, reuses the cached Retrofit until the saved base URL changes, and plugs in the
 * single client from getHttpClient. Every request passes through AuthInterceptor, which adds
 * device and rider headers. On a 401 reply it logs out of OpenIM, clears the login state and sends
 * the rider to the login screen.
 */
package com.garvora.tikbee.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garvora.tikbee.MyApplication;
import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.custom.im.IMManager2;
import com.garvora.tikbee.mvp.view.ui.EmergencyActivity;
import com.garvora.tikbee.mvp.view.ui.OpenActivity;
import com.garvora.tikbee.mvp.view.ui.login.LoginActivity;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.NumberTypeAdapter;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
     /**
      * getRetrofit takes its URL from AppUtils.getBaseUrl rather than reading these fields itself.
      */
     public static String prodBaseUrl = "https://dis.delivery.example/";
     public static String testBaseUrl = "https://test.delivery.example/rider/";
    /**
     * The default server: requests go to the saved base URL (AppUtils.getBaseUrl), which falls back
     * to this one.
     */
    public static String baseUrl = "https://dis.delivery.example/";

    /**
     * Cached instance, replaced by getRetrofit whenever the saved base URL differs from the one it
     * was built with.
     */
    private static Retrofit retrofit;
    /**
     * Built once by getHttpClient and handed to every Retrofit built later, so the interceptor and
     * timeouts carry over when the base URL changes.
     */
    private static OkHttpClient client;
    /**
     * Overwritten on each getRetrofit call; AuthInterceptor falls back to the application context
     * while it is still null, e.g. when getHttpClient is used before any getRetrofit call.
     */
    private static Context appContext;

    private static final String[] certAssetNames = {
            "app2.yuejianchina.com.cer"
    };

    private static final String[] trustedHosts = {
            "dis.delivery.example",
            "m.delivery.example",
            "pic.delivery.example"
    };



    /**
     * Opens one stream per asset name, in the same order. Returns null when the context or the
     * names are missing or empty, or when any asset fails to open. The caller owns the returned
     * streams and must close them.
     */
    public static InputStream[] openAssetStreams(Context context, String... certAssetNames) {
        if (context == null || certAssetNames == null || certAssetNames.length <= 0) return null;
        try {
            InputStream[] certificates = new InputStream[certAssetNames.length];
            for (int i = 0; i < certAssetNames.length; i++) {
                certificates[i] = context.getAssets().open(certAssetNames[i]);
            }
            return certificates;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    private static String getToken() {
        return AppUtils.getToken(appContext);
    }

    /**
     * 带拦截器的httpclient
     */
    public static OkHttpClient getHttpClient() {
        // Lazy single instance: only the first call builds the client, so the settings below apply
        // once and later calls get the same object.
        if (client == null) {
            OkHttpClient.Builder client2 = new OkHttpClient.Builder();
            // Lets OkHttp silently retry after connection-level failures, such as a stale pooled
            // connection.
            client2.retryOnConnectionFailure(true);
            // As a network interceptor it runs for each network attempt, including retries and
            // redirects, and sees the request after OkHttp has added its own headers.
            client2.addNetworkInterceptor(new AuthInterceptor());
            client2.connectTimeout(15, TimeUnit.SECONDS);
            client2.readTimeout(15, TimeUnit.SECONDS);
            client2.writeTimeout(15, TimeUnit.SECONDS);
            client = client2.build();
        }
        return client;
    }

    /**
     * 隐私协议
     */
    public static String getPrivacyAgreementUrl(Context context) {
        String url = "https://m.delivery.example/rider/privacy-agreement.html";
        int dp_20 = context.getResources().getDimensionPixelOffset(R.dimen.sw_20dp);
        int statusBarHeight = AppUtils.getStatusBarHeight(context) + dp_20;
        // The page is told how much top space to leave: status bar height plus 20dp in pixels,
        // capped at 100. E.g. a 72 px bar plus 40 px gives 112, clamped to 100, while 24 + 40 = 64
        // is sent unchanged.
        statusBarHeight = statusBarHeight >= 100 ? 100 : statusBarHeight;
        return url + "?navigationHeight=" + statusBarHeight + "&toback=1";
    }

    /**
     * 扣分规则页面
     */
    public static String getFineRulesUrl(Context context) {
        String url = "https://m.delivery.example/rider/fine-rules.html";
        int dp_20 = context.getResources().getDimensionPixelOffset(R.dimen.sw_20dp);
        // Same height calculation and cap of 100 as in getPrivacyAgreementUrl.
        int statusBarHeight = AppUtils.getStatusBarHeight(context) + dp_20;
        statusBarHeight = statusBarHeight >= 100 ? 100 : statusBarHeight;
        return url + "?navigationHeight=" + statusBarHeight + "&toback=1";
    }

    /**
     * 计费规则页面
     */
    public static String getBillingRulesUrl(Context context) {
        String url = "https://m.delivery.example/rider/billing-rules.html";
        int dp_20 = context.getResources().getDimensionPixelOffset(R.dimen.sw_20dp);
        int statusBarHeight = AppUtils.getStatusBarHeight(context) + dp_20;
        // Same height calculation and cap of 100 as in getPrivacyAgreementUrl.
        statusBarHeight = statusBarHeight >= 100 ? 100 : statusBarHeight;
        return url + "?navigationHeight=" + statusBarHeight + "&toback=1";
    }


    /**
     * 骑手协议
     */
    public static String getRiderAgreementUrl(Context context) {
        String url = "https://m.delivery.example/rider/rider-agreement.html";
        int dp_20 = context.getResources().getDimensionPixelOffset(R.dimen.sw_20dp);
        int statusBarHeight = AppUtils.getStatusBarHeight(context) + dp_20;
        // Same height calculation and cap of 100 as in getPrivacyAgreementUrl.
        statusBarHeight = statusBarHeight >= 100 ? 100 : statusBarHeight;
        return url + "?navigationHeight=" + statusBarHeight + "&toback=1";
    }

    /**
     * 消息删除
     */
    public static String getMsgDeleteUrl() {
        // Returns a prefix ending in id=; the caller appends the message id.
        return "https://m.delivery.example/rider/msg-del.html?id=";
    }

    /**
     * 带token的retrofit
     */
    public static Retrofit getRetrofit(Context context) {
        // Stored for the interceptor's header lookups, so the context of the most recent caller is
        // the one used.
        appContext = context;
        String url = AppUtils.getBaseUrl(context);
        // Compares the cached instance's base URL string with the saved one. E.g. after the saved
        // URL is switched to the test server the strings differ and a new Retrofit is built; with
        // an unchanged URL the cached one is returned. Retrofit requires the base URL to end in a
        // slash.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            GsonBuilder gson = new GsonBuilder();
            // Lenient parsing accepts slightly malformed JSON; NumberTypeAdapter is applied to
            // values read into fields declared as Number.
            gson.setLenient();
            gson.registerTypeAdapter(Number.class, new NumberTypeAdapter());
            Gson gAdapter = gson.create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(gAdapter))
                    .client(getHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }

        return retrofit;
    }


    /**
     * Adds device and rider headers to each request and turns a 401 reply into a forced return to
     * the login screen.
     */
    private static class AuthInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            okhttp3.Response response = null;
            try {
                //防空指针
                if (appContext == null) {
                    // The header lookups below need a context, so the application context is used
                    // when getRetrofit has not set one yet.
                    appContext = MyApplication.getContext();
                }


                Request.Builder requestBuilder = chain.request().newBuilder();
                requestBuilder.addHeader("imei", AppUtils.getImei(appContext));
                // Rider-Token is added only once a token is stored; imei and source go on every
                // request.
                if (AppUtils.getRiderToken(appContext) != null)
                    requestBuilder.addHeader("Rider-Token", AppUtils.getRiderToken(appContext));
                requestBuilder.addHeader("source", "android");
                Request request = requestBuilder.build();
                response = chain.proceed(request);
                // On a 401 the body is parsed as a CodeBean and its msg and data are handed on;
                // the response itself is still returned to the caller.
                if (response.code() == 401) {
                    // peekBody copies the body without consuming it, so the Retrofit converter can
                    // still read it afterwards.
                    String body = response.peekBody(Long.MAX_VALUE).string();
                    Gson gson = new Gson();
                    CodeBean codeBean = gson.fromJson(body, CodeBean.class);
                    handleUnauthorized(codeBean.getmsg(), (String) codeBean.getData());
                }
            } catch (Exception e) {
                // An IOException raised before any response exists is rethrown so OkHttp and
                // Retrofit report the network failure. Any exception raised once a response
                // exists, e.g. the 401 body failing to parse, is dropped and the response is
                // returned unchanged.
                if (response == null && e instanceof IOException) {
                    throw (IOException) e;
                }
            }
            return response;
        }


        /**
         * Synchronized on the interceptor instance, so two 401 replies arriving together run this
         * one after the other, not interleaved.
         */
        private synchronized void handleUnauthorized(String uid, String msg) {
            Activity aty = MyApplication.mApp.getCurActivity();
            // The login broadcast goes out on every 401, before the screen checks below.
            aty.sendBroadcast(new Intent("com.garvora.tikbee.login"));
            // No redirect happens when the current screen is the emergency, open or login screen,
            // or when the activity count is zero.
            if (aty instanceof EmergencyActivity || aty instanceof OpenActivity ||
                    aty instanceof LoginActivity || MyApplication.mApp.getActivityCount() == 0) {
                return;
            }

            // IM logout is started, IM state cleared and the stored login certificate dropped, all
            // before the login screen is launched.
            logoutOpenIM(uid, msg);
            IMManager2.clear();
            MyApplication.mApp.loginCertificate = null;
            Intent intent = new Intent(aty, LoginActivity.class);
            // CLEAR_TASK together with NEW_TASK wipes the existing back stack, so Back from the
            // login screen cannot return to a signed-in screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            aty.startActivity(intent);
        }

    }

    /**
     * Logout is not awaited: the caller moves straight on to IMManager2.clear and the login
     * screen while this completes.
     */
    private static void logoutOpenIM(String msg, String id) {
        // Both callbacks are empty, so a failed logout is neither retried nor reported.
        OpenIMClient.getInstance().logout(new OnBase<String>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(String s) {

            }
        });
    }
}
