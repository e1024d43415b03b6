package com.garvora.tikbee.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * This receiver matches one custom action, the package-qualified name of this class.
 */
public class BaiduLocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The action is checked, but nothing is done with it
        if (action.equals("com.garvora.tikbee.BaiduLocationReceiver")) {
        }
    }
}
