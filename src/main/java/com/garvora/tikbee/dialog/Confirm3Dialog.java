/*
 * Shows a centred two-button warning dialog in which the cancel button, not the confirm button,
 * reports a payload and label supplied by the caller. Both constructors inflate the
 * dialog_left_right layout. The four-argument constructor also calls setContent, which colours the
 * message, relabels the buttons with the exit and keep strings, and stores the label and payload.
 * The confirm button only closes the dialog.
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

public class Confirm3Dialog {


    @BindView(R.id.dialog_left_right_content)
    TextView dialogLeftRightContent;
    @BindView(R.id.dialog_cancel)
    Button dialogCancel;
    @BindView(R.id.dialog_confirm)
    Button dialogConfirm;
    /**
     * When this is null, the cancel click only dismisses and no result is reported.
     */
    public ResultListener resultListener;
    @BindView(R.id.dialog_start_work_layout)
    LinearLayout dialogStartWorkLayout;

    Object payload;
    String label;
    Context context;
    Dialog  dialog;

    /**
     * Leaves the text, button captions and payload unset; call setContent before show() to get the
     * relabelled buttons.
     */
    public Confirm3Dialog(Context context) {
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

                // Zero alpha makes the layout's own background fully transparent.
                dialogStartWorkLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Confirm3Dialog(Context context, String cont, String label, Object o) {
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
                setContent(cont, label, o);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public Confirm3Dialog setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    /**
     * Sets the button captions on every call, so the layout's default captions appear only if this
     * method is never called.
     */
    public void setContent(String cont, String label, Object o) {

        this.label = label;
        dialogLeftRightContent.setTextColor(context.getColor(R.color.color_FA2720));
        dialogCancel.setText(context.getString(R.string.dialog_con_exit));
        dialogConfirm.setText(context.getString(R.string.dialog_con_keep));
        dialogLeftRightContent.setText(cont);
        setPayload(o);

    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Dismisses first and then reports, so the listener receives the payload and label
            // only when the user leaves through the button captioned with dialog_con_exit.
            case R.id.dialog_cancel:

                dialog.dismiss();
                if (resultListener != null) resultListener.onResult(payload, label);
                break;
            // The keep-captioned button closes the dialog without notifying the listener.
            case R.id.dialog_confirm:
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                break;
        }
    }

    public interface ResultListener {
        void onResult(Object o, String s);
    }

}
