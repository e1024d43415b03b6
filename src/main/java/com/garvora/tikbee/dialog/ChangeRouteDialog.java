package com.garvora.tikbee.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.garvora.tikbee.R;
import com.garvora.tikbee.utils.AppUtils;

/**
 * Lets the rider pick the route mode of the order map, one of the route_name entries; the saved
 * one is checked.
 */
public class ChangeRouteDialog {
    private final Activity activity;
    private final OnRouteSelectedListener listener;

    public interface OnRouteSelectedListener {
        void onRouteSelected(int index, Dialog dialog);
    }

    public ChangeRouteDialog(Activity activity, OnRouteSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        AlertDialog[] shown = new AlertDialog[1];
        shown[0] = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(R.array.route_name, AppUtils.getRouteIndex(activity), (d, which) -> listener.onRouteSelected(which, shown[0]))
                .setNegativeButton(R.string.cancel, null)
                .create();
        shown[0].show();
    }
}
