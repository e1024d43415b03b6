/*
 * Settings screen that shows the version, cache size, language and sound state, and sends each tap
 * through onViewClicked to a presenter action, cache clearing, the logout confirmation, the
 * language popup or the update check. showUpdateDialog either downloads the APK through
 * DownloadManager, with downloadListener reporting progress and completion, or opens the store or
 * a browser. Confirming logout calls presenter.logout, and the loginOut view callback clears local
 * session state. A language change restarts OpenActivity in a fresh task.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.XXPermissions;
import com.kyleduo.switchbutton.SwitchButton;
import com.garvora.tikbee.MyApplication;
import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.VersionBean;
import com.garvora.tikbee.custom.im.IMManager2;
import com.garvora.tikbee.dialog.UpdateTipDialog;
import com.garvora.tikbee.mvp.base.BaseMvpFragmentActivity;
import com.garvora.tikbee.mvp.base.CountDownListener;
import com.garvora.tikbee.mvp.presenter.menu.SettingPresenter;
import com.garvora.tikbee.mvp.view.ui.OpenActivity;
import com.garvora.tikbee.request.DownLoad.DownloadCallback;
import com.garvora.tikbee.request.DownLoad.DownloadManager;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.CacheUtils;
import com.garvora.tikbee.utils.ChannelUtils;
import com.garvora.tikbee.utils.Navigator;
import com.garvora.tikbee.utils.PopupUtils;
import com.garvora.tikbee.utils.PrefsHelper;
import com.garvora.tikbee.utils.ToastUtils;

import app.view.SettingsView;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;

import java.io.File;

/**
 * 设置页面
 */
public class SettingActivity extends BaseMvpFragmentActivity<SettingsView, SettingPresenter> implements SettingsView {

