/*
 * Factory contract for supplying a custom network transport to an MQTT client. It declares which
 * URI schemes the factory supports, checks a server URI, and builds the NetworkModule for a given
 * URI, set of connection options and client id.
 */
package app.mqtt;

import java.net.URI;
import java.util.Set;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.NetworkModule;

/**
 * @desc 可以通过工厂类方式，传输自定义的 MQTT客户端
 */
public interface MqttClientFactory {

    NetworkModule createClient(URI serverURI, MqttConnectOptions aClientPersistence, String clientId)
            throws MqttException;

    /**
     * Throws IllegalArgumentException when the factory cannot accept the URI.
     */
    void validateServerUri(URI serverURI) throws IllegalArgumentException;

    Set<String> getSupportedSchemes();

}
