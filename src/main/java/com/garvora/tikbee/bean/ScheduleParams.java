/*
 * Pairs one date string with a list of beg/end ranges, reusing ScheduleBean's nested TimeListBean
 * type.
 */
package com.garvora.tikbee.bean;

import com.garvora.tikbee.bean.ScheduleBean.DateListBean.TimeListBean;

import java.io.Serializable;
import java.util.List;

public class ScheduleParams implements Serializable {

    private String date;
    /**
     * The same beg/end TimeListBean that ScheduleBean's days hold.
     */
    private List<TimeListBean> timeList;

    public String getDate() {
        return date;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    /**
     * The date is stored as given; no format is checked.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setTimeList(List<TimeListBean> timeList) {
        this.timeList = timeList;
    }
}
