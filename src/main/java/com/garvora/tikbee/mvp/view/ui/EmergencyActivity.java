/*
 * Shows a full-screen message from the dialog_other_login layout, with the back key disabled. The
 * message text can come from the EmergencyInfo intent extra. onCreate calls AppUtils.setLocked
 * with false, and a click on the login-again text calls it with true. The click handler itself
 * does not finish the activity.
 */
package com.garvora.tikbee.mvp.view.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.CancelOrderPresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.StatusBarUtil;

import app.view.EmptyView;

public class EmergencyActivity extends BaseMvpActivity<EmptyView, CancelOrderPresenter> implements EmptyView {

    @BindView(R.id.dialog_other_info)
    TextView dialogOtherInfo;

    @BindView(R.id.dialog_other_login_again)
    TextView dialogOtherLoginAgain;

    @BindView(R.id.dialog_start_work_layout)
    LinearLayout dialogStartWorkLayout;

    @Override
    public Dialog getLoadingDialog() {
        // Returns the dialog field inherited from BaseMvpActivity.
        return dialog;
    }

    @Override
    protected CancelOrderPresenter createPresenter() {
        return new CancelOrderPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.translucent);
        StatusBarUtil.setTranslucentStatusBar(this);
        AppUtils.setLocked(this, false);
        setContentView(R.layout.dialog_other_login);
        ButterKnife.bind(this);
        // The text is only replaced when the extra is present; without it the layout's own text
        // stays.
        if (getIntent().hasExtra("EmergencyInfo"))
            dialogOtherInfo.setText(getIntent().getStringExtra("EmergencyInfo"));

        presenter.release();

    }

    /**
     * Left empty, so the back key neither finishes this screen nor reaches the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick(R.id.dialog_other_login_again)
    public void onViewClicked() {
        AppUtils.setLocked(this, true);
    }

    @Override
    public Activity getcontext() {
        return this;
    }
}
