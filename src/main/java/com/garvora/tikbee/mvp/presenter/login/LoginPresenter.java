/*
 * Drives the login screen: it requests runtime permissions, then fetches the remote config and
 * saves it, then submits a login with the typed account, the encrypted password and the push
 * registration id. The chain runs requestPermissions, handlePermissionCheck, loadInitialConfig,
 * then login. The loading dialog shown once all permissions are granted is dismissed by whichever
 * later step ends the chain. On a "0000" login the user, the logged-in flag and the account are
 * stored, and the main pager screen replaces this one. Version checks, APK install, calling or
 * texting the number in the call dialog, and prefilling the saved account sit beside that chain.
 */
package com.garvora.tikbee.mvp.presenter.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.jpush.android.api.JPushInterface;

import com.hjq.permissions.XXPermissions;
import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.bean.VersionBean;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.login.LoginModelImpl;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.DialogUtil;
import com.garvora.tikbee.utils.LogUtils;
import com.garvora.tikbee.utils.OptionalChain;
import com.garvora.tikbee.utils.ToastUtils;

import callback.HttpCallback;
import loginmodel.LoginModel;
import contract.LoginView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 登录界面中转站
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * 需要动态申请的主要权限
     */
    private String[] getPermissions() {
        // Location, phone state, storage, media images and notifications are requested as one
        // batch, and the result reports whether every one was granted.
        String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.POST_NOTIFICATIONS
        };
        return permissions;
    }

    /**
     * Runs as the XXPermissions result. Only when all are granted is the loading dialog shown and
     * config loading started; otherwise the view shows its permission dialog and nothing is
     * fetched.
     */
    private void handlePermissionCheck(List<String> permissions, boolean allGranted) {
        if (allGranted) view.getLoadingDialog().show(); else view.showDialogForPermission();
        if (allGranted) loadInitialConfig();
    }

    private void onRequestClick(String contact) {
        // Without call permission nothing is dialed, and a toast says so instead.
        if (AppUtils.hasCallPermission(view.getcontext())) {
            AppUtils.callPhoneNumber(view.getcontext(), contact);
        } else {
            ToastUtils.showToast(view.getcontext(), view.getcontext().getString(R.string.no_authority_call));
        }
    }

    private void sendSms(String number) {
        AppUtils.sendSmsTo(view.getcontext(), number);
    }

    private void fillAccount(String account) {
        view.getAccount().setText(account);
    }

    /**
     * Config must be saved before login, because login is reached only from the "0000" branch
     * here. Any other code, or an error, ends the chain and dismisses the loading dialog.
     */
    private void loadInitialConfig() {
        model.fetchConfig(view.getcontext(), null, new HttpCallback<CodeBean<ConfigBean>>() {
            @Override
            public void onSuccess(CodeBean<ConfigBean> codeBean) {
                // The view can be detached while the request is in flight; returning here keeps
                // the callback from using a null view.
                if (view == null) return;
                if ("0000".equals(codeBean.getCode())) {
                    AppUtils.saveConfig(view.getcontext(), codeBean.getData());
                    // The loading dialog stays open here; login's callback dismisses it.
                    login();
                } else {
                    view.getLoadingDialog().dismiss();
                    view.showDialogInformation(codeBean.getmsg(), false);
                }
            }

            @Override
            public void onError(String message) {
                if (view == null) return;
                ToastUtils.showToast(view.getcontext(), message);
                view.getLoadingDialog().dismiss();
            }
        });
    }

    public void onCallPhoneClick() {
        if (view == null) return;
        TextView dialog = view.getDialogCallPhone();
        // The call dialog's text is passed on unchanged as the number to dial.
        OptionalChain.of(dialog).map(TextView::getText).map(CharSequence::toString).ifPresent(this::onRequestClick);
    }

    public void onSendSmsClick() {
        if (view == null) return;
        // This reads the same call-dialog text view as onCallPhoneClick, so calling and texting
        // target one number.
        TextView dialog = view.getDialogCallPhone();
        OptionalChain.of(dialog).map(TextView::getText).map(CharSequence::toString).ifPresent(this::sendSms);
    }

    public void installApk(Context context, File file) {
        // A null file returns at once, without logging or starting anything.
        if (file == null) return;
        try {
            LogUtils.log("update", "开始安装");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // This makes the APK readable by the package installer when a file URI is used. A
                // failure is only logged, and the install still goes ahead.
                Runtime.getRuntime().exec(new String[]{"chmod", "644", file.getCanonicalPath()});
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.log("update", "apk文件权限更改错误" + e.getMessage());
            }
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                // This authority must match a FileProvider declared in the manifest. Otherwise
                // getUriForFile throws, and the outer catch logs the failure.
                String authority = context.getPackageName() + ".fileprovider";
                uri = FileProvider.getUriForFile(context, authority, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
            // The app's own process ends right after the installer activity is started.
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("update", "安装错误");
        }
    }

    public void callManager() {
        // The config is fetched again rather than read from the saved copy, so the dialog shows
        // the manager phone currently on the server.
        model.fetchConfig(view.getcontext(), null, new HttpCallback<CodeBean<ConfigBean>>() {
            @Override
            public void onSuccess(CodeBean<ConfigBean> codeBean) {
                if (view == null) return;
                OptionalChain.of(codeBean).ifPresent(bean -> handleConfig(bean));
            }

            @Override
            public void onError(String message) {
                if (view == null) return;
                ToastUtils.showToast(view.getcontext(), message);
            }

            private void handleConfig(CodeBean<ConfigBean> config) {
                if ("0000".equals(config.getCode())) {
                    // Only a "0000" code opens the call dialog; any other code shows the server
                    // message as a toast.
                    DialogUtil.showShopCallDialog(view.getcontext(), config.getData().getManagerPhone(), "manager", view);
                } else {
                    ToastUtils.showToast(view.getcontext(), config.getmsg());
                }
            }
        });
    }

    public void openWebPage(Class activity, String url, String title) {
        Intent intent = new Intent(view.getcontext(), activity);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        view.getcontext().startActivity(intent);
    }

    /**
     * This is the entry point of the login chain; each later step is triggered from the result of
     * the one before.
     */
    public void requestPermissions() {
        XXPermissions.with(view.getcontext())
                .permission(getPermissions())
                .request((permissions, allGranted) -> handlePermissionCheck(permissions, allGranted));
    }

    public void login() {
        // A capacity of 6 fits the six parameters put below.
        Map<String, Object> params = new HashMap<>(6);
        // The account text is captured before the request, so the value saved on success is the
        // one that was submitted, even if the field changes meanwhile.
        String account = view.getAccount().getText().toString();
        params.put("phone", account);
        params.put("password", AppUtils.encryptPassword(view.getPassword()));
        params.put("jPushId", JPushInterface.getRegistrationID(view.getcontext().getApplicationContext()));
        // City and coordinates are sent as empty strings, not read from location.
        params.put("city", "");
        params.put("longitude", "");
        params.put("latitude", "");
        model.fetchUser(view.getcontext(), params, new HttpCallback<CodeBean<User>>() {
            @Override
            public void onSuccess(CodeBean<User> codeBean) {
                if (view == null) return;
                // The dialog is dismissed before the null check, so a null response still closes
                // it.
                view.getLoadingDialog().dismiss();
                if (codeBean == null) return;
                if ("0000".equals(codeBean.getCode())) {
                    AppUtils.saveUser(view.getcontext(), codeBean.getData(), true);
                    AppUtils.setLoggedIn(view.getcontext(), true);
                    AppUtils.saveAccount(view.getcontext(), account);
                    // The main screen is started and then this activity finishes, so Back does not
                    // return to login.
                    initModel(MainPagerActivity.class);
                    view.getcontext().finish();
                } else {
                    view.showDialogInformation(codeBean.getmsg(), false);
                }
            }

            @Override
            public void onError(String message) {
                if (view == null) return;
                ToastUtils.showToast(view.getcontext(), message);
                view.getLoadingDialog().dismiss();
            }
        });
    }

    public void checkVersion() {
        Map<String, Object> params = new HashMap<>(1);
        // The version sent is a fixed string in the code.
        params.put("version", "1.5.7");
        model.fetchVersion(view.getcontext(), params, new HttpCallback<CodeBean<VersionBean>>() {
            @Override
            public void onSuccess(CodeBean<VersionBean> versionBean) {
                if (view == null) return;
                // An update dialog appears only for code "0000" with client type 2 and update type
                // 1 or 2. Any other case, and any error, is dropped silently.
                if ("0000".equals(versionBean.getCode()) && versionBean.getData().getClientType() == 2) {
                    int updateType = versionBean.getData().getType();
                    if (updateType == 1 || updateType == 2) {
                        view.showUpdateDialog(versionBean.getData());
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {}
        });
    }

    @Override
    public void initModel(Class targetActivity) {
        Intent intent = new Intent(view.getcontext(), targetActivity);
        view.getcontext().startActivity(intent);
    }

    /**
     * A single model instance serves every request this presenter makes.
     */
    LoginModel model = new LoginModelImpl();

    @Override
    public void release() {
        // This refills the account field from the saved account, which login stores on success.
        OptionalChain.of(AppUtils.getSavedAccount(view.getcontext())).ifPresent(this::fillAccount);
    }
}
