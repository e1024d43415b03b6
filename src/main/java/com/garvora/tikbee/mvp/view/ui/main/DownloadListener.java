/*
 * Drives the app-update download dialog from download events. The activity creates one instance
 * and passes it to the DownloadManager singleton. onStart opens the progress dialog, onProgress
 * feeds it through a DownloadProgressTask on the UI thread, and onSuccess or onFailure closes it.
 * On success the finished file goes to the presenter for install.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import com.garvora.tikbee.R;
import com.garvora.tikbee.request.DownLoad.DownloadCallback;
import com.garvora.tikbee.request.DownLoad.DownloadInfo;
import com.garvora.tikbee.request.DownLoad.DownloadManager;
import com.garvora.tikbee.request.DownLoad.DownloadProgressDialog;

import java.io.File;

class DownloadListener extends DownloadCallback {
    /**
     * Back reference used to reach the activity's dialogs, strings and presenter.
     */
    final MainPagerActivity mainActivity;
    /**
     * Stays null until the first onStart. DownloadProgressTask reads it to update progress.
     */
    DownloadProgressDialog progressDialog;

    DownloadListener(MainPagerActivity activity) {
        mainActivity = activity;
    }

    /**
     * Unregisters before reporting, so a failed download sends no further callbacks here.
     */
    @Override
    public void onFailure(String url, Throwable throwable) {
        super.onFailure(url, throwable);
        DownloadManager.getInstance().removeCallback(mainActivity.downloadListener);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        mainActivity.showDialogInformation(mainActivity.getString(R.string.activity_login_error), false);
    }

    /**
     * runOnUiThread keeps dialog updates on the UI thread, whatever thread the callback arrives
     * on.
     */
    @Override
    public void onProgress(String url, long current, long total, boolean isFinish) {
        super.onProgress(url, current, total, isFinish);
        mainActivity.runOnUiThread(new DownloadProgressTask(this, current,total));
    }

    @Override
    public void onStart(DownloadInfo info) {
        super.onStart(info);
        // Closes the update prompt so the progress dialog takes its place.
        if (mainActivity.updateTipDialog != null && mainActivity.updateTipDialog.isShowing()) {
            mainActivity.updateTipDialog.dismiss();
        }
        progressDialog = new DownloadProgressDialog(mainActivity.getcontext());
        progressDialog.show();
    }

    /**
     * Hands the downloaded file to the presenter for install.
     */
    @Override
    public void onSuccess(String url, File file) {
        super.onSuccess(url, file);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // 下载完成，开始安装
        mainActivity.presenter.installApk(mainActivity.getcontext(), file);
    }

}
