/*
 * Serializable request values for a leave: a date string, an int leave type and a reason text.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;

public class LeaveParams implements Serializable {
    private String date;
    /**
     * Primitive int, so an unset type reads 0. LeaveTypeBean holds its type as a boxed Integer
     * instead.
     */
    private int leaveType;
    private String reason;

    public String getDate() {
        return date;
    }

    public int getLeaveType() {
        return leaveType;
    }

    public String getReason() {
        return reason;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLeaveType(int leaveType) {
        this.leaveType = leaveType;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
