/*
 * Holds one time range as start and end strings plus a list of content strings. The setters keep
 * the given references as is, and nothing here parses or checks the times.
 */
package com.garvora.tikbee.utils;

import java.util.List;

public class CycleTime {
    private String startTimeStr;
    private String endTimeStr;
    private List<String> contents;

    public List<String> getContents() {
        return contents;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    /**
     * Prints the label CycleTimeVo, not the class name, so log searches need that text.
     */
    @Override
    public String toString() {
        return "CycleTimeVo{" +
                "startTimeStr='" + startTimeStr + '\'' +
                ", endTimeStr='" + endTimeStr + '\'' +
                ", contents=" + contents +
                '}';
    }
}
