package com.garvora.tikbee.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.garvora.tikbee.R;

/**
 * The launcher badge count. Launchers show a badge from the app's notifications, so the count is
 * carried by one silent notification on a badge channel: a count above 0 posts it with that
 * number, 0 removes it.
 */
public class NotificationUtils {

    private static final String BADGE_CHANNEL_ID = "badge";
    private static final int BADGE_NOTIFICATION_ID = 0x0BAD;

    public static void setBadgeCount(int count, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        if (count <= 0) {
            manager.cancel(BADGE_NOTIFICATION_ID);
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(BADGE_CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN);
            channel.setShowBadge(true);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, BADGE_CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.mipmap.logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setNumber(count)
                .setAutoCancel(true);
        manager.notify(BADGE_NOTIFICATION_ID, builder.build());
    }
}
