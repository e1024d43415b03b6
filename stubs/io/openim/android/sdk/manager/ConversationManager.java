// Stand-in for the OpenIM SDK (io.openim.android.sdk), which cannot be had here: a small in-memory
// replacement of the calls that the app makes, written from those calls.
package io.openim.android.sdk.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.NotDisturbInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the logged-in user's conversations and their messages in memory. Callers get copies, so
 * what they change on them stays on their side.
 */
public class ConversationManager {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OnConversationListener listener;
    /**
     * The user whose conversations are held; another user's login starts from empty.
     */
    private String owner;
    private final Map<String, ConversationInfo> conversations = new LinkedHashMap<>();
    /**
     * Messages of each conversation, oldest first.
     */
    private final Map<String, List<Message>> messages = new HashMap<>();

    public void setOnConversationListener(OnConversationListener listener) {
        this.listener = listener;
    }

    /**
     * The conversation with sourceID (a user id for sessionType 1), made empty if there is none yet.
     */
    public void getOneConversation(OnBase<ConversationInfo> base, String sourceID, long sessionType) {
        String me = OpenIMClient.getInstance().getLoginUserID();
        if (me == null) {
            MAIN.post(() -> base.onError(OpenIMClient.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (TextUtils.isEmpty(sourceID)) {
            MAIN.post(() -> base.onError(OpenIMClient.ERR_ARGS, "sourceID is empty"));
            return;
        }
        ConversationInfo info;
        synchronized (this) {
            info = copyOf(obtain(me, sourceID, (int) sessionType));
        }
        MAIN.post(() -> base.onSuccess(info));
    }

    /**
     * The receive option of each of the given conversations that exists.
     */
    public void getConversationRecvMessageOpt(OnBase<List<NotDisturbInfo>> base, List<String> conversationIDs) {
        if (OpenIMClient.getInstance().getLoginUserID() == null) {
            MAIN.post(() -> base.onError(OpenIMClient.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<NotDisturbInfo> result = new ArrayList<>();
        synchronized (this) {
            for (String id : conversationIDs) {
                ConversationInfo info = conversations.get(id);
                if (info != null) {
                    NotDisturbInfo item = new NotDisturbInfo();
                    item.setConversationId(id);
                    item.setResult(info.getRecvMsgOpt());
                    result.add(item);
                }
            }
        }
        MAIN.post(() -> base.onSuccess(result));
    }

    /**
     * Called by login: another user's login starts from no conversations.
     */
    public synchronized void switchUser(String userID) {
        if (!userID.equals(owner)) {
            owner = userID;
            conversations.clear();
            messages.clear();
        }
    }

    static String conversationID(String me, String peer) {
        return me.compareTo(peer) < 0 ? "si_" + me + "_" + peer : "si_" + peer + "_" + me;
    }

    /**
     * The conversation between me and peer, created when missing. Callers hold the lock.
     */
    ConversationInfo obtain(String me, String peer, int sessionType) {
        String id = conversationID(me, peer);
        ConversationInfo info = conversations.get(id);
        if (info == null) {
            info = new ConversationInfo();
            info.setConversationID(id);
            info.setConversationType(sessionType);
            info.setUserID(peer);
            conversations.put(id, info);
            messages.put(id, new ArrayList<>());
        }
        return info;
    }

    ConversationInfo find(String conversationID) {
        return conversationID == null ? null : conversations.get(conversationID);
    }

    /**
     * Messages of a conversation, oldest first; empty for an unknown one. Callers hold the lock.
     */
    List<Message> messagesOf(String conversationID) {
        List<Message> list = messages.get(conversationID);
        return list == null ? Collections.<Message>emptyList() : list;
    }

    /**
     * Counts again the unread messages that others sent in the conversation. Callers hold the lock.
     */
    void recount(ConversationInfo info, String me) {
        int unread = 0;
        for (Message message : messagesOf(info.getConversationID())) {
            if (!message.isRead() && !me.equals(message.getSendID())) {
                unread++;
            }
        }
        info.setUnreadCount(unread);
    }

    /**
     * Tells the listener of a new or changed conversation and of the new total unread count.
     * Callers hold the lock.
     */
    void notifyChanged(ConversationInfo info, boolean isNew) {
        final OnConversationListener l = listener;
        if (l == null) {
            return;
        }
        final List<ConversationInfo> list = new ArrayList<>();
        list.add(copyOf(info));
        int total = 0;
        for (ConversationInfo item : conversations.values()) {
            total += item.getUnreadCount();
        }
        final int totalUnread = total;
        MAIN.post(() -> {
            if (isNew) {
                l.onNewConversation(list);
            } else {
                l.onConversationChanged(list);
            }
            l.onTotalUnreadMessageCountChanged(totalUnread);
        });
    }

    static ConversationInfo copyOf(ConversationInfo info) {
        ConversationInfo copy = new ConversationInfo();
        copy.setConversationID(info.getConversationID());
        copy.setConversationType(info.getConversationType());
        copy.setUserID(info.getUserID());
        copy.setUnreadCount(info.getUnreadCount());
        copy.setRecvMsgOpt(info.getRecvMsgOpt());
        return copy;
    }
}
