/*
 * Hosts the rider-message web page in the view's WebView and hands the page the app's login data.
 * release() configures the WebView, loads the "url" intent extra, attaches both clients and sets
 * the title from the "title" extra. When a page whose URL starts with the message delete URL
 * finishes loading, injectToken() passes a JSON object to the page's getAppToken function.
 * Custom-scheme links from the page close the screen, are swallowed, or open the login screen.
 */
package com.garvora.tikbee.mvp.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.garvora.tikbee.bean.WebViewBean;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.ActivityHolder;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.utils.LogUtils;
import com.garvora.tikbee.utils.AppUtils;

public class RiderMsgWebPresenter extends BasePresenter<web.RiderMsgWebView> {
    private WebSettings webSettings;
    private ActivityHolder webModel = new ActivityHolder();
    private String currentUrl;
    /**
     * Set once the page's JavaScript call has returned a value.
     */
    boolean tokenInjected = false;
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (RiderMsgWebPresenter.this.view == null) {
                return;
            }
            // Only pages under the message delete URL receive the token; other pages load without
            // it.
            if (url != null && url.startsWith(ApiClient.getMsgDeleteUrl())) {
                injectToken();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (RiderMsgWebPresenter.this.view == null) {
                return false;
            }
            // Checks run in order with contains(), so a link is matched by the first scheme string
            // it includes anywhere; each matched link returns true so the WebView does not try to
            // load it.
            if (url.contains("shanfeng://toback")) {
                RiderMsgWebPresenter.this.view.getcontext().finish();
                return true;
            }
            if (url.contains("shanfeng://navigationHeight=")) {
                return true;
            }
            if (url.contains("shanfeng://login")) {
                AppUtils.goToLogin(RiderMsgWebPresenter.this.view.getcontext(), true);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Tracks the page actually shown, which can differ from the first loaded URL after
            // navigation.
            currentUrl = view.getUrl();
        }
    };

    private void configureWebSettings() {
        webSettings = view.getWebview().getSettings();
        // JavaScript must be on for evaluateJavascript() in injectToken() to run the page's
        // function.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDisplayZoomControls(true);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        // 设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);


    }

    /**
     * Opens the given activity class; does nothing once the view is gone.
     */
    @Override
    public void initModel(Class clz) {
        if (view == null) {
            return;
        }
        Intent i = new Intent(view.getcontext(), clz);
        view.getcontext().startActivity(i);
    }

    /**
     * Set-up step; the "url" extra is read twice, once to remember it as currentUrl and once to
     * load it.
     */
    @Override
    public void release() {
        webModel.setActivity(view.getcontext());
        configureWebSettings();
        currentUrl = view.getcontext().getIntent().getStringExtra("url");
        view.getWebview().loadUrl(view.getcontext().getIntent().getStringExtra("url"));
        view.getWebview().setWebChromeClient(chromeClient);
        view.getWebview().setWebViewClient(webViewClient);
        if (view.getcontext().getIntent().hasExtra("title")) {
            view.getTitleTv().setText(view.getcontext().getIntent().getStringExtra("title"));
        }
    }

    /**
     * Builds the payload with an empty string in place of a missing token, plus the IMEI, source
     * "android", page type "riderMsg" and navigation-bar height, and serialises it with Gson. The
     * JSON is spliced in as a literal argument of getAppToken, and the call is posted to run on
     * the WebView's thread.
     */
    public void injectToken() {
        if (view == null) {
            return;
        }
        WebViewBean webViewBean = new WebViewBean();
        if (AppUtils.getToken(view.getcontext()) == null) {
            webViewBean.setToken("");
        } else {
            webViewBean.setToken(AppUtils.getToken(view.getcontext()));
        }
        webViewBean.setImei(AppUtils.getImei(view.getcontext()));
        webViewBean.setSource("android");
        webViewBean.setPageType("riderMsg");
        webViewBean.setNavigationHeight(AppUtils.getNavigationHeight(view.getcontext()));
        String json = new Gson().toJson(webViewBean);
        try {
            view.getWebview().post(new Runnable() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                public void run() {
                    view.getWebview().evaluateJavascript("javascript:getAppToken(" + json + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtils.log("value", value);
                            tokenInjected = true;
                        }
                    });
                }
            });
        } catch (Exception ex) {

        }

    }
}
