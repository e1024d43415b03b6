// Stand-in for the OpenIM SDK (io.openim.android.sdk), which cannot be had here: a small in-memory
// replacement of the calls that the app makes, written from those calls.
package io.openim.android.sdk.listener;

/**
 * Result of an asynchronous SDK call; delivered on the main thread.
 */
public interface OnBase<T> {
    void onError(int code, String error);

    void onSuccess(T data);
}
