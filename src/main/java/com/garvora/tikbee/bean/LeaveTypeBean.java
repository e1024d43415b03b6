/*
 * Serializable pair of a leave name and its leave type number. The type is a boxed Integer, so it
 * can be null.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;

public class LeaveTypeBean implements Serializable {
    private String leaveName;
    private Integer leaveType;

    public String getLeaveName() {
        return leaveName;
    }

    public Integer getLeaveType() {
        return leaveType;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    public void setLeaveType(Integer leaveType) {
        this.leaveType = leaveType;
    }
}
