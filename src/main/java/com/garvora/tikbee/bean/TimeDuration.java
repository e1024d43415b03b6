/*
 * Holds a week string, start and end time strings and a boolean isNew. The fields are public as
 * well as having accessors, so direct writes skip the setters; isNew starts true on every instance
 * until setNew(false) is called.
 */
package com.garvora.tikbee.bean;

public class TimeDuration{
    public String week;
    public String startTime;
    public String endTime;
    public boolean isNew = true;
    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getWeek() {
        return week;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
