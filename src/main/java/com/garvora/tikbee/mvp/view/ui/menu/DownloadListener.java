/*
 * Receives download callbacks for an app-update APK on behalf of the settings screen and drives
 * its dialogs. onStart closes the update prompt and opens a progress dialog. onProgress posts each
 * update to the UI thread through ProgressRunnable, which writes into that same dialog. onSuccess
 * closes the dialog and hands the file to the presenter for installation, while onFailure
 * unregisters the listener, closes the progress dialog and shows an error message.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import com.garvora.tikbee.R;
import com.garvora.tikbee.request.DownLoad.DownloadCallback;
import com.garvora.tikbee.request.DownLoad.DownloadInfo;
import com.garvora.tikbee.request.DownLoad.DownloadManager;
import com.garvora.tikbee.request.DownLoad.DownloadProgressDialog;

import java.io.File;

class DownloadListener extends DownloadCallback {
    /**
     * Created in onStart and read by ProgressRunnable, so it stays null until the first download
     * begins.
     */
    DownloadProgressDialog progressDialog;

    final SettingActivity activity;

    DownloadListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String filePath, Throwable throwable) {
        super.onFailure(filePath, throwable);

        // The activity's listener is the one passed to setCallback, so removing it here stops
        // further callbacks to this screen after a failure.
        DownloadManager.getInstance().removeCallback(activity.downloadListener);

        // 隐藏下载进度dialog
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // 显示错误dialog
        String message = activity.getString(R.string.activity_login_error);
        activity.showDialogInformation(message, false);
    }

    @Override
    public void onProgress(String filePath, long current, long total, boolean speed) {
        super.onProgress(filePath, current, total, speed);
        activity.runOnUiThread(new ProgressRunnable(this, current, total));
    }

    @Override
    public void onStart(DownloadInfo info) {
        super.onStart(info);

        // The update prompt is closed first so only the progress dialog is on screen while bytes
        // arrive.
        if (activity.updateDialog != null && activity.updateDialog.isShowing()) {
            activity.updateDialog.dismiss();
        }
        progressDialog = new DownloadProgressDialog(activity.getcontext());
        progressDialog.show();
    }

    @Override
    public void onSuccess(String filePath, File file) {
        super.onSuccess(filePath, file);
        // 隐藏进度
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        activity.presenter.installApk(activity.getcontext(), file);
    }
}
