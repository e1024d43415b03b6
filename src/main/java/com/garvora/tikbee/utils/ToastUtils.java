/*
 * Shows toasts in two styles. One is a centered custom-layout toast made fresh on every call. The
 * other is a plain toast kept in a static field and reused, so rapid messages update one toast
 * instead of stacking. The showMessage methods simply delegate to the plain path.
 */
package com.garvora.tikbee.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garvora.tikbee.R;

public class ToastUtils {
    private static Toast cachedToast = null;
    private static Toast spareToast = null;

    public static void showCustomToastById(Context context,int content){
        showCustomToast(context,context.getString(content));
    }

    public static void showCustomToast(Context context,String content){
        // A new Toast per call lets several custom toasts queue up. The inflated layout must
        // contain item_toast_tv.
        Toast toast = new Toast(context);
        View view1 =  LayoutInflater.from(context).inflate(R.layout.item_toast,null);
        TextView textView = view1.findViewById(R.id.item_toast_tv);
        textView.setText(content);
        toast.setView(view1);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showToastById(Context context, int resId) {
        showToast(context, context.getResources().getString(resId));
    }

    public static void showToast(Context context, String content) {
        if (cachedToast == null) {
            // Built once with the application context, so the cached toast holds no activity.
            // Later calls only swap the text and reset the duration.
            cachedToast =
                    Toast.makeText(
                            context.getApplicationContext(), content, Toast.LENGTH_LONG);
        }else{
            cachedToast.setText(content);
            cachedToast.setDuration(Toast.LENGTH_LONG);
        }
        cachedToast.show();
    }

    public static void showMessage(Context context, String content) {
        showToast(context, content);
    }

    public static void showMessageRes(Context context, int resId) {
        showToastById(context, resId);
    }

}
