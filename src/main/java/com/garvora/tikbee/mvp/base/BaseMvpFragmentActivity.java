/*
 * Gives a FragmentActivity base that wraps the base context, then creates and attaches a presenter
 * in onCreate. onCreate also builds a loading dialog and clears notifications when a stored count
 * is positive. Tip dialogs stay on screen for 1.5 seconds, and infoDialog ensures at most one is
 * visible. onDestroy detaches the presenter and then closes both dialogs.
 */
package com.garvora.tikbee.mvp.base;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.annotation.Nullable;

import com.garvora.tikbee.R;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.DialogUtil;
import com.garvora.tikbee.utils.NotificationUtils;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import locale.AppConfigHelper;

/**
 * FragmentActivity基类.
 *
 */
public abstract class BaseMvpFragmentActivity<V extends MvpView, P extends BasePresenter<V>> extends RxFragmentActivity implements MvpView {
    /**
     * The presenter is set in onCreate and not replaced later, because creation is skipped when
     * one already exists.
     */
    public P presenter;

    public Dialog dialog;

    protected abstract P createPresenter() ;

    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so every later resource lookup goes through the wrapped
        // context.
        super.attachBaseContext(AppConfigHelper.wrapContext(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.presenter == null) {
            this.presenter = createPresenter();
        }
        setTheme(R.style.AppTheme);
        // The unchecked cast requires subclasses to implement their view type V.
        this.presenter.attachView((V) this);

        dialog = DialogUtil.createLoadingDialog(this,getResources().getString(R.string.load));

        int notifyId = AppUtils.getNotifyCount(this);
        // A positive count leads to cancelling all of this app's notifications and to setting the
        // stored count and the badge to 0.
        if (notifyId > 0) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            AppUtils.setNotifyCount(this, 0);

            NotificationUtils.setBadgeCount(0, this);
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, so RxFragmentActivity emits DESTROY before the presenter is
        // detached.
        super.onDestroy();
        if (null != this.presenter) {
            this.presenter.detachView();
        }
        // Dismisses the loading and tip dialogs so they are not left attached to a destroyed Activity window.
        if(dialog != null) {
            dialog.dismiss();
        }
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
        System.gc();
    }

    /**
     * Holds the last tip dialog shown; its isShowing state decides whether a new tip may appear.
     */
    private Dialog infoDialog;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showDialogInformation(String msg, boolean successTip){
        // While a tip is showing, further calls return at once and their message is lost.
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
        // This 1.5 s timer has an interval equal to its length, and its onFinish closes the tip.
        new CountDownTimer(1500L, 1500L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // 延迟后执行的动作
                if (getcontext() != null) {
                    // This runs only when getcontext returned non-null; otherwise the dismiss is
                    // skipped.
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
                // Timer ticks are forwarded to the caller only when a listener was given.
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
                if(listener != null) {
                    // This is called after the dismiss attempt and passes the original successTip.
                    listener.onFinish(successTip);
                }
            }

        }.start();
    }
}
