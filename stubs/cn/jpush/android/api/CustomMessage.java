// Stand-in for cn.jpush.android.api.CustomMessage (JPush SDK): value holder for a custom
// (in-app) push message.
package cn.jpush.android.api;

public class CustomMessage {

    public String messageId;
    public String message;
    public String extra;
}
