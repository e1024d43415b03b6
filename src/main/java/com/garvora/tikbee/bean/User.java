/*
 * Holds one account's data as a Serializable record: tokens and device id, identity and contact
 * fields, rating counters, flags, area and SMS lists, a permission string, check and clock status
 * texts with their colours, and a nested MqAuthMap of connection settings. Every field is a boxed
 * type or String left null until set, and setters store values as given, lists by reference. No
 * field is transient, so serializing a User writes its tokens and the MqAuthMap password along
 * with everything else.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {

    private String appToken;
    private String areaCode;
    /**
     * averageVal is an Integer while avgVal is a String; they are separate fields, and neither
     * setter updates the other.
     */
    private Integer averageVal;
    private String avgVal;
    /**
     * A Long with no unit recorded in this class; null until set.
     */
    private Long freezeTime;
    private String imToken;
    private String imei;
    private String imUserId;
    private String id;
    private String jobNumber;
    private Integer negativeVal;
    private String newGrabNotify;
    private String nickname;
    private String phone;
    private String photo;
    private Integer position;
    private Integer praiseVal;
    private String realName;
    /**
     * Boxed Boolean with three states, null, true or false; unboxing null into a boolean throws
     * NullPointerException.
     */
    private Boolean remindFlag;
    /**
     * Stored by reference; null and an empty list are distinct states callers must both handle.
     */
    private List<String> smsList;
    private String speedLevelIcon;
    private Integer status;
    /**
     * Read by both getAutoOrderFlag and isAutoOrderFlag, which return the same value.
     */
    private Boolean autoOrderFlag;
    private List<String> areas;
    private String permission;
    /**
     * Null until setMqAuthMap is called, so a chained read such as getMqAuthMap().getHost() throws
     * NullPointerException before then.
     */
    private MqAuthMap mqAuthMap;
    /**
     * checkStatus and clockStatusToday each come with a description and a colour string; the three
     * are set independently, so nothing keeps them consistent with one another.
     */
    private String checkStatus;
    private String checkStatusDesc;
    private String checkStatusDescBgColor;
    private String clockStatusToday;
    private String clockStatusTodayDesc;
    private String clockStatusTodayDescBgColor;

    public String getAppToken() {
        return appToken;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public Integer getAverageVal() {
        return averageVal;
    }

    public String getAvgVal() {
        return avgVal;
    }

    public Long getFreezeTime() {
        return freezeTime;
    }

    public String getImToken() {
        return imToken;
    }

    public String getImei() {
        return imei;
    }

    public String getImUserId() {
        return imUserId;
    }

    public String getId() {
        return id;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public Integer getNegativeVal() {
        return negativeVal;
    }

    public String getNewGrabNotify() {
        return newGrabNotify;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public Integer getPosition() {
        return position;
    }

    public Integer getPraiseVal() {
        return praiseVal;
    }

    public String getRealName() {
        return realName;
    }

    public Boolean getRemindFlag() {
        return remindFlag;
    }

    public List<String> getSmsList() {
        return smsList;
    }

    public String getSpeedLevelIcon() {
        return speedLevelIcon;
    }

    public Integer getStatus() {
        return status;
    }

    public Boolean getAutoOrderFlag() {
        return autoOrderFlag;
    }

    /**
     * Returns the same boxed value as getAutoOrderFlag; using it directly as an if condition while
     * the flag is null throws NullPointerException.
     */
    public Boolean isAutoOrderFlag() {
        return autoOrderFlag;
    }

    public List<String> getAreas() {
        return areas;
    }

    public String getPermission() {
        return permission;
    }

    public MqAuthMap getMqAuthMap() {
        return mqAuthMap;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAverageVal(Integer averageVal) {
        this.averageVal = averageVal;
    }

    public void setAvgVal(String avgVal) {
        this.avgVal = avgVal;
    }

    public void setFreezeTime(Long freezeTime) {
        this.freezeTime = freezeTime;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public void setNegativeVal(Integer negativeVal) {
        this.negativeVal = negativeVal;
    }

    public void setNewGrabNotify(String newGrabNotify) {
        this.newGrabNotify = newGrabNotify;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setPraiseVal(Integer praiseVal) {
        this.praiseVal = praiseVal;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRemindFlag(Boolean remindFlag) {
        this.remindFlag = remindFlag;
    }

    public void setSmsList(List<String> smsList) {
        this.smsList = smsList;
    }

    public void setSpeedLevelIcon(String speedLevelIcon) {
        this.speedLevelIcon = speedLevelIcon;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setAutoOrderFlag(Boolean autoOrderFlag) {
        this.autoOrderFlag = autoOrderFlag;
    }

    public void setAreas(List<String> areas) {
        this.areas = areas;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /**
     * Stores the given instance itself, so later changes made to it show through this User.
     */
    public void setMqAuthMap(MqAuthMap mqAuthMap) {
        this.mqAuthMap = mqAuthMap;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getCheckStatusDesc() {
        return checkStatusDesc;
    }

    public String getCheckStatusDescBgColor() {
        return checkStatusDescBgColor;
    }

    public String getClockStatusToday() {
        return clockStatusToday;
    }

    public String getClockStatusTodayDesc() {
        return clockStatusTodayDesc;
    }

    public String getClockStatusTodayDescBgColor() {
        return clockStatusTodayDescBgColor;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCheckStatusDesc(String checkStatusDesc) {
        this.checkStatusDesc = checkStatusDesc;
    }

    public void setCheckStatusDescBgColor(String checkStatusDescBgColor) {
        this.checkStatusDescBgColor = checkStatusDescBgColor;
    }

    public void setClockStatusToday(String clockStatusToday) {
        this.clockStatusToday = clockStatusToday;
    }

    public void setClockStatusTodayDesc(String clockStatusTodayDesc) {
        this.clockStatusTodayDesc = clockStatusTodayDesc;
    }

    public void setClockStatusTodayDescBgColor(String clockStatusTodayDescBgColor) {
        this.clockStatusTodayDescBgColor = clockStatusTodayDescBgColor;
    }

    /**
     * Static nested and Serializable, so it can be built and serialized without a User; all nine
     * settings are plain strings, the port included, so a reader needing a numeric port must parse
     * it, which fails on null or non-digit text.
     */
    public static class MqAuthMap implements Serializable{

        private String accessKey;
        private String clientId;
        private String groupId;
        private String host;
        private String instanceId;
        private String password;
        private String port;
        private String rootTopic;
        private String username;

        public String getAccessKey() {
            return accessKey;
        }

        public String getClientId() {
            return clientId;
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

        public String getPort() {
            return port;
        }

        public String getRootTopic() {
            return rootTopic;
        }

        public String getUsername() {
            return username;
        }

        public void setAccessKey(String accessKey) {
            this.accessKey = accessKey;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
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

        public void setPort(String port) {
            this.port = port;
        }

        public void setRootTopic(String rootTopic) {
            this.rootTopic = rootTopic;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
