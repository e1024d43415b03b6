// Stand-in for the OpenIM SDK (io.openim.android.sdk), which cannot be had here: a small in-memory
// replacement of the calls that the app makes, written from those calls.
package io.openim.android.sdk.manager;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.AtTextElem;
import io.openim.android.sdk.models.AttachedInfoElem;
import io.openim.android.sdk.models.C2CReadReceiptInfo;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.OfflinePushInfo;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.PictureInfo;
import io.openim.android.sdk.models.TextElem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Creates, sends, pages and marks messages of one-to-one chats, kept by the ConversationManager.
 * A peer's message arrives through deliverIncomingMessage and a peer's read receipt through
 * deliverReadReceipt, as the server would hand them over.
 */
public class MessageManager {
    public static final int TEXT = 101;
    public static final int PICTURE = 102;
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_SENT = 2;

    private final ConversationManager store;
    private OnAdvanceMsgListener listener;

    public MessageManager(ConversationManager store) {
        this.store = store;
    }

    public void setAdvancedMsgListener(OnAdvanceMsgListener listener) {
        this.listener = listener;
    }

    public Message createTextMessage(String text) {
        Message message = newMessage(TEXT);
        TextElem elem = new TextElem();
        elem.setContent(text);
        message.setTextElem(elem);
        return message;
    }

