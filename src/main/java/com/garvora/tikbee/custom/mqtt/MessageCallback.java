/*
 * Callback that takes a single MQTT message payload as a string through onMessage.
 */
package com.garvora.tikbee.custom.mqtt;

public interface MessageCallback {
    void onMessage(String msg);
}
