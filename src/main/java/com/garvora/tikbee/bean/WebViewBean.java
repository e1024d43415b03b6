/*
 * Bundles a token, a device imei, a page type, a source and a navigation height as one
 * Serializable record. The height is a primitive int, so an unset instance reports 0 rather than
 * null, while the four strings stay null until set.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;

public class WebViewBean implements Serializable {
    private String token;
    private String imei;
    private String pageType;
    private String source;
    private int navigationHeight;

    public String getImei() {
        return imei;
    }

    public int getNavigationHeight() {
        return navigationHeight;
    }

    public String getPageType() {
        return pageType;
    }

    public String getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setNavigationHeight(int navigationHeight) {
        this.navigationHeight = navigationHeight;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
