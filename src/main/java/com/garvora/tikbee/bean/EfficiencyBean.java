/*
 * Holder of efficiency data: a list of AgingList points, base and current aging values, the day's
 * order count, and details of the order limit. Numbers are kept as strings, so callers must parse
 * them before doing any arithmetic. Accessors store and return values with no checks.
 */
package com.garvora.tikbee.bean;

import java.util.List;

public class EfficiencyBean {
    /**
     * Null until set. The setter keeps the given list itself rather than a copy.
     */
    private List<AgingList> agingList;
    private String baseAging;//基础时效
    private String curAging;
    private String dayOrderNum;//当日订单数
    /**
     * Null until set, not empty, so check it before iterating.
     */
    private List<String> limitAreaList;//限制接单区域列表
    private String limitOrderNum;//限制接单数量
    private String limitTypeDesc;//限制接单类型描述

    public List<AgingList> getAgingList() {
        return agingList;
    }

    public String getBaseAging() {
        return baseAging;
    }

    public String getCurAging() {
        return curAging;
    }

    public String getDayOrderNum() {
        return dayOrderNum;
    }

    public List<String> getLimitAreaList() {
        return limitAreaList;
    }

    public String getLimitOrderNum() {
        return limitOrderNum;
    }

    public String getLimitTypeDesc() {
        return limitTypeDesc;
    }

    public void setAgingList(List<AgingList> agingList) {
        this.agingList = agingList;
    }

    public void setBaseAging(String baseAging) {
        this.baseAging = baseAging;
    }

    public void setCurAging(String curAging) {
        this.curAging = curAging;
    }

    public void setDayOrderNum(String dayOrderNum) {
        this.dayOrderNum = dayOrderNum;
    }

    public void setLimitAreaList(List<String> limitAreaList) {
        this.limitAreaList = limitAreaList;
    }

    public void setLimitOrderNum(String limitOrderNum) {
        this.limitOrderNum = limitOrderNum;
    }

    public void setLimitTypeDesc(String limitTypeDesc) {
        this.limitTypeDesc = limitTypeDesc;
    }

    /**
     * An inner class, not a static one, so each instance holds a reference to an enclosing
     * EfficiencyBean. Creating one directly needs outerInstance.new AgingList().
     */
    public class AgingList {
        /**
         * Paired with timeDesc. The value is text and is never parsed here.
         */
        private String agingValue;
        private String timeDesc;

        public String getAgingValue() {
            return agingValue;
        }

        public String getTimeDesc() {
            return timeDesc;
        }

        public void setAgingValue(String agingValue) {
            this.agingValue = agingValue;
        }

        public void setTimeDesc(String timeDesc) {
            this.timeDesc = timeDesc;
        }
    }

}
