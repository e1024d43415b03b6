/*
 * Shows a centered Dialog that does not close on an outside touch, where the user picks one of
 * three preset reasons or an "other" option with free text and then submits it. The constructor
 * inflates the layout, binds the views, sizes the window and installs the radio listener that
 * toggles the text field. On confirm, getSelectedReason turns the checked id into a string, and
 * the OnSubmitListener receives it with the dialog and decides whether to dismiss. Cancel
 * dismisses directly. show and dismiss call the dialog without checking whether it is showing.
 */
package com.garvora.tikbee.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.utils.ScreenUtils;

public class ExceptionDialog {
    public interface OnSubmitListener {
        /**
         * The dialog is passed so the handler can dismiss it after taking the reason.
         */
        void onSubmit(String content, Dialog dialog);

    }

    private OnSubmitListener listener;
    @BindView(R.id.dialog_rb_1)
    RadioButton dialogRb1;
    @BindView(R.id.dialog_rb_2)
    RadioButton dialogRb2;
    @BindView(R.id.dialog_rb_3)
    RadioButton dialogRb3;
    @BindView(R.id.dialog_rb_4)
    RadioButton dialogRb4;
    @BindView(R.id.dialog_radioGroup)
    RadioGroup dialogRadioGroup;
    @BindView(R.id.dialog_other_edittext)
    EditText dialogOtherEdittext;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    @BindView(R.id.dialog_confirm)
    TextView dialogConfirm;


    private Context context;

    private Dialog dialog;

    public ExceptionDialog(Context context, OnSubmitListener listener) {
        this.listener = listener;
        this.context = context;
        // Created outside the try, so dialog is set even if inflation or binding fails, and show
        // and dismiss can call it directly.
        dialog = new Dialog(context, R.style.my_dialog_style);
        this.context = context;
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_exception, null);

            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            ButterKnife.bind(this, dialog);
            {
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setWindowAnimations(R.style.dialog_anim_style);
                dialogWindow.setGravity(Gravity.CENTER);
                // The window spans the full screen width, while 40dp of decor padding on each side
                // keeps the content 80dp narrower and centred.
                dialogWindow.getDecorView().setPadding(ScreenUtils.dp2px(40.0F, context), 0, ScreenUtils.dp2px(40.0F, context), 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // context must be an Activity: otherwise this cast throws, the catch prints the
                // exception and setupRadioListener is skipped.
                lp.width = ScreenUtils.getScreenWidth((Activity) context);
                dialogWindow.setAttributes(lp);
            }

            // Needs the bound radio group and text field, so it must follow ButterKnife.bind.
            setupRadioListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The free-text field is only shown for the last ("other") option
    private void setupRadioListener() {
        dialogRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.dialog_rb_4) {
                dialogOtherEdittext.setVisibility(View.VISIBLE);
            } else {
                dialogOtherEdittext.setVisibility(View.GONE);
            }
        });
    }

    public String getSelectedReason() {
        // getCheckedRadioButtonId returns -1 when nothing is checked, which falls to default and
        // yields an empty string.
        switch (dialogRadioGroup.getCheckedRadioButtonId()) {
            case R.id.dialog_rb_1:
                return dialogRb1.getText().toString();
            case R.id.dialog_rb_2:
                return dialogRb2.getText().toString();
            case R.id.dialog_rb_3:
                return dialogRb3.getText().toString();
            // The "other" option returns the typed text, not its button label, and that text may
            // be empty.
            case R.id.dialog_rb_4:
                return dialogOtherEdittext.getText().toString();
            default:
                return "";
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                dialog.dismiss();
                break;
            // Confirm does not dismiss; the listener gets the reason, possibly empty, together
            // with the dialog.
            case R.id.dialog_confirm:
                if (listener != null) {
                    listener.onSubmit(getSelectedReason(), dialog);
                }
                break;
        }
    }

}
