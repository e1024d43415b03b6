/*
 * Hosts an in-app web page with a title bar and a back button, as the view for
 * RiderMsgWebPresenter. The presenter gets the WebView, the title text and the activity through
 * the RiderMsgWebView getters. onCreate hands control to it through presenter.release once the
 * views are bound. Back steps through the WebView's own history before leaving.
 */
package com.garvora.tikbee.mvp.view.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.RiderMsgWebPresenter;
import com.garvora.tikbee.utils.StatusBarUtil;

import web.RiderMsgWebView;

public class WebViewActivity extends BaseMvpActivity<RiderMsgWebView, RiderMsgWebPresenter> implements RiderMsgWebView {

    @BindView(R.id.activity_webview_title)
    TextView activityWebviewTitle;
    @BindView(R.id.wx_webview)
    WebView wxWebview;


    @Override
    protected RiderMsgWebPresenter createPresenter() {
        return new RiderMsgWebPresenter();
    }

    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }

    @Override
    public TextView getTitleTv() {
        return activityWebviewTitle;
    }

    @Override
    public WebView getWebview() {
        return wxWebview;
    }

    @Override
    public Activity getcontext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, two back presses return to the first page and a
        // third closes the activity.
        if (wxWebview.canGoBack()) {
            wxWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * setContentView and bind must come before presenter.release(), because getWebview returns null until
     * binding.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatusBar(this);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        presenter.release();
    }


    /**
     * The toolbar back button closes the activity at once and skips the web history.
     */
    @OnClick(R.id.activity_webview_back)
    public void onViewClicked() {
        finish();
    }
}
