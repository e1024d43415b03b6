// Stand-in for the OpenIM SDK (io.openim.android.sdk), which cannot be had here: a small in-memory
// replacement of the calls that the app makes, written from those calls.
package io.openim.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.manager.ConversationManager;
import io.openim.android.sdk.manager.MessageManager;

/**
 * Entry point: initSDK once, then login. The conversations and messages live in memory in the two
 * managers; there is no server, so a peer's message arrives through MessageManager.deliverIncomingMessage.
 * Every callback is posted to the main thread.
 */
public class OpenIMClient {
    public static final int ERR_NOT_INITIALIZED = 10000;
    public static final int ERR_NOT_LOGGED_IN = 10001;
    public static final int ERR_ARGS = 10002;
    public static final int ERR_NOT_FOUND = 10003;

    private static final OpenIMClient instance = new OpenIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final ConversationManager conversationManager = new ConversationManager();
    public final MessageManager messageManager = new MessageManager(conversationManager);

    private Context context;
    private String apiAddr;
    private String wsAddr;
    private OnConnListener connListener;
    private volatile String loginUserID;
    private volatile boolean connected;

    public static OpenIMClient getInstance() {
        return instance;
    }

    /**
     * Keeps the server addresses and the connection listener. Returns false for a missing context.
     */
    public boolean initSDK(Context context, String apiAddr, String wsAddr, OnConnListener listener) {
        if (context == null) {
            return false;
        }
        this.context = context.getApplicationContext();
        this.apiAddr = apiAddr;
        this.wsAddr = wsAddr;
        this.connListener = listener;
        return true;
    }

    /**
     * Logs userID in with its token. The listener hears onConnecting then onConnectSuccess.
     */
    public void login(OnBase<String> base, String userID, String token) {
        if (context == null) {
            MAIN.post(() -> base.onError(ERR_NOT_INITIALIZED, "sdk not initialized"));
            return;
        }
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(token)) {
            MAIN.post(() -> base.onError(ERR_ARGS, "userID or token is empty"));
            return;
        }
        notifyConn(OnConnListener::onConnecting);
        conversationManager.switchUser(userID);
        loginUserID = userID;
        connected = true;
        notifyConn(OnConnListener::onConnectSuccess);
        MAIN.post(() -> base.onSuccess(""));
    }

    public void logout(OnBase<String> base) {
        if (loginUserID == null) {
            MAIN.post(() -> base.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        loginUserID = null;
        connected = false;
        MAIN.post(() -> base.onSuccess(""));
    }

    /**
     * The logged-in user's id, or null.
     */
    public String getLoginUserID() {
        return loginUserID;
    }

    public boolean isConnected() {
        return connected && loginUserID != null;
    }

    /**
     * Test hook, as the server would do it: the login token expires, the user is logged out and
     * the listener hears onUserTokenExpired.
     */
    public void expireToken() {
        if (loginUserID == null) {
            return;
        }
        loginUserID = null;
        connected = false;
        notifyConn(OnConnListener::onUserTokenExpired);
    }

    private void notifyConn(Event event) {
        final OnConnListener listener = connListener;
        if (listener != null) {
            MAIN.post(() -> event.send(listener));
        }
    }

    private interface Event {
        void send(OnConnListener listener);
    }
}
