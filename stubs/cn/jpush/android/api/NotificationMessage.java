// Stand-in for cn.jpush.android.api.NotificationMessage (JPush SDK): value holder for a
// notification push.
package cn.jpush.android.api;

public class NotificationMessage {

    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
