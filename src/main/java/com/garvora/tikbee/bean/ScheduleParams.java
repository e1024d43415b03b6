package com.garvora.tikbee.bean;

import java.io.Serializable;
import java.util.List;

public class ScheduleParams implements Serializable {

    private String date;
    /**
     * Resolves to the top-level TimeListBean in this package, not the nested ScheduleBean type.
     */
    private List<TimeListBean> timeList;

    public String getDate() {
        return date;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTimeList(List<TimeListBean> timeList) {
        this.timeList = timeList;
    }
}
