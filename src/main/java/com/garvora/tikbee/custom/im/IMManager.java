/*
 * Acts as the single connection, conversation and advanced-message listener, and passes each
 * callback, in order of registration, to every listener in the matching list. One eager static
 * instance holds three copy-on-write lists, so listeners may be added or removed from any thread,
 * even inside a callback. Connection listeners can be added but not removed here.
 */
package com.garvora.tikbee.custom.im;

import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.models.C2CReadReceiptInfo;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM SDK takes one listener of each kind; ImSdkHelper gives it this one, which hands every
 * event on to all the listeners that screens have added. Adding the same listener twice keeps one.
 */
public class IMManager implements OnConnListener, OnConversationListener, OnAdvanceMsgListener {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final IMManager instance = new IMManager();

    /**
     * Iteration walks a snapshot, so a listener removed during a dispatch still gets that event,
     * and one added during it waits for the next event.
     */
    private final List<OnConnListener> connListeners = new CopyOnWriteArrayList<>();
    private final List<OnConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final List<OnAdvanceMsgListener> advanceMsgListeners = new CopyOnWriteArrayList<>();

    public static IMManager getInstance() {
        return instance;
    }

    public void addConnListener(OnConnListener listener) {
        // The check uses equals, so re-adding the same screen object leaves one entry, and a
        // different object that is equal to it is skipped too.
        if (!connListeners.contains(listener)) connListeners.add(listener);
    }

    public void addConversationListener(OnConversationListener listener) {
        if (!conversationListeners.contains(listener)) conversationListeners.add(listener);
    }

    public void addAdvanceMsgListener(OnAdvanceMsgListener listener) {
        if (!advanceMsgListeners.contains(listener)) advanceMsgListeners.add(listener);
    }

    public void removeConversationListener(OnConversationListener listener) {
        conversationListeners.remove(listener);
    }

    public void removeAdvanceMsgListener(OnAdvanceMsgListener listener) {
        advanceMsgListeners.remove(listener);
    }

    @Override
    public void onConnecting() {
        for (OnConnListener l : connListeners) l.onConnecting();
    }

    @Override
    public void onConnectSuccess() {
        for (OnConnListener l : connListeners) l.onConnectSuccess();
    }

    @Override
    public void onConnectFailed(int code, String error) {
        for (OnConnListener l : connListeners) l.onConnectFailed(code, error);
    }

    @Override
    public void onKickedOffline() {
        for (OnConnListener l : connListeners) l.onKickedOffline();
    }

    @Override
    public void onUserTokenExpired() {
        for (OnConnListener l : connListeners) l.onUserTokenExpired();
    }

    @Override
    public void onNewConversation(List<ConversationInfo> list) {
        // The same list object goes to every listener, so one that changes it changes what the
        // later listeners see.
        for (OnConversationListener l : conversationListeners) l.onNewConversation(list);
    }

    @Override
    public void onConversationChanged(List<ConversationInfo> list) {
        for (OnConversationListener l : conversationListeners) l.onConversationChanged(list);
    }

    @Override
    public void onTotalUnreadMessageCountChanged(int totalUnreadCount) {
        for (OnConversationListener l : conversationListeners) l.onTotalUnreadMessageCountChanged(totalUnreadCount);
    }

    @Override
    public void onRecvNewMessage(Message message) {
        // Listeners are called one after another on the calling thread; an exception from one ends
        // the loop, and the later listeners miss the message.
        for (OnAdvanceMsgListener l : advanceMsgListeners) l.onRecvNewMessage(message);
    }

    @Override
    public void onRecvC2CReadReceipt(List<C2CReadReceiptInfo> list) {
        for (OnAdvanceMsgListener l : advanceMsgListeners) l.onRecvC2CReadReceipt(list);
    }
}
