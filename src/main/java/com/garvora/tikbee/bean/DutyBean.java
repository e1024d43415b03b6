/*
 * Serializable holder for one duty summary. It holds aging values, an average distance
 * description, online time as both a description and a value, a shift code and description, and
 * work start, end and total times. Every field is a string, so times and durations arrive already
 * formatted, and nothing here parses or checks them. Accessors store and return values unchanged.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;

public class DutyBean implements Serializable {
    /**
     * aging and curAging are separate strings, and neither is derived from the other.
     */
    private String aging;
    private String avgDistDesc;
    private String curAging;
    /**
     * onlineTimeDesc and onlineTimeValue are set independently, so they can disagree.
     */
    private String onlineTimeDesc;
    private String onlineTimeValue;//在线时长
    private String shift;
    private String shiftDesc;//班次描述
    /**
     * workStartTime, workEndTime and workTime are never checked against each other. workTime is
     * also not computed from the other two.
     */
    private String workEndTime;
    private String workStartTime;
    private String workTime;

    public String getAging() {
        return aging;
    }

    public String getAvgDistDesc() {
        return avgDistDesc;
    }

    public String getCurAging() {
        return curAging;
    }

    public String getOnlineTimeDesc() {
        return onlineTimeDesc;
    }

    public String getOnlineTimeValue() {
        return onlineTimeValue;
    }

    public String getShift() {
        return shift;
    }

    public String getShiftDesc() {
        return shiftDesc;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public String getWorkStartTime() {
        return workStartTime;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setAging(String aging) {
        this.aging = aging;
    }

    public void setAvgDistDesc(String avgDistDesc) {
        this.avgDistDesc = avgDistDesc;
    }

    public void setCurAging(String curAging) {
        this.curAging = curAging;
    }

    public void setOnlineTimeDesc(String onlineTimeDesc) {
        this.onlineTimeDesc = onlineTimeDesc;
    }

    public void setOnlineTimeValue(String onlineTimeValue) {
        this.onlineTimeValue = onlineTimeValue;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public void setShiftDesc(String shiftDesc) {
        this.shiftDesc = shiftDesc;
    }

    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    public void setWorkStartTime(String workStartTime) {
        this.workStartTime = workStartTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }
}
