// Stand-in for the OpenIM SDK (io.openim.android.sdk), which cannot be had here: a small in-memory
// replacement of the calls that the app makes, written from those calls.
package io.openim.android.sdk.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Sent when userID has read the listed messages (client message ids) at readTime (ms).
 */
public class C2CReadReceiptInfo {
    private String userID;
    private List<String> msgIDList = new ArrayList<>();
    private long readTime;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public List<String> getMsgIDList() {
        return msgIDList;
    }

    public void setMsgIDList(List<String> msgIDList) {
        this.msgIDList = msgIDList;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
