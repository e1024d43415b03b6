// Stand-in for cn.jpush.android.api.JPushMessage (JPush SDK): value holder for a tag, alias or
// mobile-number operation result.
package cn.jpush.android.api;

public class JPushMessage {

    public int sequence;
    public int errorCode;
    public String alias;
}
