/*
 * Serializable set of configuration values. It holds contact phones, customer-service strings,
 * remarks, a ranking value, a floor-mark flag, a copy option and two nested min/max pairs named
 * full and part. Accessors store and return values with no checks. toString lists most fields for
 * logging.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;
import java.util.List;

public class ConfigBean implements Serializable {
    private String appealPhone;
    /**
     * Primitive boolean, so it reads false unless set.
     */
    private boolean authFloorMark;
    /**
     * Two independent strings declared on one line. Each has its own getter and setter.
     */
    private String customerService0, customerService1;
    private FullBean full;
    //当前配置是否复制取餐码
    private Integer isCopyTakeFood = 0;
    private String managerPhone;

    private String managerWeChat;
    private PartBean part;
    private String rankingTop;
    /**
     * Null until set. The setter keeps the caller's list itself, so later changes to that list
     * show up here.
     */
    private List<String> remarks;

    private String schedulingPhone;

    public String getAppealPhone() {
        return appealPhone;
    }

    public String getCustomerService0() {
        return customerService0;
    }

    public String getCustomerService1() {
        return customerService1;
    }

    public FullBean getFull() {
        return full;
    }

    public Integer getIsCopyTakeFood() {
        return isCopyTakeFood;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public String getManagerWeChat() {
        return managerWeChat;
    }

    public PartBean getPart() {
        return part;
    }

    public String getRankingTop() {
        return rankingTop;
    }

    public List<String> getRemarks() {
        return remarks;
    }

    public String getSchedulingPhone() {
        return schedulingPhone;
    }

    public boolean isAuthFloorMark() {
        return authFloorMark;
    }

    public void setAppealPhone(String appealPhone) {
        this.appealPhone = appealPhone;
    }

    public void setAuthFloorMark(boolean authFloorMark) {
        this.authFloorMark = authFloorMark;
    }

    public void setCustomerService0(String customerService0) {
        this.customerService0 = customerService0;
    }

    public void setCustomerService1(String customerService1) {
        this.customerService1 = customerService1;
    }

    public void setFull(FullBean full) {
        this.full = full;
    }

    public void setIsCopyTakeFood(Integer isCopyTakeFood) {
        this.isCopyTakeFood = isCopyTakeFood;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public void setManagerWeChat(String managerWeChat) {
        this.managerWeChat = managerWeChat;
    }

    public void setPart(PartBean part) {
        this.part = part;
    }

    public void setRankingTop(String rankingTop) {
        this.rankingTop = rankingTop;
    }

    public void setRemarks(List<String> remarks) {
        this.remarks = remarks;
    }

    public void setSchedulingPhone(String schedulingPhone) {
        this.schedulingPhone = schedulingPhone;
    }


    /**
     * Min/max integer pair. Both default to 0, and nothing enforces min <= max.
     */
    public static class FullBean {
        private int max;
        private int min;

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setMin(int min) {
            this.min = min;
        }

        @Override
        public String toString() {
            return "FullBean{" +
                    "max=" + max +
                    ", min=" + min +
                    '}';
        }
    }

    /**
     * Same shape as FullBean but a distinct type, so one cannot be passed where the other is
     * expected.
     */
    public static class PartBean {

        private int max;
        private int min;

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setMin(int min) {
            this.min = min;
        }

        @Override
        public String toString() {
            return "PartBean{" +
                    "max=" + max +
                    ", min=" + min +
                    '}';
        }
    }

    /**
     * Leaves out isCopyTakeFood and prints every other field. The nested pairs are printed through
     * their own toString.
     */
    @Override
    public String toString() {
        return "ConfigBean{" +
                "managerPhone='" + managerPhone + '\'' +
                ", appealPhone='" + appealPhone + '\'' +
                ", schedulingPhone='" + schedulingPhone + '\'' +
                ", customerService0='" + customerService0 + '\'' +
                ", customerService1='" + customerService1 + '\'' +
                ", remarks=" + remarks +
                ", rankingTop='" + rankingTop + '\'' +
                ", authFloorMark=" + authFloorMark +
                ", managerWeChat='" + managerWeChat + '\'' +
                ", full=" + full +
                ", part=" + part +
                '}';
    }
}
