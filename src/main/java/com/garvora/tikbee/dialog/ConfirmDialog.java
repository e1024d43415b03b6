/*
 * Wraps a centered, cancelable Dialog on the same left/right layout as Confirm4Dialog but reports
 * only the confirm button. A confirm click passes the stored data and content strings to
 * OnConfirmListener.onConfirm and leaves the dialog open for the listener to close, while cancel
 * just dismisses it. The four-argument constructor and updateContent set the displayed text and
 * the payload; both write to bound views, so they only work after binding.
 */
package com.garvora.tikbee.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;

public class ConfirmDialog {
    Dialog dialog;
    Object data;
    @BindView(R.id.dialog_left_right_content)
    TextView dialogLeftRightContent;
    @BindView(R.id.dialog_cancel)
    Button dialogCancel;
    @BindView(R.id.dialog_confirm)
    Button dialogConfirm;
    @BindView(R.id.dialog_start_work_layout)
    LinearLayout dialogStartWorkLayout;

    /**
     * code carries the content string stored by updateContent, not the text shown in the dialog.
     */
    public interface OnConfirmListener {
        void onConfirm(Object data, String code);
    }

    /**
     * Kept for the confirm callback; nothing in this class displays it.
     */
    String content;

    public OnConfirmListener listener;
    Context context;

    public ConfirmDialog(Context context) {
        this.context = context;
        try {
            if (dialog == null) {
                dialog = new Dialog(context, R.style.my_dialog_style);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_left_right, null);

                dialog.setContentView(view);
                ButterKnife.bind(this, dialog);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.getWindow().setGravity(Gravity.CENTER);

                dialogStartWorkLayout.setBackgroundColor(Color.parseColor("#00ffffff"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ConfirmDialog(Context context, String confirmText, String content, Object data) {
        this.context = context;
        try {
            if (dialog == null) {
                dialog = new Dialog(context, R.style.my_dialog_style);

                View view = LayoutInflater.from(context).inflate(R.layout.dialog_left_right, null);

                dialog.setContentView(view);
                ButterKnife.bind(this, dialog);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.getWindow().setGravity(Gravity.CENTER);

                dialogStartWorkLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                // Called last because it writes to dialogLeftRightContent, which ButterKnife.bind
                // has just assigned.
                updateContent(confirmText, content, data);
            }
        } catch (Exception e) {
            // A failure is only printed, so updateContent may not have run and the message may be
            // empty.
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }


    public void setData(Object data) {
        this.data = data;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * confirmText becomes the visible message, while content and data are only stored for
     * onConfirm; e.g. updateContent("Delete?", "42", order) shows Delete? and a later confirm
     * reports (order, "42").
     */
    public void updateContent(String confirmText, String content, Object data) {
        this.content = content;
        dialogLeftRightContent.setText(confirmText);
        setData(data);
    }

    public void show() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel closes the dialog without notifying the listener.
            case R.id.dialog_cancel:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            // Confirm does not dismiss; with no listener the click is ignored.
            case R.id.dialog_confirm:
                if (listener != null && listener != null) {
                    listener.onConfirm(data, content);
                }
                break;
        }
    }


}
