// Stand-in for the OpenIM SDK core (open_im_sdk.Open_im_sdk), which cannot be had here: the one call
// that the app makes, written from that call.
package open_im_sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.openim.android.sdk.OpenIMClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import open_im_sdk_callback.Base;

public class Open_im_sdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Whether the logged-in user is typing in each conversation, by conversation id.
     */
    private static final Map<String, Boolean> inputStates = new ConcurrentHashMap<>();

    /**
     * Records whether the logged-in user is typing (focus) in the conversation. Fails when nobody is
     * logged in or the conversation id is empty.
     */
    public static void changeInputStates(Base base, String operationID, String conversationID, boolean focus) {
        if (OpenIMClient.getInstance().getLoginUserID() == null) {
            MAIN.post(() -> base.onError(OpenIMClient.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (TextUtils.isEmpty(conversationID)) {
            MAIN.post(() -> base.onError(OpenIMClient.ERR_ARGS, "conversationID is empty"));
            return;
        }
        inputStates.put(conversationID, focus);
        MAIN.post(() -> base.onSuccess(""));
    }
}
