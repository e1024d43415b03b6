package com.garvora.tikbee.custom.paho;

import android.content.Context;
import android.os.Handler;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * The Paho client as the app's services use it: it keeps its session in memory, hands the
 * MqttCallback's events (messages, lost connection, delivery, connect complete) to the main thread,
 * and returns an AsyncActionToken for connect and subscribe, whose listener runs when Paho finishes.
 * After unregisterResources no more events reach the callback.
 */
public class MqttAndroidClient extends MqttAsyncClient {

    private final Handler mainHandler;
    private volatile boolean registered = true;

    public MqttAndroidClient(Context context, String serverURI, String clientId) throws MqttException {
        super(serverURI, clientId, new MemoryPersistence());
        this.mainHandler = new Handler(context.getMainLooper());
    }

    @Override
    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback)
            throws MqttException {
        AsyncActionToken token = new AsyncActionToken(this, userContext, callback);
        token.setDelegate(super.connect(options, null, new TokenListener(token)));
        return token;
    }

    @Override
    public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener callback)
            throws MqttException {
        AsyncActionToken token = new AsyncActionToken(this, userContext, callback, new String[]{topic});
        token.setDelegate(super.subscribe(topic, qos, null, new TokenListener(token)));
        return token;
    }

    /**
     * A null callback stops the events; any other is called on the main thread.
     */
    @Override
    public void setCallback(MqttCallback callback) {
        super.setCallback(callback == null ? null : new MainThreadCallback(callback));
    }

    /**
     * Stops handing events to the callback, including those already waiting for the main thread.
     */
    public void unregisterResources() {
        registered = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void post(Runnable event) {
        if (registered) {
            mainHandler.post(() -> {
                if (registered) {
                    event.run();
                }
            });
        }
    }

    /**
     * Completes an AsyncActionToken when Paho's own token completes.
     */
    private static class TokenListener implements IMqttActionListener {
        private final AsyncActionToken token;

        TokenListener(AsyncActionToken token) {
            this.token = token;
        }

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            token.markComplete();
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            token.markFailed(exception);
        }
    }

    private class MainThreadCallback implements MqttCallbackExtended {
        private final MqttCallback callback;

        MainThreadCallback(MqttCallback callback) {
            this.callback = callback;
        }

        @Override
        public void connectComplete(final boolean reconnect, final String serverURI) {
            if (callback instanceof MqttCallbackExtended) {
                post(() -> ((MqttCallbackExtended) callback).connectComplete(reconnect, serverURI));
            }
        }

        @Override
        public void connectionLost(final Throwable cause) {
            post(() -> callback.connectionLost(cause));
        }

        @Override
        public void messageArrived(final String topic, final MqttMessage message) {
            post(() -> {
                try {
                    callback.messageArrived(topic, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @Override
        public void deliveryComplete(final IMqttDeliveryToken token) {
            post(() -> callback.deliveryComplete(token));
        }
    }
}
