/*
 * Supplies an RxActivity base that creates and attaches a presenter, builds a loading dialog,
 * clears pending notifications and shows short-lived tip dialogs. onCreate gets the presenter from
 * createPresenter and attaches this activity as its view, and onDestroy detaches it. Both
 * showDialogInformation variants share infoDialog, so at most one tip is visible, and each tip
 * closes itself after 1.5 seconds.
 */
package com.garvora.tikbee.mvp.base;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.Nullable;

import com.garvora.tikbee.R;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.DialogUtil;
import com.garvora.tikbee.utils.NotificationUtils;
import com.trello.rxlifecycle2.components.RxActivity;

import locale.AppConfigHelper;

/**
 * Activity 基类.
 */
public abstract class BaseMvpActivity<V extends MvpView, P extends BasePresenter<V>> extends RxActivity implements MvpView{

    /**
     * Holds the tip dialog that is showing or was shown last; both tip methods check it so that
     * tips do not stack.
     */
    protected Dialog infoDialog;
    public Dialog dialog;

    protected P presenter;

    protected abstract P createPresenter();

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by AppConfigHelper before the activity uses it, so resources
        // resolve through the wrapped context.
        super.attachBaseContext(AppConfigHelper.wrapContext(newBase));
    }

    public void back(View view){
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created only once per instance, and because attachView gets this
        // through an unchecked cast, the subclass must implement V.
        if (this.presenter == null) {
            this.presenter = createPresenter();
        }
        setTheme(R.style.AppTheme);
        this.presenter.attachView((V) this);

        dialog = DialogUtil.createLoadingDialog(this,getResources().getString(R.string.load));
        int notifyId = AppUtils.getNotifyCount(this);

        // When the stored count is positive, all of this app's notifications are cancelled and
        // both the count and the badge are set to 0, so a later onCreate skips this block.
        if (notifyId > 0) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            AppUtils.setNotifyCount(this, 0);

            NotificationUtils.setBadgeCount(0, this);
        }
    }

    @Override
    protected void onDestroy() {
        // The tip is closed before super.onDestroy so its window does not outlive the activity.
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
        super.onDestroy();
        if (null != presenter) {
            this.presenter.detachView();
        }
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showDialogInformation(String msg, boolean successTip){
        // While a tip is on screen, the new message is dropped rather than queued.
        if(infoDialog != null && infoDialog.isShowing()){
            return;
        }
        int iconId;
        if (successTip) {
            iconId = R.mipmap.cancel_success;
        } else {

            iconId = R.mipmap.cancel_success_1;
        }
        this.infoDialog = DialogUtil.createTipsDialog(getcontext(),msg, iconId);
        this.infoDialog.show();
        // Because the interval equals the total length, the timer mainly works as a 1.5 s delay
        // before onFinish.
        new CountDownTimer(1500L, 1500L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

                // 延迟后执行的动作
                if (getcontext() != null) {
                    // This runs only when getcontext returned non-null; otherwise the tip is left
                    // as it is.
                    if (infoDialog != null && infoDialog.isShowing()) {
                        infoDialog.dismiss();
                    }
                }

            }

        }.start();
    }

    @Override
    public void showDialogInformation(String msg, boolean successTip, CountDownListener listener){
        if(infoDialog != null && infoDialog.isShowing()){
            return;
        }
        int iconId;
        if (successTip) {
            iconId = R.mipmap.cancel_success;
        } else {

            iconId = R.mipmap.cancel_success_1;
        }
        this.infoDialog = DialogUtil.createTipsDialog(getcontext(),msg, iconId);
        this.infoDialog.show();
        new CountDownTimer(1500L, 1500L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // 延迟后执行的动作
                if (getcontext() != null) {
                    if (infoDialog != null && infoDialog.isShowing()) {
                        infoDialog.dismiss();
                    }
                }
                // The listener receives successTip even when the dialog was already closed or the
                // context is gone.
                if(listener != null) {
                    listener.onFinish(successTip);
                }
            }

        }.start();
    }
}
