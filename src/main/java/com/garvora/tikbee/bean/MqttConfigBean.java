/*
 * Plain holder of MQTT connection settings: host and port, an access key, a password, group,
 * instance and region ids, and a topic. Nothing validates the values. The port is a primitive int
 * and reads 0 when never set.
 */
package com.garvora.tikbee.bean;

public class MqttConfigBean {

    private String accessKey;
    private String groupId;          //GroupID
    private String host;             // 接入点
    private String instanceId;
    /**
     * There is no toString override, so printing the object shows only the class name and hash and
     * not this value.
     */
    private String password;
    /**
     * Primitive int, so a missing port cannot be told apart from an explicit 0.
     */
    private int port;         //端口号
    private String regionId;          //RegionID
    private String topic;

    public String getAccessKey() {
        return accessKey;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getHost() {
        return host;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getPassword() {
        return password;
    }

    public int getPort() {
        return port;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getTopic() {
        return topic;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
