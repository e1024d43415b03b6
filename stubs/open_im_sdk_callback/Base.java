// Stand-in for the OpenIM SDK's core callback (open_im_sdk_callback.Base), which cannot be had here.
package open_im_sdk_callback;

/**
 * Result of a call into the SDK core; delivered on the main thread.
 */
public interface Base {
    void onError(int errCode, String errMsg);

    void onSuccess(String data);
}
