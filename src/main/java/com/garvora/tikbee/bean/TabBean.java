/*
 * Pairs an Integer id with a title string; both are null until set, and reading the id into an int
 * while it is null throws NullPointerException.
 */
package com.garvora.tikbee.bean;

public class TabBean {

    private Integer isFarId;
    private String isFarTitle;

    public Integer getIsFarId() {
        return isFarId;
    }

    public String getIsFarTitle() {
        return isFarTitle;
    }

    public void setIsFarId(Integer isFarId) {
        this.isFarId = isFarId;
    }

    public void setIsFarTitle(String isFarTitle) {
        this.isFarTitle = isFarTitle;
    }
}
