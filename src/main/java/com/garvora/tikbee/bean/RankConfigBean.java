/*
 * Holds three strings, bannerImg, bgColor and tabBgColor, stored and returned unchanged with no
 * validation. Each stays null until its setter runs, so anything parsing a color from them must
 * handle null and malformed text itself.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;

public class RankConfigBean implements Serializable {
    private String bannerImg;
    private String bgColor;
    private String tabBgColor;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getTabBgColor() {
        return tabBgColor;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setTabBgColor(String tabBgColor) {
        this.tabBgColor = tabBgColor;
    }
}