    @BindView(R.id.activity_setting_switch)
    SwitchButton switchButton;
    @BindView(R.id.activity_setting_change_psw)
    TextView changePsw;
    @BindView(R.id.activity_setting_clear_cache)
    TextView clearCache;
    @BindView(R.id.activity_setting_advice)
    TextView advice;
    @BindView(R.id.activity_setting_clear_account)
    TextView clearAccount;
    @BindView(R.id.activity_setting_logout)
    TextView logout;
    @BindView(R.id.activity_setting_back)
    ImageView activitySettingBack;
    @BindView(R.id.activity_setting_language)
    TextView activitySettingLanguage;
    @BindView(R.id.activity_setting_version)
    TextView versionName;
    @BindView(R.id.menu_sound_control)
    SwitchButton soundButton;
    /**
     * Kept so a second showUpdateDialog call returns early while this one is visible, and so
     * DownloadListener.onStart can close it when the download begins.
     */
    UpdateTipDialog updateDialog;
    /**
     * Target APK path under getFilesPath, named from the version string plus ".apk", so a version
     * of 3.2 gives 3.2.apk.
     */
    File downloadFile;
    /**
     * One listener per activity; it is registered with DownloadManager on each update click and
     * removed by its own onFailure.
     */
    DownloadCallback downloadListener = new DownloadListener(this);

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }


    @Override
    public Activity getcontext() {
        return this;
    }

    @Override
    public Dialog getLoadingDialog() {
        return this.dialog;
    }

    @Override
    public SwitchButton getSwitchButton() {
        return this.switchButton;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before refreshSettings, which writes into the bound views.
        ButterKnife.bind(this);

        refreshSettings();
        presenter.release();
    }

    @Override
    public void loginOut() {
        // Notifies receivers registered for this action before the local session state below is
        // cleared.
        Intent intent = new Intent("com.garvora.tikbee.login");
        sendBroadcast(intent);
        // The result callbacks are empty, so the remaining cleanup runs without waiting for the IM
        // logout to finish.
        logoutOpenIM();
        IMManager2.clear();
        //清除token
        MyApplication.mApp.loginCertificate = null;
        AppUtils.setLoggedOut(getApplicationContext(), true);
    }

    private void logoutOpenIM() {
        OpenIMClient.getInstance().logout(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess(String data) {

            }

        });
    }

    /**
     * Builds the two-button confirmation popup: cancel only dismisses it, while confirm dismisses
     * it and asks the presenter to log out.
     */
    public void logoutDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_left_right, null);
        PopupWindow popupWindow = PopupUtils.createPopup(view);
        TextView tvInformation = view.findViewById(R.id.dialog_left_right_content);
        tvInformation.setText(R.string.logout_hint_1);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v
                -> dismissLogoutDialog(popupWindow, v));
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v
                -> confirmLogout(popupWindow, v));
    }

    private static void dismissLogoutDialog(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
    }

    private void confirmLogout(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();

        presenter.logout();
    }

    private void refreshSettings() {
        String versionNameStr = String.format(getString(R.string.version), "1.5.7");
        versionName.setText(versionNameStr);
        // The label is the cache size followed by the clear word; colorText receives the full
        // text, the clear word and the color #FFA800.
        String clearCacheStr = CacheUtils.getInstance().getCacheSize(this) + " | " + getString(R.string.clear);
        clearCache.setText(AppUtils.colorText(clearCacheStr, getString(R.string.clear), Color.parseColor("#FFA800")));
        // Only a stored value of exactly "zh-CN" shows the simplified label, and any other stored
        // value shows the traditional one.
        activitySettingLanguage.setText((PrefsHelper.getInstance(this).getString("language").equals("zh-CN") ? R.string.simplified : R.string.traditional));
        //设置声音开关状态
        soundButton.setChecked(AppUtils.isSoundEnabled(this));
        soundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppUtils.setSoundEnabled(getcontext(), isChecked);
            }
        });
    }

    @OnClick({R.id.activity_setting_change_psw, R.id.activity_setting_clear_cache, R.id.activity_setting_advice,
            R.id.activity_setting_update, R.id.activity_setting_clear_account, R.id.activity_setting_logout,
            R.id.activity_setting_back, R.id.activity_setting_language_layout, R.id.activity_setting_self})
    public void onViewClicked(View view) {
        // Repeat taps inside the fast-click window are dropped before any action runs.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.activity_setting_change_psw:
                presenter.initModel(ChangePasswordActivity.class);
                break;
            case R.id.activity_setting_clear_cache:
                CacheUtils.getInstance().clear(this);
                // Refreshing after the clear updates the size label; it also re-reads language and
                // sound state and re-attaches the sound listener.
                refreshSettings();
                break;
            case R.id.activity_setting_advice:// 意见反馈
                presenter.initModel(FeedbackActivity.class);
                break;
            case R.id.activity_setting_update:
                presenter.checkVersion();
                break;
            case R.id.activity_setting_clear_account:
                break;
            case R.id.activity_setting_logout:// 退出账号
                logoutDialog();
                break;
            case R.id.activity_setting_back:
                this.finish();
                break;
            case R.id.activity_setting_language_layout:
                showLanguageDialog();
                break;
            case R.id.activity_setting_self:
                Navigator.openSelf(getcontext());
                break;
        }
    }


    /**
     * The language popup preselects a radio button using the same "zh-CN" rule as refreshSettings,
     * and tapping the background layer dismisses it without a change.
     */
    public void showLanguageDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_language, null);
        PopupWindow popupWindow = PopupUtils.createPopup(view);
        RadioGroup radioGroup = view.findViewById(R.id.popupwindow_language_rg);
        radioGroup.check(PrefsHelper.getInstance(this).getString("language").equals("zh-CN") ? R.id.popupwindow_language_simplified : R.id.popupwindow_language_traditional);
        // A new selection applies at once, because the popup has no confirm button.
        radioGroup.setOnCheckedChangeListener((rg, checkedId) -> onLanguageChanged(popupWindow, rg, checkedId));
        // 背景
        view.findViewById(R.id.layout_bg).setOnClickListener(v -> dismissLanguageDialog(popupWindow, v));
    }

    private static void dismissLanguageDialog(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
    }

    /**
     * Simplified passes 2 and traditional passes 3 to the presenter; an unmatched id still shows
     * the success message and restarts.
     */
    private void onLanguageChanged(final PopupWindow popupWindow, RadioGroup rg, int checkedId) {
        switch (checkedId) {
            case R.id.popupwindow_language_simplified:

                presenter.switchLanguage(2);

                break;
            case R.id.popupwindow_language_traditional:

                presenter.switchLanguage(3);

                break;
        }
        // When the information dialog's countdown finishes, the popup closes and OpenActivity
        // starts with NEW_TASK and CLEAR_TASK, which removes every activity of the current task so
        // the screens are rebuilt from the start.
        showDialogInformation(getString(R.string.change_success), true, new CountDownListener() {
            @Override
            public void onFinish(boolean success) {
                // 关闭PopupWindow
                popupWindow.dismiss();

                // 重启App
                Intent intent1 = new Intent(getcontext(), OpenActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getcontext().startActivity(intent1);
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        });
    }

    @Override
    public void showUpdateDialog(VersionBean version) {
        // Prevents stacking a second prompt while one is already visible.
        if (updateDialog != null && updateDialog.isShowing()) return;

        updateDialog = new UpdateTipDialog(this, version, new UpdateTipDialog.UpdateTipListener() {

            @Override
            public void onUpdateClick() {
                try {
                    // Only the "tikbee" channel downloads the APK itself, and every other channel
                    // is sent to the Play Store listing for this package.
                    if (ChannelUtils.getChannel(getcontext()).equals("tikbee")) {
                        // The result callback acts only when every requested permission is
                        // granted, so a partial grant does nothing.
                        XXPermissions.with(getcontext())
                                .permission(getUpdatePermissions())
                                .request((permissions, allAuthorized) -> {
                                    if (allAuthorized) {
                                        downloadFile = new File(getFilesPath(getcontext()), version.getVersion() + ".apk");

                                        // A leftover file with the same name is removed before the
                                        // download writes to that path.
                                        if (downloadFile.exists()) {
                                            downloadFile.delete();
                                        }

                                        // downloadListener is registered before the download
                                        // starts so that onStart, onProgress and the later
                                        // callbacks reach this screen.
                                        DownloadManager.getInstance()
                                                .setCallback(downloadListener)
                                                .download(version.getAndroidUrl(), downloadFile, 2000);
                                    }
                                });
                    } else {
                        gotoGoogleMarket(getcontext(), getPackageName());
                    }

                } catch (Exception e) {
                    // Any exception from the channel lookup, the permission request or starting
                    // the download is shown as a toast and does not close the screen.
                    ToastUtils.showToast(getcontext(), e.toString());
                }
            }

            @Override
            public void onManualClick() {
                // The manual path opens the same APK URL in whichever app handles ACTION_VIEW.
                gotoBrowser(getcontext(), version.getAndroidUrl());
            }
        });
        updateDialog.show();
    }

    /**
     * A malformed URL or a missing handler app ends in a toast with the exception message instead
     * of a crash.
     */
    public void gotoBrowser(Context activity, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(getcontext(), e.getMessage());
        }
    }

    /**
     * setPackage limits the intent to the Play Store app; if that app is absent, startActivity
     * throws ActivityNotFoundException, which is caught and shown as a toast. NEW_TASK lets a
     * non-activity context start it.
     */
    public void gotoGoogleMarket(Context context, String packageName) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(getcontext(), e.toString());
        }

    }

    /**
     * Uses the external app-specific files directory when external storage is mounted or is built
     * in and not removable, and the internal files directory otherwise.
     */
    public String getFilesPath(Context context) {
        String cachePath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalFilesDir(null).getPath();
        } else {
            cachePath = context.getFilesDir().getPath();
        }
        return cachePath;
    }

    /**
     * Both permissions go into one request, and the download starts only if both are granted.
     */
    private String[] getUpdatePermissions() {
        String[] per = new String[2];
        per[0] = Manifest.permission.READ_MEDIA_IMAGES;
        per[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        return per;
    }

}
