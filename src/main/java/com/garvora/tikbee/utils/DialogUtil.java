/*
 * Builds the app's small modal UIs: a loading Dialog that cannot be cancelled, a tips Dialog with
 * an image, and a PopupWindow that offers to call a phone number. The three call-popup entry
 * points all funnel into showShopCallDialogWithListener, which inflates the layout, normalises the
 * number, picks the header text and icon from a type string, and wires the call and cancel
 * buttons. Those buttons hand the PopupWindow to a PopupActionListener when one is given;
 * otherwise onCallClicked places the call through AppUtils and onCancelClicked dismisses the
 * popup.
 */
package com.garvora.tikbee.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvora.tikbee.R;
import com.garvora.tikbee.mvp.base.MvpView;

public class DialogUtil {

    public static Dialog createLoadingDialog(Context context, String title) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        TextView tipTextView = v.findViewById(R.id.tipTextView);// 提示文字

        // A null or empty title keeps whatever text the layout defines.
        if (title != null && !"".equals(title)) {
            tipTextView.setText(title);// 设置加载信息
        }

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        // Neither the back key nor an outside touch closes this dialog, so the caller must dismiss
        // it when the work ends.
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(v);// 设置布局

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // On a screen 1080 pixels wide this gives 324 pixels; the cast drops any fraction.
        int width = (int) (dm.widthPixels * 0.3); //这里控制dialog宽度为屏幕宽度的0.3

        loadingDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        loadingDialog.getWindow().setDimAmount(0f);//设置昏暗度为0

