/*
 * Serializable description of a level. It holds the level number, name, icon, text, a minimum and
 * an order value, plus difference text and its description. The numbers are boxed Integers and can
 * be null, and no accessor checks them.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;

public class LevelBean implements Serializable {
    private String desc;
    /**
     * diff is a string and is not computed from min or orderVal in this class.
     */
    private String diff;
    private String diffDesc;
    private String icon;
    private Integer level;
    /**
     * Boxed, so unboxing a null min or orderVal throws NullPointerException.
     */
    private Integer min;
    private String name;
    private Integer orderVal;

    public String getDesc() {
        return desc;
    }

    public String getDiff() {
        return diff;
    }

    public String getDiffDesc() {
        return diffDesc;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getMin() {
        return min;
    }

    public String getName() {
        return name;
    }

    public Integer getOrderVal() {
        return orderVal;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    public void setDiffDesc(String diffDesc) {
        this.diffDesc = diffDesc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderVal(Integer orderVal) {
        this.orderVal = orderVal;
    }
}
