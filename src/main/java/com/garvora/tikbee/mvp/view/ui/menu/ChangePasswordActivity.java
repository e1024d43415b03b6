/*
 * Collects the old, new and confirmation passwords from three text fields and hands the change to
 * ChangePasswordPresenter. The confirm button only calls presenter.changePassword, and the
 * presenter reads the values back through getOldPsw, getNewPsw and getConfirmPsw. Back closes the
 * screen.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.view.PasswordView;

import com.garvora.tikbee.R;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.menu.ChangePasswordPresenter;
import com.garvora.tikbee.utils.AppUtils;

public class ChangePasswordActivity extends BaseMvpActivity<PasswordView, ChangePasswordPresenter> implements PasswordView {
    @BindView(R.id.activity_change_confirm_bt)
    Button activityChangeConfirmBt;
    @BindView(R.id.activity_change_old_password_ed)
    EditText activityChangeOldPasswordEd;
    @BindView(R.id.activity_change_new_password_ed)
    EditText activityChangeNewPasswordEd;
    @BindView(R.id.activity_change_confirm_password_ed)
    EditText activityChangeConfirmPasswordEd;

    @Override
    protected ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Bind must come after setContentView, otherwise the required lookups in the binding
        // throw.
        ButterKnife.bind(this);
    }

    /**
     * The fast-click check covers both buttons. It sits on top of the debouncing listener that the
     * binding already installs on each view.
     */
    @OnClick({R.id.activity_change_back, R.id.activity_change_confirm_bt})
    public void onViewClicked(View view) {
        // Ignore rapid repeated clicks
        if (AppUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.activity_change_back:
                this.finish();
                break;
            case R.id.activity_change_confirm_bt:
                presenter.changePassword();
                break;
        }
    }

    /**
     * Returns the field's raw text. No trimming, emptiness check or comparison with the other
     * fields is done here.
     */
    @Override
    public String getOldPsw() {
        return activityChangeOldPasswordEd.getText().toString();
    }

    @Override
    public String getNewPsw() {
        return activityChangeNewPasswordEd.getText().toString();
    }

    @Override
    public String getConfirmPsw() {
        return activityChangeConfirmPasswordEd.getText().toString();
    }

    /**
     * The presenter obtains its Activity through this, which returns the screen itself.
     */
    @Override
    public Activity getcontext() {
        return this;
    }

    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }
}
