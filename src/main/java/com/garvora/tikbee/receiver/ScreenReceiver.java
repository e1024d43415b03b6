package com.garvora.tikbee.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.garvora.tikbee.service.BaiduLocationService;

/**
 * Registered by the main screen for the screen going off: the position reports must go on while
 * the phone sleeps, so the location service is started again if the system had stopped it. As on
 * the main screen, it runs only while notifications are allowed, since it shows one.
 */
public class ScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            return;
        }
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        Intent locationServiceIntent = new Intent(context, BaiduLocationService.class);
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(locationServiceIntent);
            } else {
                context.startService(locationServiceIntent);
            }
        } catch (IllegalStateException e) {
            // The system may refuse to start a service from the background; the running one stays.
        }
    }
}
