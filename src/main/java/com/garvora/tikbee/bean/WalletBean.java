/*
 * Holds five figures as strings: last and current revenue, today's order value and revenue, and an
 * unread fine value. Because each is a String, callers must parse before comparing or adding, and
 * null means its setter was never called.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;

/**
 * 钱包信息
 */

public class WalletBean implements Serializable{

    private String lastRevenue;
    private String nowRevenue;
    private String todayOrder;
    private String todayRevenue;
    private String unreadFine;

    public String getLastRevenue() {
        return lastRevenue;
    }

    public String getNowRevenue() {
        return nowRevenue;
    }

    public String getTodayOrder() {
        return todayOrder;
    }

    public String getTodayRevenue() {
        return todayRevenue;
    }

    public String getUnreadFine() {
        return unreadFine;
    }

    public void setLastRevenue(String lastRevenue) {
        this.lastRevenue = lastRevenue;
    }

    public void setNowRevenue(String nowRevenue) {
        this.nowRevenue = nowRevenue;
    }

    public void setTodayOrder(String todayOrder) {
        this.todayOrder = todayOrder;
    }

    public void setTodayRevenue(String todayRevenue) {
        this.todayRevenue = todayRevenue;
    }

    public void setUnreadFine(String unreadFine) {
        this.unreadFine = unreadFine;
    }
}
