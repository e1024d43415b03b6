/*
 * Holds an optional MessageCallback set through setListener and exposes its service field through
 * getService; both binding callbacks are empty, so binding changes neither field.
 */
package com.garvora.tikbee.custom.mqtt;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class MQTTServiceConnection implements ServiceConnection {
    private MQTTService service;
    private MessageCallback listener;

    public MQTTService getService() {
        return service;
    }

    public void setListener(MessageCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder iBinder) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
