/*
 * Logging contract with info, warn and error levels, each taking a tag.
 */
package com.garvora.tikbee.custom.paho;

public interface AppLogger {
    void info(String tag, String message);
    void warn(String tag, String message);
    void error(String tag, String message, Exception exception);
}
