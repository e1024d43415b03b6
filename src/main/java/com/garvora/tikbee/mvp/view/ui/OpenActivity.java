/*
 * Shows the activity_open layout under a translucent status bar. Once the view is set, it calls
 * release on the SplashPresenter made by createPresenter.
 */
package com.garvora.tikbee.mvp.view.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.garvora.tikbee.R;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.SplashPresenter;
import com.garvora.tikbee.utils.StatusBarUtil;

import app.view.EmptyView;

public class OpenActivity extends BaseMvpActivity<EmptyView, SplashPresenter> implements EmptyView {
    @Override
    public Dialog getLoadingDialog() {
        // Returns the dialog field inherited from BaseMvpActivity.
        return dialog;
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatusBar(this);
        setContentView(R.layout.activity_open);
        presenter.release();
    }

    @Override
    public Activity getcontext() {
        // Returns this activity for callers of the EmptyView interface.
        return this;
    }
}
