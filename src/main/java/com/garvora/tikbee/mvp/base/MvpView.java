/*
 * View contract for presenters: the host activity, the loading dialog, and tip methods that do
 * nothing by default.
 */
package com.garvora.tikbee.mvp.base;

import android.app.Activity;
import android.app.Dialog;

public interface MvpView {
    Activity getcontext();

    Dialog getLoadingDialog();

    default void showDialogInformation(String msg, boolean successTip){

    }

    default void showDialogInformation(String msg, boolean successTip,CountDownListener listener){

    }
}
