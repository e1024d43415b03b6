/*
 * Shows a centred message dialog with a single confirm button, and on confirm returns a payload
 * and label supplied by the caller. One constructor builds from the dialog_left_right layout and
 * leaves the content empty. The other uses dialog_content and fills in the text, label and payload
 * at once. The label and payload wait in fields until the confirm click reads them, so setContent
 * or setPayload must run before the click for them to be delivered.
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

public class Confirm2Dialog {


    @BindView(R.id.dialog_left_right_content)
    TextView dialogLeftRightContent;
    @BindView(R.id.dialog_confirm)
    Button dialogConfirm;
    /**
     * Public, and also settable through the chained setter; when it is null, confirm only
     * dismisses.
     */
    public ResultListener resultListener;
    @BindView(R.id.dialog_start_work_layout)
    LinearLayout dialogStartWorkLayout;
    Object payload;
    String label;
    Context context;
    Dialog  dialog;

    /**
     * Exceptions during setup are printed and swallowed, so a failed build leaves the dialog or
     * its views null.
     */
    public Confirm2Dialog(Context context) {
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

                // #00ffffff has zero alpha, so the bound layout's own background is fully
                // transparent.
                dialogStartWorkLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates dialog_content, which must contain every id bound by ButterKnife; otherwise binding
     * throws and the exception is swallowed, and the content is never set.
     */
    public Confirm2Dialog(Context context, String cont,String label, Object o) {
        this.context = context;
        try {
            if (dialog == null) {
                dialog = new Dialog(context, R.style.my_dialog_style);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_content, null);
                dialog.setContentView(view);

                ButterKnife.bind(this, dialog);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.getWindow().setGravity(Gravity.CENTER);

                dialogStartWorkLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                setContent(cont, label,o);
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

    public Confirm2Dialog setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    /**
     * The label and payload are stored and passed on by the confirm callback.
     */
    public void setContent(String cont,String label, Object o) {

        this.label = label;
        dialogLeftRightContent.setText(cont);


        setPayload(o);

    }

    /**
     * Does nothing when the dialog is already showing or when construction failed.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    /**
     * Dismisses before notifying. The listener receives the payload and label.
     */
    @OnClick(R.id.dialog_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm:
                dismiss();
                if (resultListener != null) resultListener.onResult(payload, label);
                break;
        }
    }

    public interface ResultListener {
        void onResult(Object o, String s);
    }

}