        return loadingDialog;
    }

    public static Dialog createTipsDialog(Context context, String title, int imgId) {
        // Passes mode 1, which skips the dialog_view branch.
        return createTipsDialogWithMode(context, title, imgId, 1);
    }

    public static Dialog createTipsDialogWithMode(Context context, String title, int imgId, int mode) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.popupwindow_tips_dialog, null);// 得到加载view
        TextView tipTextView = v.findViewById(R.id.tipTextView);// 提示文字
        ImageView progressWheel = v.findViewById(R.id.progress_wheel);//ProgressWheel
        if (mode == 0) {
            LinearLayout dialogView = (LinearLayout) v.findViewById(R.id.dialog_view);
            dialogView.setLayoutParams(dialogView.getLayoutParams());
        }
        if (title != null && !"".equals(title)) {
            tipTextView.setText(title);// 设置加载信息
        }
        // imgId must be a drawable resource id; the image is shown in the progress_wheel
        // ImageView.
        progressWheel.setImageResource(imgId);
        Dialog tipsDialog = new Dialog(context, R.style.tips_dialog);// 创建自定义样式dialog
        // Unlike the loading dialog, the back key closes this one, though outside touches still do
        // not.
        tipsDialog.setCancelable(true);// 可以用“返回键”取消
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.setContentView(v);// 设置布局
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return tipsDialog;
    }

    /**
     * 点击电话号码
     *
     * @param context
     * @param phone
     */
    private static void dialPhone(Context context, String phone, View v) {
        // Hands the tap on the shown number to AppUtils.handlePhoneClick with the normalised
        // number.
        AppUtils.handlePhoneClick(context, phone);

    }


    /**
     * 显示拨打电话的弹窗
     */
    public static void showShopCallDialog(
            final Context context,
            final String shopPhone,
            String type,
            final MvpView mvpView) {
        // Passes no consumer name and no listener, so the header carries no name and the buttons
        // use the default call and dismiss behaviour.
        showShopCallDialogWithListener(context, shopPhone, type, null, mvpView, null);
    }

    public static void showShopCallDialogWithName(
            final Context context,
            final String shopPhone,
            String type,
            String consumerName,
            final MvpView mvpView) {
        showShopCallDialogWithListener(context, shopPhone, type, consumerName, mvpView, null);
    }

    public static void showCallDialog(
            final Activity activity,
            final String phone,
            String type,
            String name,
            final MvpView mvpView) {
        // The Activity is passed on as the Context, which the default call path needs because
        // onCallClicked casts the context to Activity.
        showShopCallDialogWithName(activity, phone, type, name, mvpView);
    }

    public static void showShopCallDialogWithListener(
            final Context context,
            final String shopPhone,
            String type,
            String consumer_name,
            final MvpView mvpView,
            final PopupActionListener listener) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_shop_call, null);
        // popupWindow is final so the button lambdas below can capture it and pass it to the
        // listener or dismiss it.
        final PopupWindow popupWindow = PopupUtils.createPopupWindow(contentView);
        TextView phone_tv = (TextView) contentView.findViewById(R.id.dialog_shop_phone);
        TextView tip_tv = (TextView) contentView.findViewById(R.id.dialog_shop_tip);
        View hint_v = (View) contentView.findViewById(R.id.dialog_shop_hint);
        // 将号码中的“+”替换为“00”
        final String tarPhone = shopPhone.replaceAll("\\+", "00");
        // The normalised number, not shopPhone, is what the text shows and what every call path
        // dials; a null shopPhone throws before this point.
        phone_tv.setText(tarPhone);
        phone_tv.setOnClickListener(v -> {
            dialPhone(context, tarPhone, v);
        });

        final TextView type_tv = (TextView) contentView.findViewById(R.id.dialog_shop_type);
        final ImageView img_iv = (ImageView) contentView.findViewById(R.id.dialog_shop_img);
        // 拨打和取消按钮
        contentView.findViewById(R.id.dialog_shop_call).setOnClickListener(v -> {
            // Clicks go to onCallClicked, which chooses between the listener and the default call.
            onCallClicked(listener, popupWindow, context, tarPhone, mvpView, v);
        });
        contentView.findViewById(R.id.dialog_shop_cancel).setOnClickListener(v -> {
            onCancelClicked(listener, popupWindow, v);
        });

        // A null type throws NullPointerException from the string switch; an unrecognised type
        // leaves the layout's default icon and texts.
        switch (type) {
            case "shop":
                img_iv.setImageResource(R.mipmap.order_avatar);
                tip_tv.setVisibility(View.GONE);
                hint_v.setVisibility(View.GONE);
                type_tv.setText(R.string.call_shop_title);
                break;
            case "client":
                img_iv.setImageResource(R.mipmap.login_avatar2);
                hint_v.setVisibility(View.GONE);
                tip_tv.setVisibility(View.VISIBLE);
                // The customer header adds the consumer name after a space only when a name is
                // given.
                type_tv.setText(TextUtils.isEmpty(consumer_name) ? context.getString(R.string.call_customer_title) : (context.getString(R.string.call_customer_title) + " " + consumer_name));
                break;
            case "manager":          //跟后台管理员负责人拨打电话
                // This case and the two below hide only the tip; hint_v keeps its layout
                // visibility, and only the header string differs between them.
                img_iv.setImageResource(R.mipmap.login_avatar2);
                tip_tv.setVisibility(View.GONE);
                type_tv.setText(R.string.call_rider_manager_title);
                break;
            case "service":         //跟后台管理员【配送】拨打电话
                img_iv.setImageResource(R.mipmap.login_avatar2);
                tip_tv.setVisibility(View.GONE);
                type_tv.setText(R.string.call_rider_manager_service);
                break;
            case "control":             //跟后台管理员【调度】拨打电话
                img_iv.setImageResource(R.mipmap.login_avatar2);
                tip_tv.setVisibility(View.GONE);
                type_tv.setText(R.string.call_rider_manager_control);
                break;
            default:
                break;
        }
    }

    private static void onCallClicked(final PopupActionListener listener,
                                      final PopupWindow popupWindow,
                                      final Context context,
                                      String phone,
                                      final MvpView mvpView,
                                      final View v) {
        // A listener takes over completely and receives the popup, so dismissing it becomes the
        // listener's job.
        if (listener != null) {
            listener.onCall(popupWindow);
        } else {
            // Without a listener the call needs AppUtils.canCallPhone to allow it and needs
            // context to be an Activity, or the cast throws ClassCastException; this path leaves
            // the popup open.
            if (AppUtils.canCallPhone(context)) {
                AppUtils.callPhone((Activity) context, phone);
            } else {
                // When calling is not allowed, the call_tip message goes through mvpView, and
                // nothing is shown if mvpView is null.
                if (mvpView != null) {
                    mvpView.showDialogInformation(context.getString(R.string.call_tip), false);
                }
            }
        }
    }

    private static void onCancelClicked(final PopupActionListener listener,
                                        final PopupWindow popupWindow,
                                        final View v) {
        // A listener decides what cancel means; without one the popup is simply dismissed.
        if (listener != null) {
            listener.onCancel(popupWindow);
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Both callbacks receive the PopupWindow so the implementer can dismiss it or keep it open.
     */
    public interface PopupActionListener {
        void onCall(PopupWindow dialog);

        void onCancel(PopupWindow dialog);
    }

    public static final int OPTION_FIRST = 0;
    public static final int OPTION_SECOND = 1;
}
