/*
 * Shows a centered update prompt filled from a VersionBean, with a manual-link text, an update
 * button and a close icon, and reports button presses to an UpdateTipListener. The constructor
 * creates the dialog before its try block, so show, dismiss and isShowing work even if layout or
 * binding fails. A version of type 1 produces a dialog the user cannot close. Other versions close
 * on the icon, the back key or after the update button.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.VersionBean;
import com.garvora.tikbee.utils.ScreenUtils;

public class UpdateTipDialog {


    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.timed_spike_sign_success)
    TextView timedSpikeSignSuccess;
    @BindView(R.id.manual_tv)
    TextView manual;
    @BindView(R.id.update_btn)
    TextView updateBtn;
    @BindView(R.id.sign_in_bg)
    ImageView signInBg;
    @BindView(R.id.lay)
    RelativeLayout lay;
    @BindView(R.id.cancel)
    ImageView cancel;
    private VersionBean versionBean;
    private Context context;
    private Dialog dialog;
    private UpdateTipListener listener;

    public UpdateTipDialog(Context context, VersionBean versionBean, UpdateTipListener listener) {
        this.listener = listener;
        dialog = new Dialog(context, R.style.my_dialog_style);
        this.context = context;
        this.versionBean = versionBean;
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_update, null);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            ButterKnife.bind(this, dialog);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.dialog_anim_style);
            window.setGravity(Gravity.CENTER);
            // Side padding is 40 dp each while the width is set to the full screen width, so the
            // card sits inset from both edges. The width lookup casts context to Activity; with
            // any other context the cast throws, the exception is printed and fillData is skipped.
            window.getDecorView().setPadding(ScreenUtils.dp2px(40, context), 0, ScreenUtils.dp2px(40, context), 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ScreenUtils.getScreenWidth((Activity) context);
            window.setAttributes(attributes);
            fillData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillData() {
        // getName goes to the large text view and getContext to versionTv.
        timedSpikeSignSuccess.setText(versionBean.getName());
        versionTv.setText(versionBean.getContext());
        // type 1 is a forced update: the dialog cannot be closed
        if (versionBean.getType() == 1) {
            cancel.setVisibility(View.GONE);
            dialog.setCancelable(false);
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

    @OnClick({R.id.manual_tv, R.id.cancel, R.id.update_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // The manual link only notifies the listener and leaves the dialog open.
            case R.id.manual_tv:
                if (listener != null) {
                    listener.onManualClick();
                }
                break;
            case R.id.cancel:
                dialog.dismiss();
                break;
            // The listener is told first. The dialog then closes only for versions other than type
            // 1, so a forced update stays on screen after the button is pressed.
            case R.id.update_btn:
                if (listener != null) {
                    listener.onUpdateClick();
                }
                if (versionBean.getType() != 1) {
                    dialog.dismiss();
                }
                break;
        }
    }

    public interface UpdateTipListener {
        void onUpdateClick();

        void onManualClick();
    }
}
