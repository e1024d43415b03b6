/*
 * Shows the splash for 1.5 seconds, then opens the main pager when logged in, the login screen
 * when the rules are accepted, and the rule screen otherwise, finishing the splash in each case.
 * Both flags are read once in release(), before the timer starts, so changes during the delay are
 * not seen.
 */
package com.garvora.tikbee.mvp.presenter;

import android.content.Intent;
import android.os.CountDownTimer;

import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.EmptyModel;
import com.garvora.tikbee.mvp.view.ui.RuleActivity;
import com.garvora.tikbee.mvp.view.ui.login.LoginActivity;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.utils.AppUtils;

public class SplashPresenter extends BasePresenter<app.view.EmptyView> {
    boolean loggedIn;
    /**
     * Holds the result of AppUtils.isRuleAccepted; when true, a logged-out user goes to login
     * instead of the rule screen.
     */
    boolean firstLaunch;
    Intent intent;
    model.SettingsModel settingsModel = new EmptyModel();
    @Override
    public void initModel(Class clz) {

    }

    @Override
    public void release() {
        loggedIn = AppUtils.isLoggedIn(view.getcontext());
        firstLaunch = AppUtils.isRuleAccepted(view.getcontext());
        // The interval equals the total, so the timer acts as a single 1500 ms delay and onTick
        // has nothing to do.
        new CountDownTimer(1500, 1500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (loggedIn) {
                    intent = new Intent(view.getcontext(), MainPagerActivity.class);
                    // Asks the main pager to refresh when it opens.
                    intent.putExtra("refresh", true);
                    view.getcontext().startActivity(intent);
                    view.getcontext().finish();

                } else if (firstLaunch) {
                    intent = new Intent(view.getcontext(), LoginActivity.class);
                    view.getcontext().startActivity(intent);
                    view.getcontext().finish();
                } else {
                    intent = new Intent(view.getcontext(), RuleActivity.class);
                    view.getcontext().startActivity(intent);
                    view.getcontext().finish();
                }
            }
        }.start();
    }
}
