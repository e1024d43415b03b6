/*
 * Carries one entry of a ranking list: rank position, identity and image strings, counts and
 * descriptive texts, a score and level, and a list of area names. Values pass through unchanged
 * getters and setters, with nothing computed here. Implementing Serializable lets the whole
 * object, including the areas list, be written by Java serialization, provided the list
 * implementation placed in it is itself serializable.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;
import java.util.List;

public class RankBean implements Serializable {
    private String avgDistDesc;
    private String jobNumber;
    /**
     * rank is a String, not a number, so ordering entries by String comparison puts "10" before
     * "9". Parse it with Integer.parseInt first when a numeric order is needed; that call throws
     * on null or non-numeric text.
     */
    private String rank;
    private String rid;
    private String icon;
    private String photo;
    private String nickname;
    private String curAgingDesc;
    private String agingDesc;
    private String onlineTimeDesc;
    /**
     * nearCount, farCount, storeCount, grabCount and peopleCount are also Strings, so summing or
     * comparing them needs parsing. For example, "3" + "4" concatenates to "34" rather than giving
     * 7.
     */
    private String nearCount;
    private String farCount;
    private String desc1;
    private String desc2;
    private String textDesc1;
    private String textDesc2;
    private String storeCount;
    /**
     * score and level are boxed Integer and start as null. Assigning getScore() to an int or using
     * it in arithmetic unboxes it, which throws NullPointerException until setScore has been
     * called with a non-null value.
     */
    private Integer score;
    private Integer level;
    private String grabCount;
    private String peopleCount;
    private String speedLevelIcon;
    /**
     * getAreas returns the stored list reference itself, so adding to or removing from the result
     * changes this bean's areas. It is null until setAreas runs, so check for null before
     * iterating.
     */
    private List<String> areas;
    private String orderVal;
    private String descText;

    public String getAgingDesc() {
        return agingDesc;
    }

    public List<String> getAreas() {
        return areas;
    }

    public String getAvgDistDesc() {
        return avgDistDesc;
    }

    public String getCurAgingDesc() {
        return curAgingDesc;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public String getDescText() {
        return descText;
    }

    public String getFarCount() {
        return farCount;
    }

    public String getGrabCount() {
        return grabCount;
    }

    public String getIcon() {
        return icon;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public Integer getLevel() {
        return level;
    }

    public String getNearCount() {
        return nearCount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOnlineTimeDesc() {
        return onlineTimeDesc;
    }

    public String getOrderVal() {
        return orderVal;
    }

    public String getPeopleCount() {
        return peopleCount;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRank() {
        return rank;
    }

    public String getRid() {
        return rid;
    }

    public Integer getScore() {
        return score;
    }

    public String getSpeedLevelIcon() {
        return speedLevelIcon;
    }

    public String getStoreCount() {
        return storeCount;
    }

    public String getTextDesc1() {
        return textDesc1;
    }

    public String getTextDesc2() {
        return textDesc2;
    }

    public void setAgingDesc(String agingDesc) {
        this.agingDesc = agingDesc;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to that list
     * show through getAreas.
     */
    public void setAreas(List<String> areas) {
        this.areas = areas;
    }

    public void setAvgDistDesc(String avgDistDesc) {
        this.avgDistDesc = avgDistDesc;
    }

    public void setCurAgingDesc(String curAgingDesc) {
        this.curAgingDesc = curAgingDesc;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

    public void setFarCount(String farCount) {
        this.farCount = farCount;
    }

    public void setGrabCount(String grabCount) {
        this.grabCount = grabCount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setNearCount(String nearCount) {
        this.nearCount = nearCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnlineTimeDesc(String onlineTimeDesc) {
        this.onlineTimeDesc = onlineTimeDesc;
    }

    public void setOrderVal(String orderVal) {
        this.orderVal = orderVal;
    }

    public void setPeopleCount(String peopleCount) {
        this.peopleCount = peopleCount;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setSpeedLevelIcon(String speedLevelIcon) {
        this.speedLevelIcon = speedLevelIcon;
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    public void setTextDesc1(String textDesc1) {
        this.textDesc1 = textDesc1;
    }

    public void setTextDesc2(String textDesc2) {
        this.textDesc2 = textDesc2;
    }
}
