// Stand-in for cn.jpush.android.api.CmdMessage (JPush SDK): value holder for a command result.
package cn.jpush.android.api;

public class CmdMessage {

    public int cmd;
    public int errorCode;
    public String msg;
}
