/*
 * Keeps one MQTT connection alive inside a started service, built from stored config and the
 * current user's id. onStartCommand takes a partial wake lock, registers a receiver for the login
 * broadcast and builds or reuses the static client; a failed connect is retried ten seconds later,
 * and each completed connect subscribes to the configured topic. Incoming messages are parsed,
 * skipped if their msgId was already cached, and passed on to the push dispatcher as a small JSON
 * with code and id. The client and topic are static so other code can call isClientConnected and
 * publishMessage without binding. A login broadcast or onDestroy tears the client down through
 * disconnect.
 */
package com.garvora.tikbee.custom.mqtt;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.garvora.tikbee.bean.MqttConfigBean;
import com.garvora.tikbee.custom.paho.MqttAndroidClient;
import com.garvora.tikbee.utils.PushCodeDispatcher;
import com.garvora.tikbee.utils.AppUtils;

import java.util.ArrayList;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;

public class MQTTService  extends Service {
    public static final String PROTOCOL = "mqtt";
    /**
     * Broadcast action that makes LoginReceiver drop the connection and unregister itself.
     */
    public static final String LOGIN_ACTION = "com.garvora.tikbee.login";
    // 客户端
    private static volatile MqttAndroidClient clientInstance;
    /**
     * Built in connectWithConfig and reused by connect, including the delayed retries from
     * scheduleReconnect.
     */
    private MqttConnectOptions connectOptions;
    private Handler handler;
    private LoginReceiver loginReceiver;
    PowerManager.WakeLock wakeLock;
    private String brokerUri = "";
    private String authToken = "";
    private String password = "";
    /**
     * Shared with the static publishMessage; stays empty until connectWithConfig reads the config.
     */
    private static String topic = "";
    private String clientId = "";
    /**
     * Lets the exception path of connectWithConfig call itself once instead of recursing without
     * end.
     */
    private boolean retryingConfig = false;
    private class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After this the receiver is gone, so only a new start command registers it again and
            // reconnects.
            disconnect();
        }
    }

    /**
     * Takes the lock once per service lifetime so the CPU keeps running with the screen off;
     * onDestroy releases it.
     */
    private void acquireWakeLock() {
        if (this.wakeLock == null) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                    "business:MQTTService");
            if (null != this.wakeLock) {
                this.wakeLock.acquire();
            }
        }
    }

    private void connect() {
        try {
            // Failures reported to reconnectListener schedule another attempt ten seconds later,
            // repeating until one succeeds; exceptions thrown here are only logged.
            clientInstance.connect(connectOptions, null, reconnectListener);
        } catch (MqttException e) {
            e.printStackTrace();
        }  catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Synchronized because both onStartCommand and the subscribe failure path call it.
     */
    private synchronized void connectWithConfig() {
        try {
            // Without stored config nothing happens and the service keeps running with no client.
            if(AppUtils.getMqttConfig(this) == null){
                return;
            }
            MqttConfigBean mqttConfigBean = AppUtils.getMqttConfig(this);
            brokerUri = "tcp://" + mqttConfigBean.getHost() + ":" + mqttConfigBean.getPort();
            authToken = "Token|" + mqttConfigBean.getAccessKey() + "|" + mqttConfigBean.getInstanceId();
            password = mqttConfigBean.getPassword();
            topic = mqttConfigBean.getTopic();
            // Group "G" and user id 42 give "G@@@42", so logging in as another user produces a
            // different id.
            clientId = mqttConfigBean.getGroupId() + "@@@" + AppUtils.getUserInfo(this).getId();
            if (clientInstance != null) {
                if (clientInstance.isConnected()) {
                    // Same id and already connected: keep the current session instead of
                    // rebuilding it.
                    if (clientId.equals(clientInstance.getClientId())) {
                        return;
                    }
                    clientInstance.disconnect();
                } else {
                    clientInstance.close();
                }
                // The old client is detached from its resources and callback before replacement so
                // it stops delivering into this service.
                clientInstance.unregisterResources();
                clientInstance.setCallback(null);
                clientInstance = null;
            }
            clientInstance = new MqttAndroidClient(this, brokerUri, clientId);  // 初始化连接服务配置
            clientInstance.setCallback(mqttCallback);  //设置mqtt消息回调接口
            connectOptions = new MqttConnectOptions();
            boolean doConnect = true;
            // With clean session off the broker keeps this client id's subscriptions and queued
            // QoS 1 messages across reconnects.
            connectOptions.setCleanSession(false);
            connectOptions.setConnectionTimeout(30);
            connectOptions.setKeepAliveInterval(35);
            // Paho reconnects by itself after a lost connection; scheduleReconnect only covers
            // failed connect calls.
            connectOptions.setAutomaticReconnect(true);
            connectOptions.setMaxInflight(1000);
            connectOptions.setUserName(authToken);
            connectOptions.setPassword(password.toCharArray());
            // Will payload the broker publishes on the topic if the client drops without a clean
            // disconnect, for example {"terminal_uid":"G@@@42"}.
            String message = "{\"terminal_uid\":\"" + clientId + "\"}";
            // Local copy shadows the static field for the will setup.
            String topic = this.topic;
            Integer qos = 0;
            Boolean retained = false;
            if (!message.equals("") || !topic.equals("")) {
                try {
                    connectOptions.setWill(topic, message.getBytes(), qos, retained);
                } catch (Exception e) {
                    // A rejected will skips connecting now and goes through the failure path, so a
                    // retry comes ten seconds later.
                    reconnectListener.onFailure(null, new Throwable(e));
                    doConnect = false;
                }
            }
            if (doConnect) {
                connect();
            }
        } catch (Exception e) {
            // Any other failure drops the half-built client and rebuilds once from config.
            try {
                if (clientInstance != null) {
                    if (clientInstance.isConnected()) {
                        clientInstance.disconnect();
                    }
                    clientInstance.setCallback(null);
                    clientInstance = null;
                }
                if (!retryingConfig) {
                    retryingConfig = true;
                    try {
                        connectWithConfig();
                    } finally {
                        // Reset in finally so a later call may retry again even if the nested
                        // attempt throws.
                        retryingConfig = false;
                    }
                }
            } catch (MqttException mqttException) {
                mqttException.printStackTrace();
            }

        }
    }

    public static boolean isClientConnected() {
        try {
            // Any exception from isConnected is reported as not connected.
            return null != clientInstance && clientInstance.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Publishes at QoS 0, not retained, to the configured topic; without a client nothing is sent.
     */
    public static void publishMessage(String message) {
        String topic = MQTTService.topic;
        Integer qos = 0;
        Boolean retained = false;
        try {
            if (clientInstance != null) {
                clientInstance.publish(topic, message.getBytes(), qos, retained);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }

    }

    /**
     * Installed on each new client in connectWithConfig.
     */
    private MqttCallback mqttCallback = new MqttCallbackExtended() {
        @Override
        public void connectionLost(Throwable cause) {

        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            try {
                // 下面这四个属性就是下发消息的内容了
                String jsoncontent = new String(message.getPayload());
                // Expected payload: {"code": ..., "data": {"msgId": ..., "id": ...}}; a missing
                // data object yields null here, the next line throws, and the catch drops the
                // message.
                String code = new JSONObject(jsoncontent).optString("code");
                JSONObject msgbody = new JSONObject(jsoncontent).optJSONObject("data");
                String msgId = msgbody.optString("msgId");
                String msgPublicthpth = msgbody.optString("id");
                ArrayList<String> cacheMsgId = AppUtils.getCachedMsgIds();
                // skip empty or already handled message ids
                if (AppUtils.isEmpty(msgId) || cacheMsgId.contains(msgId)) {
                    return;
                }
                // Cached before dispatch so a redelivered copy with the same msgId is ignored.
                AppUtils.cacheMsgId(msgId);
                // Code "7" and id "abc" give {"code": "7","id": "abc"}.
                String content = "{\"code\": \"" + code + "\"," +
                        "\"id\": \"" + msgPublicthpth + "\"}";
                PushCodeDispatcher.handlePushMessage(MQTTService.this, content);
            } catch (Exception e) {
                // Parse or dispatch errors drop the message silently.
                return;
            }


        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // Runs after the first connect and after each automatic reconnect, so the subscription
            // is set up again every time.
            subscribeTopic();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Binding gets no binder; the service is driven only by start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created on the thread that runs onCreate; scheduleReconnect posts its delayed retries
        // here.
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        disconnect();
        releaseWakeLock();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        acquireWakeLock();
        registerLoginReceiver();
        connectWithConfig();
        // START_STICKY lets the system restart the service after it is killed, which runs
        // onStartCommand again and reconnects.
        return START_STICKY;
    }

    private void scheduleReconnect() {
        final long TEN_SECONDS = 1000L * 10;
        try {
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Checks again when the delay ends, so a client torn down or already
                    // reconnected meanwhile is left alone.
                    if (clientInstance != null && !clientInstance.isConnected()) {
                        connect();
                    }
                }
            }, TEN_SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribe results are ignored.
     */
    private IMqttActionListener emptyActionListener = new IMqttActionListener() {
        @Override
        public void onFailure(IMqttToken token, Throwable cause) {

        }

        @Override
        public void onSuccess(IMqttToken token) {

        }
    };

    private IMqttActionListener reconnectListener = new IMqttActionListener() {

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken,
                                 Throwable exception) {
            scheduleReconnect();
        }

    };

    private void registerLoginReceiver() {
        // Registers only while no receiver is held, so repeated start commands do not register
        // twice.
        if (loginReceiver == null) {
            loginReceiver = new LoginReceiver();
            IntentFilter filter = new IntentFilter(LOGIN_ACTION);
            registerReceiver(loginReceiver, filter);
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    private void subscribeTopic() {
        try {
            // Falls back to reading the topic from stored config if it has not been set yet.
            if (topic.isEmpty()) {
                topic = AppUtils.getMqttConfig(this).getTopic();
            }
            // QoS 1 together with the persistent session lets the broker redeliver missed
            // messages.
            int qos = 1;
            clientInstance.subscribe(topic, qos, null, emptyActionListener);


        } catch (MqttException e) {
            // A failed subscribe drops the client and builds a new one from config.
            try {
                if (clientInstance != null) {
                    if (clientInstance.isConnected()) {
                        clientInstance.disconnect();
                    }
                    clientInstance = null;
                }
                connectWithConfig();
            } catch (MqttException ex) {
            }

        }
    }

    private void unregisterLoginReceiver() {
        if (null != loginReceiver) {
            unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    /**
     * Unsubscribes, detaches and closes the client, clears the static reference, then unregisters
     * the login receiver.
     */
    public void disconnect() {
        try {
            if (clientInstance != null) {
                clientInstance.unsubscribe(topic);
                clientInstance.unregisterResources();
                clientInstance.close();
                if (clientInstance.isConnected()) {
                    clientInstance.disconnect();
                }
                clientInstance.setCallback(null);
                clientInstance = null;
            }
            unregisterLoginReceiver();
        } catch (MqttException e) {
            e.printStackTrace();
            // On an MQTT error the client is still disconnected and cleared where possible, and
            // the receiver is unregistered in either case.
            try {
                if (clientInstance != null) {
                    if (clientInstance.isConnected()) {
                        clientInstance.disconnect();
                    }
                    clientInstance = null;
                }
            } catch (MqttException ex) {
            }
            unregisterLoginReceiver();
        }
    }
}
