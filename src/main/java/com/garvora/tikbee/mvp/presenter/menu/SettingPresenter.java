/*
 * Backs a SettingsView with language switching, APK installation, logout, a remind toggle and a
 * version check. release() must run before toggleRemind: it loads the saved user into the user
 * field and sets the switch from its remind flag. Only then does it attach remindListener, so the
 * initial setChecked sends no request. Each user change of the switch runs toggleRemind. That
 * method detaches the listener while the request is pending and reattaches it when the response is
 * handled, so reverting the switch in code cannot start another toggle.
 */
package com.garvora.tikbee.mvp.presenter.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.CompoundButton;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.bean.VersionBean;
import com.garvora.tikbee.mvp.base.BasePresenter;
import com.garvora.tikbee.mvp.model.model.menu.SystemModel;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.LogUtils;
import com.garvora.tikbee.utils.PrefsHelper;
import com.garvora.tikbee.utils.ToastUtils;

import callback.HttpCallback;
import locale.AppConfigHelper;
import model.SettingModel;
import app.view.SettingsView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SettingPresenter extends BasePresenter<SettingsView> {

    /**
     * One listener instance, so it can be detached and reattached around each remind request.
     */
    RemindSwitchListener remindListener = new RemindSwitchListener();
    User user;
    SettingModel model = new SystemModel();

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void switchLanguage(int test) {
        AppConfigHelper.getInstance().setLanguage(test);
        // The value goes to AppConfigHelper as it is; for the saved preference, 2 stores "zh-CN"
        // and every other value stores "zh-TW".
        if (test == 2) {
            PrefsHelper.getInstance(view.getcontext()).putString("language", "zh-CN");
        } else {
            PrefsHelper.getInstance(view.getcontext()).putString("language", "zh-TW");
        }
    }

    public void installApk(Context context, File file) {
        if (file == null) return;
        try {
            LogUtils.log("update", "开始安装");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets a non-Activity context start the installer, and the read grant lets
            // the installer open the content URI built below.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                // The FileProvider authority is the package name followed by ".fileprovider"; it
                // must match a declared provider or getUriForFile throws into the catch below.
                String packageName = context.getApplicationContext().getPackageName();
                //参数1 上下文, 参数2 Provider主机地址, 参数3 共享的文件
                uri = FileProvider.getUriForFile(context, new StringBuilder(packageName).append(".fileprovider").toString(), file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                uri = Uri.fromFile(file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure is only logged, so the caller gets no signal that installation did not
            // start.
            e.printStackTrace();
            LogUtils.log("update", "安装错误");
        }

    }

    public void logout() {
        model.logout(view.getcontext(), null, new HttpCallback<CodeBean>() {
            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                ToastUtils.showToast(view.getcontext(), msg);
            }

            @Override
            public void onSuccess(CodeBean bean) {
                if (view == null) {
                    return;
                }
                if ("0000".equals(bean.getCode())) {
                    view.loginOut();
                } else {
                    view.showDialogInformation(bean.getmsg(), false);
                }
            }
        });
    }

    public void toggleRemind() {
        // The switch has already changed when this runs, so the callbacks undo that visual change
        // on failure.
        view.getSwitchButton().setOnCheckedChangeListener(null);
        view.getLoadingDialog().show();
        model.switchRemind(view.getcontext(), null, new HttpCallback<CodeBean>() {
            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                // Inverting the current state undoes the user's tap: a switch just turned on is
                // set back to off.
                view.getSwitchButton().setChecked(!view.getSwitchButton().isChecked());
                view.showDialogInformation(msg, false);
                view.getSwitchButton().setOnCheckedChangeListener(remindListener);
            }

            @Override
            public void onSuccess(CodeBean bean) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                if (bean != null && "0000".equals(bean.getCode())) {
                    // Flips the cached user's flag instead of reading the switch, and saves it so
                    // the next release() restores the same state.
                    user.setRemindFlag(!user.getRemindFlag());
                    AppUtils.saveUser(view.getcontext(), user, false);
                    view.showDialogInformation(bean.getmsg(), true);
                } else {
                    //回滚状态
                    view.getSwitchButton().setChecked(!view.getSwitchButton().isChecked());
                    // A null bean still reverts the switch but shows no message.
                    if (bean != null) {
                        view.showDialogInformation(bean.getmsg(), false);
                    }
                }
                view.getSwitchButton().setOnCheckedChangeListener(remindListener);
            }
        });
    }

    @Override
    public void initModel(Class cls) {
        view.getcontext().startActivity(new Intent(view.getcontext(), cls));
    }

    @Override
    public void release() {
        user = AppUtils.getUser(view.getcontext());
        view.getSwitchButton().setChecked(user.getRemindFlag());
        view.getSwitchButton().setOnCheckedChangeListener(remindListener);
    }

    public void checkVersion() {
        if (view == null) {
            return;
        }
        view.getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>(1);
        params.put("version", "1.5.7");
        model.checkVersion(view.getcontext(), params, new HttpCallback<CodeBean<VersionBean>>() {
            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                view.showDialogInformation(msg, false);
            }

            @Override
            public void onSuccess(CodeBean<VersionBean> bean) {
                if (view == null) {
                    return;
                }
                view.getLoadingDialog().dismiss();
                // Only a "0000" response with clientType 2 is examined further; any other
                // response, including another clientType, shows the server message.
                if ("0000".equals(bean.getCode()) && bean.getData().getClientType() == 2) {
                    int force = bean.getData().getType();
                    // type 1 or 2 opens the update dialog with the VersionBean, and 3 shows a
                    // fixed message. Any other value shows nothing beyond closing the loading
                    // dialog.
                    if (force == 1 || force == 2) {
                        view.showUpdateDialog(bean.getData());
                    } else if (force == 3) {
                        view.showDialogInformation("已是最新版本", false);
                    }
                } else {
                    view.showDialogInformation(bean.getmsg(), false);
                }
            }
        });
    }

    /**
     * Ignores isChecked because switchRemind is sent without parameters and the success path
     * simply inverts the stored flag.
     */
    class RemindSwitchListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            toggleRemind();
        }

    }

}
