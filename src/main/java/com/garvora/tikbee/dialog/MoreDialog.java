/*
 * Presents a top-anchored, full-width action sheet for one order, whose transit line is filled
 * from a string template with the order number. Clicks on its action rows map to Action values and
 * reach OnActionListener.onAction together with the dialog, which the listener can dismiss. The
 * constructor builds and binds the window and then calls updateTransit, which callers can also use
 * later to change the number. The two service rows are handled by id only and have no bound
 * fields.
 */
package com.garvora.tikbee.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;

public class MoreDialog {

    /**
     * onViewClicked reports these values; its switch, not these names, defines which row yields
     * which value.
     */
    public enum Action {
        TRANS_ORDER,
        CALL_CLIENT,
        CALL_OP,
        CALL_SERVICE1,
        CALL_SERVICE2,
        CALL_NO,
    }

    public interface OnActionListener {
        void onAction(Action action, Dialog dialog);
    }

    Context context;

    Dialog dialog;
    @BindView(R.id.dialog_information_bg)
    LinearLayout dialogBG;
    @BindView(R.id.dialog_information_transit)
    TextView transitTv;
    @BindView(R.id.dialog_information_change)
    TextView changeTv;
    @BindView(R.id.dialog_information_call_customer)
    TextView callCustomerTv;
    @BindView(R.id.dialog_information_call)
    TextView noCallCustomerTv;

    String orderNo;

    public OnActionListener listener;

    /**
     * Exposes the bound view so callers can alter that row directly.
     */
    public TextView getNoCallCustomerTv() {
        return noCallCustomerTv;
    }

    public TextView getTransitTv() {
        return transitTv;
    }

    public MoreDialog(Context context, String orderNo) {
        this.orderNo = orderNo;
        this.context = context;
        try {
            dialog = new Dialog(context, R.style.my_dialog_style);

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_information, null);

            dialog.setContentView(view);

            ButterKnife.bind(this, dialog);
            dialog.setCanceledOnTouchOutside(true);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height of the
            // content.
            dialog.getWindow().setLayout(-1, -2);
            {
                // full-width window anchored at the top of the screen
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setWindowAnimations(R.style.dialog_anim_style);
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.horizontalMargin = 0;
                dialogWindow.setAttributes(lp);
                // The minimum width equals the display width in pixels, so the decor view cannot
                // shrink below the screen width.
                dialogWindow.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
            }
            dialog.setCancelable(true);
            // TOP pins the sheet to the upper edge, which is set after the width attributes above.
            dialog.getWindow().setGravity(Gravity.TOP);

            dialogBG.setBackgroundColor(Color.parseColor("#00ffffff"));

            // Runs after binding because it writes to transitTv; a failure anywhere above skips it
            // and is only printed.
            updateTransit(orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the more_1 template from resources on each call, formats it with andNo and replaces
     * the transit text; it needs transitTv, so it only works after a successful bind.
     */
    public void updateTransit(String andNo) {
        String template =  context.getString(R.string.more_1);
        String content = String.format(template,andNo);
        transitTv.setText(content);
    }

    public void show() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * dialog_information_bg is also listed but falls to default, so a tap on the background is
     * consumed without any action.
     */
    @OnClick({R.id.dialog_information_transit, R.id.dialog_information_change, R.id.dialog_information_call_customer, R.id.dialog_information_call_service_1, R.id.dialog_information_call_service_2,R.id.dialog_information_call, R.id.dialog_information_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_information_transit:
                if (listener != null) {
                    listener.onAction(Action.TRANS_ORDER, dialog);
                }
                break;
            case R.id.dialog_information_change:
                if (listener != null) {
                    // The change row reports CALL_CLIENT, and the call_customer row below reports
                    // CALL_OP.
                    listener.onAction(Action.CALL_CLIENT, dialog);
                }
                break;
            case R.id.dialog_information_call_customer:
                if (listener != null) {
                    listener.onAction(Action.CALL_OP, dialog);
                }
                break;
            case R.id.dialog_information_call_service_1:
                if (listener != null) {
                    listener.onAction(Action.CALL_SERVICE1, dialog);
                }
                break;
            case R.id.dialog_information_call_service_2:
                if (listener != null) {
                    listener.onAction(Action.CALL_SERVICE2, dialog);
                }
                break;
            case R.id.dialog_information_call:
                if (listener != null) {
                    // The row bound as noCallCustomerTv reports CALL_NO.
                    listener.onAction(Action.CALL_NO, dialog);
                }
                break;
            default:
                break;
        }
    }

}
