package com.garvora.tikbee.bean;

import java.io.Serializable;

/**
 * Latest app version (v1/version/checkVersion). clientType 2 is Android; type 1 is a forced update
 * and 2 an optional one. context holds the release notes, androidUrl the APK to download.
 */
public class VersionBean implements Serializable {

    private int clientType;
    private int type;
    private String name;
    private String context;
    private String version;
    private String androidUrl;

    public int getClientType() {
        return clientType;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getContext() {
        return context;
    }

    public String getVersion() {
        return version;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }
}
