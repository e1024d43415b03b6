/*
 * Wraps an Android Dialog that shows the request layout with a cancel and a confirm button. The
 * constructor builds and binds the dialog. show and dismiss act only when the dialog's showing
 * state would actually change. A confirm click hands the dialog to the registered
 * OnConfirmListener, which decides whether to close it.
 */
package com.garvora.tikbee.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;

public class RequestOrderDialog {
    Context context;
    Dialog dialog;
    public OnConfirmListener listener;
    Object tag;
    @BindView(R.id.dialog_start_work_layout)
    LinearLayout dialogStartWorkLayout;

    public RequestOrderDialog(Context context) {
        this.context = context;
        // Any failure while building is printed and swallowed. If creating the Dialog itself
        // failed, dialog stays null, and show and dismiss then do nothing because both check for
        // null.
        try {
            if (dialog == null) {
                dialog = new Dialog(context, R.style.my_dialog_style);
                View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_request, null);
                dialog.setContentView(inflate);
                // Binding must follow setContentView, since ButterKnife finds the annotated views
                // inside the dialog's content.
                ButterKnife.bind(this, dialog);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.getWindow().setGravity(17);
                dialogStartWorkLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        Dialog dialog2 = this.dialog;
        if (dialog2 != null && dialog2.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public void setTag(Object tag2) {
        this.tag = tag2;
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Confirm does not dismiss: the listener receives the dialog and must close it itself, and
        // with no listener set the click does nothing. Cancel only dismisses, and only when the
        // dialog is showing.
        if (id != R.id.dialog_cancel) {
            if (id == R.id.dialog_confirm) {
                OnConfirmListener onConfirmListener = this.listener;
                if (onConfirmListener != null && onConfirmListener != null) {
                    onConfirmListener.onConfirm(this.dialog);
                }
            }
        } else {
            Dialog dialog2 = this.dialog;
            if (dialog2 != null && dialog2.isShowing()) {
                this.dialog.dismiss();
            }
        }
    }

    public void setListener(OnConfirmListener onConfirmListener) {
        this.listener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(Dialog dialog);
    }

    public void show() {
        Dialog dialog2 = this.dialog;
        if (dialog2 != null && !dialog2.isShowing()) {
            this.dialog.show();
        }
    }
}
