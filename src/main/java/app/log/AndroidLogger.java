/*
 * Routes EventBus log output to Android's Log.println under one fixed tag. A static initializer
 * probes once whether android.util.Log can be loaded and exposes the result through
 * isAndroidLogAvailable, so callers can check it before creating a logger. Each log call converts
 * the java.util.logging Level to an Android priority and drops messages logged at Level.OFF.
 */
package app.log;

import android.util.Log;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

public class AndroidLogger implements Logger {
    /**
     * Set once at class load, so the probe runs a single time per class loader.
     */
    private static final boolean androidLogAvailable;

    // 检测运行环境中是否存在 android.util.Log
    static {
        boolean availability;
        try {
            Class.forName("android.util.Log");
            availability = true;
        } catch (ClassNotFoundException e) {
            availability = false;
        }
        androidLogAvailable = availability;
    }

    private final String tag;

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    public static boolean isAndroidLogAvailable() {
        return androidLogAvailable;
    }

    // 将 java.util.logging 级别映射为 Android 日志优先级
    private int toAndroidPriority(Level level) {
        int value = level.intValue();
        // Thresholds pick the Android priority, which runs from 2 to 6: below 500 gives 2, 500–799
        // gives 3, 800–899 gives 4, 900–999 gives 5 and 1000 or more gives 6. For example,
        // Level.INFO (800) maps to 4 and Level.SEVERE (1000) maps to 6.
        if (value < 800) {
            if (value < 500) {
                return 2;
            } else {
                return 3;
            }
        } else if (value < 900) {
            return 4;
        } else if (value < 1000) {
            return 5;
        } else {
            return 6;
        }
    }

    @Override
    public void log(Level level, String message) {
        if (level != Level.OFF) {
            Log.println(this.toAndroidPriority(level), this.tag, message);
        }

    }

    @Override
    public void log(Level level, String message, Throwable th) {
        if (level != Level.OFF) {
            // Appends the throwable's stack trace on a new line, so the message and trace go out
            // as one log entry.
            Log.println(this.toAndroidPriority(level), this.tag, message + "\n" + Log.getStackTraceString(th));
        }

    }
}
