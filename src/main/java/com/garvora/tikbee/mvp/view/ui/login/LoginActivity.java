/*
 * Runs the login screen. On creation it may ask the system to exempt the app from battery
 * optimization, offers an auto-start prompt until it is answered once, sets the version label and
 * asks the presenter to check the version. Clicks on the bound views are routed through
 * onViewClicked to the presenter, and login only proceeds once the agreement toggle is selected.
 * When showUpdateDialog is called and the user picks update, storage permissions are requested and
 * startDownload writes the APK under the app files directory. The shared DownloadCallbackHandler
 * then shows progress and installs the file. The getters expose views and input to the presenter.
 */
package com.garvora.tikbee.mvp.view.ui.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.XXPermissions;
import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.VersionBean;
import com.garvora.tikbee.custom.views.CircleImageView;
import com.garvora.tikbee.dialog.Confirm4Dialog;
import com.garvora.tikbee.dialog.UpdateTipDialog;
import com.garvora.tikbee.mvp.base.BaseMvpFragmentActivity;
import com.garvora.tikbee.mvp.presenter.login.LoginPresenter;
import com.garvora.tikbee.mvp.view.ui.WebViewActivity;
import com.garvora.tikbee.request.ApiClient;
import com.garvora.tikbee.request.DownLoad.DownloadCallback;
import com.garvora.tikbee.request.DownLoad.DownloadManager;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.Navigator;
import com.garvora.tikbee.utils.PopupUtils;
import com.garvora.tikbee.utils.StatusBarUtil;

import java.io.File;
import java.util.List;

/**
 * Acts as its own contract.LoginView, and the LoginPresenter built in createPresenter is reached
 * through the inherited presenter field.
 */
public class LoginActivity extends BaseMvpFragmentActivity<contract.LoginView, LoginPresenter> implements contract.LoginView {

