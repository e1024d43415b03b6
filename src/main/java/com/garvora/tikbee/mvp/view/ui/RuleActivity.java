/*
 * Shows the rules screen that comes before login. Agreeing requests location, phone-state,
 * storage, image and notification permissions through XXPermissions. The result callback starts
 * push, records the agreement with AppUtils and opens LoginActivity. Disagreeing closes the
 * screen, and the two agreement links open WebViewActivity with a URL and title. A permission
 * popup can be built whose buttons either dismiss it or open the system app-details settings.
 */
package com.garvora.tikbee.mvp.view.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.XXPermissions;
import com.garvora.tikbee.MyApplication;
import com.garvora.tikbee.R;
import com.garvora.tikbee.mvp.view.ui.login.LoginActivity;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.PopupUtils;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import java.util.List;

public class RuleActivity extends RxFragmentActivity {

    @BindView(R.id.activity_rule_agree)
    TextView agreeRule;
    @BindView(R.id.notification)
    View notification;
    PopupWindow permissionPopup;
    /**
     * Set true in onCreate and cleared by the first partial grant, so only one partial result
     * leads on to login.
     */
    boolean agreed;

    /**
     * READ_MEDIA_IMAGES and POST_NOTIFICATIONS belong to Android 13 (TIRAMISU), the same level at
     * which onCreate shows the notification row.
     */
    private String[] getPermissionList() {
        return new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.POST_NOTIFICATIONS
        };
    }

    /**
     * If every permission is granted the user moves on at once; if some are refused, the move
     * happens only while agreed is still true. For example, on a first partial grant agreed is
     * true, so the user proceeds and agreed becomes false. finish closes this screen after
     * LoginActivity starts.
     */
    private void onPermissionResult(List<String> permissions, boolean all) {
        if (all) {
            MyApplication.JPushInit();
            AppUtils.setRulesAgreed(this, true);
            gotoActivity(LoginActivity.class);
            finish();
        } else {
            if (agreed) {
                MyApplication.JPushInit();
                agreed = false;
                AppUtils.setRulesAgreed(this, true);
                gotoActivity(LoginActivity.class);
                finish();
            }
        }
    }

    private void dismissPopup(View v) {
        permissionPopup.dismiss();
    }

    /**
     * Builds a package: URI from the app's package name to open its system detail page, then
     * closes the given activity.
     */
    private void openAppSettings(Activity oActivity, View v) {
        permissionPopup.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", oActivity.getPackageName(), null));
        oActivity.startActivity(intent);
        oActivity.finish();
    }

    private void showPermissionPopup(Activity activity) {
        // Leaves a popup that is already on screen alone instead of building another.
        if ((null != permissionPopup) && permissionPopup.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_permission, null, false);
        permissionPopup = PopupUtils.createPopup(view);

        // Both handlers read permissionPopup when clicked, so they act on whichever popup the
        // field holds at that moment.
        view.findViewById(R.id.dialog_disagree).setOnClickListener(this::dismissPopup);
        view.findViewById(R.id.dialog_agree).setOnClickListener(v -> openAppSettings(activity, v));
    }

    public void getPermissions() {
        XXPermissions.with(this)
                .permission(getPermissionList())
                .request(this::onPermissionResult);
    }

    public void gotoActivity(Class activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * Passes the page address and heading as the url and title extras.
     */
    public void gotoWeb(Class activityClass, String url, String title) {
        Intent in = new Intent(this, activityClass);
        in.putExtra("url", url);
        in.putExtra("title", title);
        startActivity(in);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);
        ButterKnife.bind(this);
        // Below Android 13 notifications need no runtime grant, so that row is hidden.
        notification.setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? View.GONE : View.VISIBLE);
        // Enables the single partial-grant path in onPermissionResult.
        agreed = true;

    }


    @OnClick({R.id.activity_rule_agree, R.id.activity_rule_user_agreement, R.id.activity_rule_privacy_agreement, R.id.activity_rule_disagree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_rule_agree:
                getPermissions();
                break;
            case R.id.activity_rule_disagree:
                finish();
                break;
            case R.id.activity_rule_user_agreement:
                gotoWeb(WebViewActivity.class, ApiClient.getRiderAgreementUrl(this), getString(R.string.User_Agreement));
                break;
            case R.id.activity_rule_privacy_agreement:
                gotoWeb(WebViewActivity.class, ApiClient.getPrivacyAgreementUrl(this), getString(R.string.Privacy_Policy));
                break;
        }
    }
}
