// Stand-in for the OpenIM SDK (io.openim.android.sdk), which cannot be had here: a small in-memory
// replacement of the calls that the app makes, written from those calls.
package io.openim.android.sdk.listener;

/**
 * Told of the connection state of the logged-in user.
 */
public interface OnConnListener {
    default void onConnecting() {
    }

    default void onConnectSuccess() {
    }

    default void onConnectFailed(int code, String error) {
    }

    default void onKickedOffline() {
    }

    default void onUserTokenExpired() {
    }
}
