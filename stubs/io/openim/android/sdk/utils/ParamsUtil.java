// Stand-in for the OpenIM SDK (io.openim.android.sdk), which cannot be had here: a small in-memory
// replacement of the calls that the app makes, written from those calls.
package io.openim.android.sdk.utils;

import java.util.concurrent.atomic.AtomicLong;

public class ParamsUtil {
    private static final AtomicLong counter = new AtomicLong();

    /**
     * A fresh id for one SDK operation: the current time in ms and a running number.
     */
    public static String buildOperationID() {
        return System.currentTimeMillis() + "" + counter.incrementAndGet();
    }
}
