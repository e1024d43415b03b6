// Stand-in for the OpenIM SDK (io.openim.android.sdk), which cannot be had here: a small in-memory
// replacement of the calls that the app makes, written from those calls.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.C2CReadReceiptInfo;
import io.openim.android.sdk.models.Message;

import java.util.List;

/**
 * Told of messages that arrive from other users and of their read receipts.
 */
public interface OnAdvanceMsgListener {
    default void onRecvNewMessage(Message message) {
    }

    default void onRecvC2CReadReceipt(List<C2CReadReceiptInfo> list) {
    }
}