    @BindView(R.id.login_call_rider_manager)
    TextView loginCallRiderManager;
    @BindView(R.id.login_user)
    EditText loginUser;
    @BindView(R.id.login_pass)
    EditText loginPass;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.login_call_market_manager)
    TextView loginCallMarketManager;
    @BindView(R.id.dialog_call_phone)
    TextView dialogCallPhone;
    @BindView(R.id.dialog_login_call_layout)
    LinearLayout dialogLoginCallLayout;
    @BindView(R.id.dialog_call_cancel)
    TextView dialogCallCancel;
    @BindView(R.id.dialog_call_confirm)
    TextView dialogCallConfirm;
    @BindView(R.id.activity_login_user_agreement)
    TextView activityLoginUserAgreement;
    @BindView(R.id.activity_login_privacy_policy)
    TextView activityLoginPrivacyPolicy;
    @BindView(R.id.dialog_rule_layout)
    View ruleLayout;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.dialog_rules_content)
    TextView ruleContent;
    @BindView(R.id.activity_login_version)
    TextView versionTv;

    /**
     * Mirrors the selected state of the agreement toggle, and onLoginClicked refuses to continue
     * while it is false.
     */
    boolean agreed;

    /**
     * Last version passed to showUpdateDialog, stored even when an already showing dialog is kept.
     */
    private VersionBean versionBean;
    /**
     * Also read by DownloadCallbackHandler, which dismisses it when the download starts.
     */
    UpdateTipDialog updateDialog;

    /**
     * One handler per activity: startDownload registers it, and it unregisters itself on failure.
     */
    DownloadCallback downloadListener = new DownloadCallbackHandler(this);
    /**
     * Kept so a popup that is already showing is not stacked by repeated permission requests.
     */
    PopupWindow permissionPopup;
    File apkFile;

    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatusBar(this);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Asks only when the package is not already exempt, so the system prompt does not appear
        // on every launch.
        if (!isBatteryOptimizationIgnored()) {
            requestIgnoreBatteryOptimizations();
        }

        // Either button of the dialog sets the flag, so the prompt returns on each creation until
        // the user answers it once.
        if (! AppUtils.isAutoStartDialogShown()){
            showAutoLoginDialog();
        }

        versionTv.setText("1.5.7");

        presenter.checkVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Activity getcontext() {
        return this;
    }


    @OnClick({R.id.login_call_rider_manager, R.id.login, R.id.login_call_market_manager,
            R.id.dialog_call_phone, R.id.dialog_call_cancel, R.id.dialog_call_confirm,
            R.id.activity_login_user_agreement, R.id.activity_login_privacy_policy,
            R.id.head, R.id.dialog_rules_content,
            R.id.activity_login_agree_click, R.id.dialog_disagree, R.id.dialog_agree})
    public void onViewClicked(View view) {
        // Clicks that AppUtils.isFastClick reports as too close together are dropped for every id
        // below, including the agree and disagree buttons.
        if (AppUtils.isFastClick())return;
        switch (view.getId()) {
            case R.id.login_call_rider_manager:
            case R.id.login_call_market_manager:
                presenter.callManager();
                break;

            case R.id.login:
                onLoginClicked();
                break;

            case R.id.dialog_call_phone:
                presenter.onSendSmsClick();
                break;

            case R.id.dialog_call_confirm:
                presenter.onCallPhoneClick();
                break;

            case R.id.dialog_call_cancel:
                // Cancel only hides the call layout. Back does the same through onBackPressed.
                dialogLoginCallLayout.setVisibility(View.GONE);
                break;

            case R.id.activity_login_user_agreement:
                presenter.openWebPage(WebViewActivity.class, ApiClient.getRiderAgreementUrl(this), getString(R.string.User_Agreement));
                break;

            case R.id.activity_login_privacy_policy:
            case R.id.dialog_rules_content:
                presenter.openWebPage(WebViewActivity.class, ApiClient.getPrivacyAgreementUrl(this), getString(R.string.Privacy_Policy));
                break;
            case R.id.activity_login_agree_click:
                // The view's selected state is flipped and copied into agreed, so two taps return
                // to not agreed.
                view.setSelected(!view.isSelected());
                agreed = view.isSelected();
                break;

            case R.id.dialog_disagree:
                finish();
                break;

            case R.id.dialog_agree:
                // Hides the rules layout and records the agreement through AppUtils.
                ruleLayout.setVisibility(View.GONE);
                AppUtils.setRuleAgreed(getcontext(),true);
                break;
            default:
                break;
        }
    }


    /**
     * Uses the app-specific external files directory when external storage is mounted or built in,
     * and the internal files directory otherwise.
     */
    public String getFilesPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable())
            return context.getExternalFilesDir(null).getPath();
        return context.getFilesDir().getPath();
    }

    private void dismissPermissionPopup(View v) {
        // Bound to the popup's own disagree button, a different view from the activity's
        // dialog_disagree, so it only closes the popup instead of finishing.
        permissionPopup.dismiss();
    }

    private void openAppSettings(View v) {
        // Opens this app's system details page, where permissions can be changed, and closes the
        // login screen.
        permissionPopup.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
        finish();
    }

    @Override
    public void showDialogForPermission() {
        // A new popup is built only when none is showing, so calls while it is visible do nothing.
        if (this.permissionPopup == null || !this.permissionPopup.isShowing()) {
            View popView = LayoutInflater.from(this).inflate(R.layout.dialog_permission, null, false);
            this.permissionPopup = PopupUtils.showPopup(popView);

            popView.findViewById(R.id.dialog_disagree).setOnClickListener(this::dismissPermissionPopup);
            popView.findViewById(R.id.dialog_agree).setOnClickListener(this::openAppSettings);

        }
    }


    @Override
    public void showUpdateDialog(VersionBean version) {
        versionBean = version;
        // A showing dialog is left as it is, and only versionBean changes in that case.
        if (updateDialog == null || !updateDialog.isShowing()) {
            updateDialog = new UpdateTipDialog(this, version, new UpdateTipDialog.UpdateTipListener() {

                @Override
                public void onUpdateClick() {
                    // The download starts from the permission result, and startDownload does
                    // nothing unless every requested permission was granted.
                    XXPermissions.with(getcontext())
                            .permission(getStoragePermissions())
                            .request((permissions, allGranted) -> startDownload(version, permissions, allGranted));
                }

                @Override
                public void onManualClick() { }
            });

            updateDialog.show();
        }
    }

    private String[] getStoragePermissions() {
        // Both permissions are requested as one set, and the download needs allGranted to be true
        // for the whole set.
        return new String[]{
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    private void startDownload(VersionBean version, @NonNull List<String> permissions, boolean allGranted) {
        if (allGranted){
            // The name comes from the version, so a version of 2.0 writes 2.0.apk in the
            // getFilesPath directory, and a leftover file with that name is removed first.
            apkFile = new File(getFilesPath(getcontext()), version.getVersion() + ".apk");
            if (apkFile.exists())apkFile.delete();
            // The handler is registered before the request, so its start, progress and outcome
            // callbacks reach this screen.
            DownloadManager.getInstance().setCallback(downloadListener)
                    .download(version.getAndroidUrl(), apkFile, 2000);
        }
    }

    @Override
    public TextView getDialogCallPhone() {
        return dialogCallPhone;
    }

    @Override
    public View getDialogCallLayout() {
        return dialogLoginCallLayout;
    }

    @Override
    public View getRuleLayout() {
        return ruleLayout;
    }

    @Override
    public EditText getAccount() {
        // Hands over the field itself rather than its text, so the presenter can read or change it
        // directly.
        return loginUser;
    }

    @Override
    public String getPassword() {
        return loginPass.getText().toString();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the call layout if it is visible, and only leaves the screen when it
        // is already hidden.
        if (dialogLoginCallLayout.getVisibility() == View.VISIBLE) {
            dialogLoginCallLayout.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }
    
    private void onLoginClicked() {
        // Without agreement a message is shown and no permission request is made.
        if (!agreed) {
            showDialogInformation(getResources().getString(R.string.user_agrees), false);
            return;
        }

        presenter.requestPermissions();
    }

    private void showAutoLoginDialog() {
        // Both buttons record that the prompt was shown, and only confirm also opens the
        // auto-start settings through Navigator.
        new Confirm4Dialog(getcontext(), getString(R.string.activity_login_auto),
                getString(R.string.activity_login_cancel), getString(R.string.activity_login_open))
                .setListener(new Confirm4Dialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Object view, Confirm4Dialog dialog) {
                        dialog.dismiss();
                        AppUtils.setAutoStartDialogShown(true);
                        Navigator.openAutoStartSettings(getcontext());
                    }

                    @Override
                    public void onCancel(Object view, Confirm4Dialog dialog) {
                        dialog.dismiss();
                        AppUtils.setAutoStartDialogShown(true);
                    }
                })
                .show();
    }

    private void launchPackage(@NonNull String pkg) {
        // getLaunchIntentForPackage returns null when the package has no launcher entry, so the
        // package must be installed and launchable.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(pkg);
        startActivity(launchIntent);
    }

    private void startComponent(@NonNull String pkg, @NonNull String component) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, component));
        // NEW_TASK lets the other package's screen start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void startSamsungBackgroundSettings() {
        // If the component cannot be started, the exception is caught and the general system
        // settings open instead.
        try {
            startComponent("com.samsung.android.sm", "com.samsung.android.sm.ui.ram.AutoRunActivity"); // Samsung
        } catch (Exception e) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    private void startMiuiAutoStart() {
        startComponent("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"); // Xiaomi
    }

    public void requestIgnoreBatteryOptimizations() {
        try {
            // Asks the system to exempt this package by its package URI. Any exception is caught
            // and printed, so onCreate carries on.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isBatteryOptimizationIgnored() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A missing PowerManager counts as not exempt, which makes onCreate request the exemption.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(getPackageName());
    }


}
