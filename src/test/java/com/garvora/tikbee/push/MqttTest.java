/*
 * Starts the in-memory broker and then the backend, so the port that MqttBroker.start publishes in
 * backend.mqtt.port is set before the backend reads it. It then logs in and runs the MQTTService
 * that the main screen asks for. A cancel sent by the server has to reach the alert once. A repeat
 * of that message with the same msgId, published by a second client, has to be dropped. The login
 * broadcast has to disconnect the client.
 */
package com.garvora.tikbee.push;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.garvora.tikbee.Backend;
import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.mqtt.MQTTService;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.google.gson.JsonObject;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import backend.PushEndpoints;
import backend.RiderServer;

/** Real-time messages over MQTT, from the app's start, through the Moquette broker that the backend names. */
@RunWith(RobolectricTestRunner.class)
public class MqttTest {

    /**
     * Key for the subscriptions that MqttBroker records: forget and subscribed use it with the
     * topic, as "clientId topic".
     */
    private static final String CLIENT = "GID_RIDER@@@r1001";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aCancelOnTheServerReachesTheAlertOnceAndTheLoginBroadcastDisconnects() throws Exception {
        // Returns at once if a broker already runs, so all tests in one JVM share one broker and
        // one port.
        MqttBroker.start();
        RiderServer server = Backend.start();
        // Purges this client's broker session and clears the recorded subscriptions, so the wait
        // below passes only on a subscription made during this test.
        MqttBroker.forget(CLIENT);
        MainPagerActivity main = Backend.logIn("61234567", "123456");
        // the main screen starts the service once the config is saved; the host runs it
        Intent[] intent = new Intent[1];
        Backend.await(() -> {
            // getNextStartedService takes each intent off the queue. Intents for other services
            // are dropped here, and the loop stops at the first MQTTService intent.
            for (Intent next = shadowOf(app).getNextStartedService(); next != null && intent[0] == null; next = shadowOf(app).getNextStartedService()) {
                if (next.getComponent().getClassName().equals(MQTTService.class.getName())) intent[0] = next;
            }
            return intent[0] != null;
        });
        // Robolectric does not run started services by itself, so the service is built from the
        // captured intent and given one start command with flags 0 and startId 1.
        ServiceController<MQTTService> service = Robolectric.buildService(MQTTService.class, intent[0]).create().startCommand(0, 1);
        // Waits until the service has subscribed to the rider topic, so the cancel below is
        // published only once someone listens.
        Backend.await(() -> MqttBroker.subscribed(CLIENT, "rider/r1001"));

        // The returned push is kept because its msgId is sent again below.
        JsonObject push = PushEndpoints.cancelOrder(server, "o2004");
        String alert = main.getString(R.string.dialog_order_cancelled, "o2004");
        Backend.await(() -> Backend.dialogShows(alert));
        // Dismisses the alert with the negative button, so a later showing can come only from the
        // repeated message.
        Backend.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE));

        // the same message once more (the broker may deliver a qos-1 message twice): dropped
        MqttClient again = new MqttClient("tcp://127.0.0.1:" + System.getProperty("backend.mqtt.port"), "again", new MemoryPersistence());
        again.connect();
        // Same order id and msgId as the first push, so the app sees a duplicate.
        String payload = "{\"code\":\"0007\",\"data\":{\"msgId\":\"" + push.get("msgId").getAsString() + "\",\"id\":\"o2004\"}}";
        // QoS 1, not retained, on the topic the service subscribed to.
        again.publish("rider/r1001", payload.getBytes(StandardCharsets.UTF_8), 1, false);
        again.disconnect();
        again.close();
        // Broker delivery runs on other threads. The looper is idled, 2.5 s of real time pass, and
        // the looper is idled again so that work posted by the message can run before the check.
        Backend.idleFor(100);
        Thread.sleep(2500);
        Backend.idleFor(100);
        assertFalse(Backend.dialogShows(alert));

        main.sendBroadcast(new Intent("com.garvora.tikbee.login"));
        Backend.idleFor(100);
        // The broadcast must have closed the client connection by the time the looper is idle.
        assertFalse(MQTTService.isClientConnected());
        service.destroy();
    }
}
