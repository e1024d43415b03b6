// Stand-in for the OpenIM SDK (io.openim.android.sdk), which cannot be had here: a small in-memory
// replacement of the calls that the app makes, written from those calls.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.Message;

/**
 * Result of MessageManager.sendMessage; progress is 0..100 and is only reported for files.
 */
public interface OnMsgSendCallback {
    void onError(int code, String error);

    void onProgress(long progress);

    void onSuccess(Message message);
}
