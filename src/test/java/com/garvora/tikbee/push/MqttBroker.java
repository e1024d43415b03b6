package com.garvora.tikbee.push;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The MQTT broker that the replacement backend names in getMqttConfig: Moquette (Maven registry), in memory, on this
 * machine's loopback address at the port of -Dbackend.mqtt.port (default: a free one), started once per run; the
 * property then tells the backends started after it where it is.
 */
public final class MqttBroker {

    private static Server broker;
    private static final Set<String> subscribed = ConcurrentHashMap.newKeySet();

    private MqttBroker() {
    }

    public static synchronized void start() {
        if (broker != null) return;
        Properties config = new Properties();
        config.setProperty("host", InetAddress.getLoopbackAddress().getHostAddress());
        config.setProperty("port", String.valueOf(Integer.getInteger("backend.mqtt.port", freePort())));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        broker = new Server();
        try {
            broker.startServer(new MemoryConfig(config), java.util.Collections.singletonList(new AbstractInterceptHandler() {
                @Override
                public String getID() {
                    return "tests";
                }

                @Override
                public void onSubscribe(InterceptSubscribeMessage message) {
                    subscribed.add(message.getClientID() + " " + message.getTopicFilter());
                }

                @Override
                public void onSessionLoopError(Throwable error) {
                }
            }));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("backend.mqtt.port", config.getProperty("port"));
    }

    /** Forgets the client's session (its subscriptions and the messages kept for it) and the subscriptions seen. */
    public static void forget(String clientId) {
        broker.disconnectAndPurgeClientState(clientId);
        subscribed.clear();
    }

    /** Whether the client has subscribed to the topic since the last forget. */
    public static boolean subscribed(String clientId, String topic) {
        return subscribed.contains(clientId + " " + topic);
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
