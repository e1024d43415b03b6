/*
 * Shows an example image in a zoomable view, opened at a scale computed for the device, with a
 * back control that closes the screen. It implements GrabView with a WalletPresenter, and both of
 * its view callbacks are left empty.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.EfficiencyBean;
import com.garvora.tikbee.bean.GrabDetailBean;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.menu.WalletPresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.BitmapUtils;
import com.garvora.tikbee.utils.StatusBarUtil;

import app.view.GrabView;

public class RespExampleActivity extends BaseMvpActivity<GrabView, WalletPresenter> implements GrabView {


    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @BindView(R.id.activity_resp_iv)
    SubsamplingScaleImageView scaleImageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resp_exp);
        StatusBarUtil.setTranslucentStatusBar(this);
        ButterKnife.bind(this);
        // The whole resource is decoded into one bitmap, and its dimensions feed the scale
        // calculation.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.resp_bg);
        float scale = BitmapUtils.calculateScale(bitmap, getcontext());
        // ImageViewState takes scale, centre point and orientation; here the centre is (0,0) in
        // source coordinates, with orientation 0 and so no rotation.
        scaleImageView.setImage(ImageSource.bitmap(bitmap),new ImageViewState(scale,new PointF(0.0f,0.0f),0));

    }


    @Override
    public void setWallent(EfficiencyBean bean) {

    }

    @Override
    public void setGrabDetail(GrabDetailBean detail) {

    }


    @OnClick({R.id.activity_resp_back_bt})
    public void onViewClicked(View view) {
        // Skips rapid repeat taps, on top of the debouncing click listener that the binding
        // installs.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Only the back button is wired to this handler, so the single case covers it.
        switch (view.getId()) {
            case R.id.activity_resp_back_bt:
                finish();
                break;
        }
    }

    @Override
    public Activity getcontext() {
        return this;
    }
}
