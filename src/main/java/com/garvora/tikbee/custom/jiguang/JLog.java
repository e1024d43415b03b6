/*
 * Static logging wrappers that forward tag and message to LogUtils at each level, all gated by one
 * compile-time switch.
 */
package com.garvora.tikbee.custom.jiguang;

import com.garvora.tikbee.utils.LogUtils;

/**
 * debug开关
 * <p>
 * Release版本时，请把 ENABLED 设为 false
 */
public class JLog {
    /**
     * A static final constant, so setting it to false turns every method here into a no-op.
     */
    private static final boolean ENABLED = true;

    public static void verbose(String tag, String msg) {
        if (ENABLED)
            LogUtils.verbose(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (ENABLED)
            LogUtils.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (ENABLED)
            LogUtils.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (ENABLED)
            LogUtils.warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (ENABLED)
            LogUtils.error(tag, msg);
    }
}
