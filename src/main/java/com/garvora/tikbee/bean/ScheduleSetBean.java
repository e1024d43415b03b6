/*
 * Holds one day's schedule entry for editing: shift id, name and colour, a tag, date strings, an
 * edit flag, a button flag and the day's beg/end ranges, reusing ScheduleBean's TimeListBean. It
 * repeats ScheduleBean.DateListBean's fields and adds isEdit and btnDisable, but it is a separate
 * type, so values must be copied across field by field.
 */
package com.garvora.tikbee.bean;

import com.garvora.tikbee.bean.ScheduleBean.DateListBean.TimeListBean;

import java.util.List;

public class ScheduleSetBean  {

    private Integer isEdit;
    private String shiftId;
    private String shiftName;
    private String shiftFontColor;
    private String tag;
    private String dateStr;
    private String weekDayStr;
    private String date;
    /**
     * Unlike every other field this starts at 1 rather than null, so a fresh instance reports 1
     * until setBtnDisable changes it; it is an Integer here, whereas ScheduleBean keeps its
     * btnDisable as a Boolean.
     */
    private Integer btnDisable=1;
    private List<TimeListBean> timeList;

    public Integer getBtnDisable() {
        return btnDisable;
    }

    public String getDate() {
        return date;
    }

    public String getDateStr() {
        return dateStr;
    }

    public Integer getIsEdit() {
        return isEdit;
    }

    public String getShiftFontColor() {
        return shiftFontColor;
    }

    public String getShiftId() {
        return shiftId;
    }

    public String getShiftName() {
        return shiftName;
    }

    public String getTag() {
        return tag;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    public String getWeekDayStr() {
        return weekDayStr;
    }

    /**
     * Accepts null, which replaces the default of 1.
     */
    public void setBtnDisable(Integer btnDisable) {
        this.btnDisable = btnDisable;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setIsEdit(Integer isEdit) {
        this.isEdit = isEdit;
    }

    public void setShiftFontColor(String shiftFontColor) {
        this.shiftFontColor = shiftFontColor;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimeList(List<TimeListBean> timeList) {
        this.timeList = timeList;
    }

    public void setWeekDayStr(String weekDayStr) {
        this.weekDayStr = weekDayStr;
    }
}
