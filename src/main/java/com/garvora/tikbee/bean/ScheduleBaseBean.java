/*
 * Holds a list of ScheduleSetBean entries with title, description and button text strings, an
 * isShow string and a button-disabled flag, all stored and returned unchanged.
 */
package com.garvora.tikbee.bean;

import java.util.List;

public class ScheduleBaseBean {

    private List<ScheduleSetBean> dateList;
    private String isShow;
    private String title;
    private String descText;
    private String btnText;
    /**
     * btnDisable starts as Boolean.FALSE instead of null, so if (getBtnDisable()) works before any
     * set. Passing null to setBtnDisable removes that default and makes the same test throw
     * NullPointerException.
     */
    private Boolean btnDisable = false;

    public Boolean getBtnDisable() {
        return btnDisable;
    }

    public String getBtnText() {
        return btnText;
    }

    public List<ScheduleSetBean> getDateList() {
        return dateList;
    }

    public String getDescText() {
        return descText;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getTitle() {
        return title;
    }

    public void setBtnDisable(Boolean btnDisable) {
        this.btnDisable = btnDisable;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setDateList(List<ScheduleSetBean> dateList) {
        this.dateList = dateList;
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
