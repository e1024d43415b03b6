/*
 * Turns download callbacks into UI for the login screen. onStart swaps the update prompt for a
 * fresh progress dialog, and onProgress posts each update to the UI thread. onSuccess or onFailure
 * close that dialog, then either pass the file to the presenter's installApk or show an error.
 */
package com.garvora.tikbee.mvp.view.ui.login;

import com.garvora.tikbee.R;
import com.garvora.tikbee.mvp.presenter.login.LoginPresenter;
import com.garvora.tikbee.request.DownLoad.DownloadCallback;
import com.garvora.tikbee.request.DownLoad.DownloadInfo;
import com.garvora.tikbee.request.DownLoad.DownloadManager;
import com.garvora.tikbee.request.DownLoad.DownloadProgressDialog;

import java.io.File;

// Shows the APK download progress and hands the finished file to the presenter for installation.
class DownloadCallbackHandler extends DownloadCallback {

    /**
     * Created anew in each onStart. ProgressRunnable reads it only when it runs, so progress
     * updates expect onStart to have run first.
     */
    DownloadProgressDialog task;
    final LoginActivity loginActivity;

    DownloadCallbackHandler(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFailure(String url, Throwable e) {
        super.onFailure(url, e);
        // The activity's downloadListener is this handler, so a failure unregisters it from the
        // shared DownloadManager.
        DownloadManager.getInstance().removeCallback(loginActivity.downloadListener);
        if (task != null && task.isShowing())
            task.dismiss();
        loginActivity.showDialogInformation(loginActivity.getString(R.string.activity_login_error), false);
    }

    @Override
    public void onProgress(String url, long downloadLength, long totalLength, boolean fromCache) {
        super.onProgress(url, downloadLength, totalLength, fromCache);
        // The dialog must be touched on the UI thread, so each update is posted there as its own
        // runnable.
        loginActivity.runOnUiThread(new ProgressRunnable(this ,downloadLength, totalLength));
    }

    @Override
    public void onStart(DownloadInfo downloadInfo) {
        super.onStart(downloadInfo);

        if (loginActivity.updateDialog != null && loginActivity.updateDialog.isShowing()) {
            loginActivity.updateDialog.dismiss();
        }

        task = new DownloadProgressDialog(loginActivity.getcontext());
        task.show();
    }

    @Override
    public void onSuccess(String url, File total) {
        super.onSuccess(url, total);
        // Guarded in case onStart never created the dialog.
        if (task != null)
            task.dismiss();
        ((LoginPresenter) loginActivity.presenter).installApk(loginActivity.getcontext(), total);
    }
}
