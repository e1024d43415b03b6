/*
 * Wraps a centered, cancelable Android Dialog built from the left/right confirmation layout. It
 * forwards the two button clicks to an OnButtonClickListener, passing the data field and this
 * wrapper. Either constructor inflates the layout, binds the view fields through ButterKnife and
 * clears the layout background, and the four-argument form also fills the message and both button
 * labels. showContent instead turns the dialog into a single-button notice with a title and shows
 * it. The wrapper never dismisses itself on a click, so the listener decides when to call dismiss.
 */
package com.garvora.tikbee.dialog;

import android.app.Activity;
import android.app.Dialog;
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

public class Confirm4Dialog {
    @BindView(R.id.dialog_left_right_content)
    TextView dialogLeftRightContent;
    @BindView(R.id.dialog_cancel)
    Button dialogCancel;
    @BindView(R.id.dialog_confirm)
    Button dialogConfirm;
    @BindView(R.id.dialog_start_work_layout)
    LinearLayout dialogStartWorkLayout;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;


    /**
     * Both callbacks receive the wrapper itself so the handler can dismiss it or reach getDialog.
     */
    public interface OnButtonClickListener {
        void onConfirm(Object data, Confirm4Dialog confirm4Dialog);

        void onCancel(Object data, Confirm4Dialog confirm4Dialog);
    }

    public OnButtonClickListener listener;
    Activity activity;
    Dialog dialog;
    Object data;

    public Confirm4Dialog(Activity activity) {
        this.activity = activity;
        try {
            if (dialog == null) {

                dialog = new Dialog(activity, R.style.my_dialog_style);

                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_left_right, null);

                dialog.setContentView(view);

                // ButterKnife.bind creates Confirm4Dialog_ViewBinding, which fills the @BindView
                // fields from the dialog's window, so it must follow setContentView; the
                // background call below relies on those fields.
                ButterKnife.bind(this, dialog);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.getWindow().setGravity(Gravity.CENTER);

                // transparent background
                dialogStartWorkLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
            }
        } catch (Exception e) {
            // A failure during setup is only printed; the constructor still returns, and fields
            // not reached before the failure stay null.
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

    /**
     * Returns this so construction, setListener and show can be chained in one expression.
     */
    public Confirm4Dialog setListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Hides cancel, gives confirm its single-button background, sets title, message, message
     * colour and label, then shows the dialog if it is not already on screen; calling it again
     * only updates the texts.
     */
    public void showContent(String title, String content, String confirm) {
        dialogTitle.setVisibility(View.VISIBLE);
        dialogCancel.setVisibility(View.GONE);
        dialogConfirm.setBackgroundResource(R.drawable.start_left_dialog_btn_right_bg);
        dialogTitle.setText(title);
        dialogLeftRightContent.setText(content);
        dialogLeftRightContent.setTextColor(dialogLeftRightContent.getResources().getColor(R.color.color_71768C));
        dialogConfirm.setText(confirm);
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

    }

    /**
     * Both buttons arrive here through the binding's click listeners; with no listener set a click
     * does nothing, and the dialog stays open either way.
     */
    @OnClick({R.id.dialog_cancel, R.id.dialog_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                if (listener != null) {
                    listener.onCancel(data, this);
                }
                break;
            case R.id.dialog_confirm:
                if (listener != null) {
                    listener.onConfirm(data, this);
                }
                break;
        }
    }

    public Confirm4Dialog(Activity activity, String content, String leftText, String rightText) {
        this.activity = activity;
        try {
            if (dialog == null) {

                dialog = new Dialog(activity, R.style.my_dialog_style);

                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_left_right, null);

                dialog.setContentView(view);

                ButterKnife.bind(this, dialog);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.getWindow().setGravity(Gravity.CENTER);

                dialogStartWorkLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
            }

            // These lines are inside the same try, so a failure during setup also skips setting
            // the message and labels.
            dialogLeftRightContent.setText(content);
            dialogCancel.setText(leftText);
            dialogConfirm.setText(rightText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
