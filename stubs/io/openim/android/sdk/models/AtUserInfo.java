// Stand-in for the OpenIM SDK (io.openim.android.sdk), which cannot be had here: a small in-memory
// replacement of the calls that the app makes, written from those calls.
package io.openim.android.sdk.models;

/**
 * A mentioned user (only named by the app's ChatMessage).
 */
public class AtUserInfo {
}
