package com.garvora.tikbee.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.garvora.tikbee.R;

/**
 * Tells the rider that an order was cancelled (type "1") or recovered (type "2"), with a button to
 * look at the order and one to close. The host shows queued orders one after another.
 */
public class CancelDialog {
    private final Activity activity;
    private OnCancelDialogActionListener actionListener;
    private AlertDialog dialog;
    private String orderNo;

    public interface OnCancelDialogActionListener {
        void onLookClicked(String orderNo, Dialog dialog);

        void onCancelClicked(String orderNo, Dialog dialog);
    }

    public CancelDialog(Activity activity) {
        this.activity = activity;
    }

    public void setActionListener(OnCancelDialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void showWithOrder(String orderNo, String type) {
        this.orderNo = orderNo;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(activity)
                .setMessage(activity.getString("2".equals(type) ? R.string.dialog_order_recovered : R.string.dialog_order_cancelled, orderNo))
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_order_look, null)
                .setNegativeButton(R.string.dialog_cancel_close, null)
                .create();
        dialog.show();
        // The buttons hand the dialog to the listener, which decides when to dismiss it.
        dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (actionListener != null) actionListener.onLookClicked(this.orderNo, dialog);
        });
        dialog.getButton(Dialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
            if (actionListener != null) actionListener.onCancelClicked(this.orderNo, dialog);
        });
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void clearOrderInfo() {
        orderNo = null;
    }
}
