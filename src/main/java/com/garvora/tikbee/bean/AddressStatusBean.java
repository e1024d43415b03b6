/*
 * Serializable holder of two strings, floorMark and mark. Each has a plain getter and setter with
 * no checks, and both start null.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;

public class AddressStatusBean implements Serializable {
    private String floorMark;
    private String mark;

    public String getFloorMark() {
        return floorMark;
    }

    public String getMark() {
        return mark;
    }

    public void setFloorMark(String floorMark) {
        this.floorMark = floorMark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
