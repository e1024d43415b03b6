package com.garvora.tikbee.bean;

import java.io.Serializable;

/**
 * Request body of v1/shift/confirm: the date range of the published shift being confirmed.
 */
public class TimeParams implements Serializable {

    private String begDate;
    private String endDate;

    public String getBegDate() {
        return begDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setBegDate(String begDate) {
        this.begDate = begDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
