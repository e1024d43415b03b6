// Stand-in for cn.jpush.android.api.BasicPushNotificationBuilder (JPush SDK): value holder for how
// pushed notifications look (icon, flags, defaults).
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