    /**
     * A picture message for a local file; its size is read from the file, its url is set on send.
     */
    public Message createImageMessageFromFullPath(String path) {
        Message message = newMessage(PICTURE);
        PictureElem elem = new PictureElem();
        elem.setSourcePath(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        elem.getSourcePicture().setWidth(Math.max(options.outWidth, 0));
        elem.getSourcePicture().setHeight(Math.max(options.outHeight, 0));
        message.setPictureElem(elem);
        return message;
    }

    private Message newMessage(int contentType) {
        Message message = new Message();
        String me = OpenIMClient.getInstance().getLoginUserID();
        message.setClientMsgID(UUID.randomUUID().toString().replace("-", ""));
        message.setContentType(contentType);
        message.setSendID(me);
        // The sender nickname is the user id in this stub, where the real SDK fills in the
        // logged-in user's profile nickname.
        message.setSenderNickname(me);
        message.setSessionType(1);
        message.setSendTime(System.currentTimeMillis());
        message.setStatus(STATUS_SENDING);
        return message;
    }

    /**
     * Sends a message to recvID (one-to-one chats only; groupID must be empty). A picture is
     * "uploaded" first: its file must exist, and its url becomes the file's uri. The callback gets
     * the stored copy: status 2, a sequence number and the send time.
     */
    public void sendMessage(OnMsgSendCallback callback, Message message, String recvID, String groupID,
                            OfflinePushInfo offlinePushInfo) {
        // offlinePushInfo is ignored in this stub, while the real SDK hands it to the server for
        // offline push notifications.
        final String me = OpenIMClient.getInstance().getLoginUserID();
        if (me == null) {
            ConversationManager.MAIN.post(() -> callback.onError(OpenIMClient.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (TextUtils.isEmpty(recvID) || !TextUtils.isEmpty(groupID)) {
            ConversationManager.MAIN.post(() -> callback.onError(OpenIMClient.ERR_ARGS, "a one-to-one chat needs recvID and no groupID"));
            return;
        }
        Message stored = copyOf(message);
        if (stored.getContentType() == PICTURE) {
            File file = stored.getPictureElem() == null || stored.getPictureElem().getSourcePath() == null
                    ? null : new File(stored.getPictureElem().getSourcePath());
            if (file == null || !file.isFile()) {
                ConversationManager.MAIN.post(() -> callback.onError(OpenIMClient.ERR_NOT_FOUND, "picture file not found"));
                return;
            }
            stored.getPictureElem().getSourcePicture().setUrl(Uri.fromFile(file).toString());
            // Progress is reported once, at 100, as soon as the file is found, while the real SDK
            // reports upload progress as the file is sent.
            ConversationManager.MAIN.post(() -> callback.onProgress(100));
        }
        stored.setSendID(me);
        stored.setRecvID(recvID);
        stored.setSessionType(1);
        stored.setSendTime(System.currentTimeMillis());
        stored.setStatus(STATUS_SENT);
        stored.setRead(false);
        final Message result;
        synchronized (store) {
            ConversationInfo info = store.obtain(me, recvID, 1);
            List<Message> list = store.messagesOf(info.getConversationID());
            boolean isNew = list.isEmpty();
            // The sequence number here is just the message's place in the locally held list (1 for
            // the first), while in the real SDK the server assigns it.
            stored.setSeq(list.size() + 1);
            list.add(stored);
            result = copyOf(stored);
            store.notifyChanged(info, isNew);
        }
        ConversationManager.MAIN.post(() -> callback.onSuccess(result));
    }

    /**
     * Up to count messages sent before startMsg (or the latest ones when it is null), oldest
     * first. An unknown conversation or anchor gives an empty page.
     */
    public void getAdvancedHistoryMessageList(OnBase<AdvancedMessage> base, String conversationID,
                                              Message startMsg, int count) {
        if (OpenIMClient.getInstance().getLoginUserID() == null) {
            ConversationManager.MAIN.post(() -> base.onError(OpenIMClient.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<Message> page = new ArrayList<>();
        synchronized (store) {
            List<Message> list = store.messagesOf(conversationID);
            int end = startMsg == null ? list.size() : indexOf(list, startMsg.getClientMsgID());
            for (int i = Math.max(0, end - count); i < end; i++) {
                page.add(copyOf(list.get(i)));
            }
        }
        AdvancedMessage result = new AdvancedMessage(page);
        ConversationManager.MAIN.post(() -> base.onSuccess(result));
    }

    private static int indexOf(List<Message> list, String clientMsgID) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getClientMsgID().equals(clientMsgID)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Marks every message that others sent in the conversation read.
     */
    public void markConversationMessageAsRead(String conversationID, OnBase<String> base) {
        markRead(conversationID, null, base);
    }

    public void markMessageAsReadByConID(OnBase<String> base, String conversationID) {
        markRead(conversationID, null, base);
    }

    /**
     * Marks the given messages (client message ids) that others sent in the conversation read.
     */
    public void markMessagesAsReadByMsgID(String conversationID, List<String> clientMsgIDs, OnBase<String> base) {
        markRead(conversationID, clientMsgIDs, base);
    }

    private void markRead(String conversationID, List<String> clientMsgIDs, OnBase<String> base) {
        String me = OpenIMClient.getInstance().getLoginUserID();
        if (me == null) {
            ConversationManager.MAIN.post(() -> base.onError(OpenIMClient.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        synchronized (store) {
            ConversationInfo info = store.find(conversationID);
            if (info == null) {
                ConversationManager.MAIN.post(() -> base.onError(OpenIMClient.ERR_NOT_FOUND, "conversation not found"));
                return;
            }
            long now = System.currentTimeMillis();
            for (Message message : store.messagesOf(conversationID)) {
                if (!me.equals(message.getSendID()) && !message.isRead()
                        && (clientMsgIDs == null || clientMsgIDs.contains(message.getClientMsgID()))) {
                    // Only local flags change here: no read receipt reaches the peer, unlike the
                    // real SDK, where the server passes the receipt on to the sender.
                    message.setRead(true);
                    message.getAttachedInfoElem().setHasReadTime(now);
                }
            }
            int before = info.getUnreadCount();
            store.recount(info, me);
            if (info.getUnreadCount() != before) {
                store.notifyChanged(info, false);
            }
        }
        ConversationManager.MAIN.post(() -> base.onSuccess(""));
    }

    /**
     * Test hook, as the server would do it: a message from another user (its sendID) arrives for
     * the logged-in user. It is stored unread in their conversation, and the listeners hear
     * onRecvNewMessage and the conversation change. Returns the stored copy.
     */
    public Message deliverIncomingMessage(Message message) {
        String me = OpenIMClient.getInstance().getLoginUserID();
        if (me == null) {
            throw new IllegalStateException("not logged in");
        }
        if (TextUtils.isEmpty(message.getSendID()) || me.equals(message.getSendID())) {
            throw new IllegalArgumentException("an incoming message needs another user's sendID");
        }
        Message stored = copyOf(message);
        if (stored.getClientMsgID() == null) {
            stored.setClientMsgID(UUID.randomUUID().toString().replace("-", ""));
        }
        stored.setRecvID(me);
        stored.setSessionType(1);
        if (stored.getSendTime() == 0) {
            stored.setSendTime(System.currentTimeMillis());
        }
        stored.setStatus(STATUS_SENT);
        stored.setRead(false);
        final Message result;
        synchronized (store) {
            ConversationInfo info = store.obtain(me, stored.getSendID(), 1);
            List<Message> list = store.messagesOf(info.getConversationID());
            boolean isNew = list.isEmpty();
            stored.setSeq(list.size() + 1);
            list.add(stored);
            store.recount(info, me);
            result = copyOf(stored);
            final OnAdvanceMsgListener l = listener;
            if (l != null) {
                final Message forListener = copyOf(stored);
                ConversationManager.MAIN.post(() -> l.onRecvNewMessage(forListener));
            }
            store.notifyChanged(info, isNew);
        }
        return result;
    }

    /**
     * Test hook, as the server would do it: peerUserID reads every message that the logged-in user
     * sent them, and the listener hears onRecvC2CReadReceipt.
     */
    public void deliverReadReceipt(String peerUserID) {
        String me = OpenIMClient.getInstance().getLoginUserID();
        if (me == null) {
            throw new IllegalStateException("not logged in");
        }
        C2CReadReceiptInfo receipt = new C2CReadReceiptInfo();
        receipt.setUserID(peerUserID);
        receipt.setReadTime(System.currentTimeMillis());
        synchronized (store) {
            for (Message message : store.messagesOf(ConversationManager.conversationID(me, peerUserID))) {
                if (me.equals(message.getSendID()) && !message.isRead()) {
                    message.setRead(true);
                    message.getAttachedInfoElem().setHasReadTime(receipt.getReadTime());
                    receipt.getMsgIDList().add(message.getClientMsgID());
                }
            }
        }
        final OnAdvanceMsgListener l = listener;
        if (l != null && !receipt.getMsgIDList().isEmpty()) {
            ConversationManager.MAIN.post(() -> l.onRecvC2CReadReceipt(Collections.singletonList(receipt)));
        }
    }

    /**
     * A copy as it would come back from the server: the app's ext is not part of it.
     */
    static Message copyOf(Message message) {
        Message copy = new Message();
        copy.setClientMsgID(message.getClientMsgID());
        copy.setSendTime(message.getSendTime());
        copy.setSessionType(message.getSessionType());
        copy.setSendID(message.getSendID());
        copy.setRecvID(message.getRecvID());
        copy.setSenderNickname(message.getSenderNickname());
        copy.setSenderFaceUrl(message.getSenderFaceUrl());
        copy.setContentType(message.getContentType());
        copy.setSeq(message.getSeq());
        copy.setRead(message.isRead());
        copy.setStatus(message.getStatus());
        if (message.getTextElem() != null) {
            TextElem text = new TextElem();
            text.setContent(message.getTextElem().getContent());
            copy.setTextElem(text);
        }
        if (message.getPictureElem() != null) {
            PictureElem picture = new PictureElem();
            picture.setSourcePath(message.getPictureElem().getSourcePath());
            PictureInfo info = new PictureInfo();
            info.setUrl(message.getPictureElem().getSourcePicture().getUrl());
            info.setWidth(message.getPictureElem().getSourcePicture().getWidth());
            info.setHeight(message.getPictureElem().getSourcePicture().getHeight());
            picture.setSourcePicture(info);
            copy.setPictureElem(picture);
        }
        if (message.getAtTextElem() != null) {
            AtTextElem at = new AtTextElem();
            at.setQuoteMessage(message.getAtTextElem().getQuoteMessage());
            copy.setAtTextElem(at);
        }
        AttachedInfoElem attached = new AttachedInfoElem();
        if (message.getAttachedInfoElem() != null) {
            attached.setPrivateChat(message.getAttachedInfoElem().isPrivateChat());
            attached.setHasReadTime(message.getAttachedInfoElem().getHasReadTime());
        }
        copy.setAttachedInfoElem(attached);
        return copy;
    }
}
