package com.garvora.tikbee.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-window popups for the app's dialog layouts. The layout is shown at once over the activity
 * it was inflated for; its own background view closes it where the layout has one.
 */
public class PopupUtils {

    /**
     * The activity behind a view's context, unwrapping ContextWrappers; null if there is none.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Creates the popup, focusable so the back key closes it, and shows it centred over the
     * activity's window. If the context has no activity, or that activity is finishing, the popup
     * is returned without being shown.
     */
    public static PopupWindow createPopupWindow(View contentView) {
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        Activity activity = findActivity(contentView.getContext());
        if (activity != null && !activity.isFinishing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
        return popupWindow;
    }

    public static PopupWindow createPopup(View contentView) {
        return createPopupWindow(contentView);
    }

    public static PopupWindow show(View contentView) {
        return createPopupWindow(contentView);
    }

    public static PopupWindow showPopup(View contentView) {
        return createPopupWindow(contentView);
    }
}
