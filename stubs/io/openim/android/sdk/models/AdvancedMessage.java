// Stand-in for the OpenIM SDK (io.openim.android.sdk), which cannot be had here: a small in-memory
// replacement of the calls that the app makes, written from those calls.
package io.openim.android.sdk.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of history, oldest message first.
 */
public class AdvancedMessage {
    private List<Message> messageList = new ArrayList<>();

    public AdvancedMessage() {
    }

    public AdvancedMessage(List<Message> messageList) {
        this.messageList = messageList;
    }

    public List<Message> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<Message> messageList) {
        this.messageList = messageList;
    }
}
