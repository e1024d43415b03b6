// Stand-in for the OpenIM SDK (io.openim.android.sdk), which cannot be had here: a small in-memory
// replacement of the calls that the app makes, written from those calls.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.ConversationInfo;

import java.util.List;

/**
 * Told of conversations that appear or change (new message, unread count) and of the total unread count.
 */
public interface OnConversationListener {
    default void onNewConversation(List<ConversationInfo> list) {
    }

    default void onConversationChanged(List<ConversationInfo> list) {
    }

    default void onTotalUnreadMessageCountChanged(int totalUnreadCount) {
    }
}
