/*
 * Carries a page of ranking results: an Integer status, two description strings and a list of
 * nested Ranking entries. Each entry has identity fields, a Long creation time and many count,
 * rate and description values kept as strings. Both classes only store and return values. Their
 * toString methods build readable dumps, and the outer one prints the list through each Ranking's
 * own toString, so logging one RequestOrderBean expands every entry.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;
import java.util.List;

public class RequestOrderBean implements Serializable {

    /**
     * status is a boxed Integer and null until set, so comparing it with an int literal such as
     * getStatus() == 1 unboxes it and throws NullPointerException when unset.
     */
    private Integer status;
    private String rowDesc;
    private String pageDesc;
    /**
     * The list reference is stored and returned without copying, so edits made through getRanking
     * change this bean. It is null until setRanking runs.
     */
    private List<Ranking> ranking;

    public String getPageDesc() {
        return pageDesc;
    }

    public List<Ranking> getRanking() {
        return ranking;
    }

    public String getRowDesc() {
        return rowDesc;
    }

    public Integer getStatus() {
        return status;
    }

    public void setPageDesc(String pageDesc) {
        this.pageDesc = pageDesc;
    }

    public void setRanking(List<Ranking> ranking) {
        this.ranking = ranking;
    }

    public void setRowDesc(String rowDesc) {
        this.rowDesc = rowDesc;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * String concatenation turns a null field into the text "null" rather than failing. ranking is
     * printed through the list's own toString, which for the standard collections gives bracketed,
     * comma-separated element strings, each produced by Ranking.toString. For two entries the
     * output therefore ends with ranking=[Ranking{...}, Ranking{...}]}.
     */
    @Override
    public String toString() {
        return "RequestOrderBean{" +
                "status=" + status +
                ", rowDesc='" + rowDesc + '\'' +
                ", pageDesc='" + pageDesc + '\'' +
                ", ranking=" + ranking +
                '}';
    }

    /**
     * Static nested, so Ranking objects can be built on their own with new
     * RequestOrderBean.Ranking() and placed in any list passed to setRanking.
     */
    public static class Ranking {
        private String rid;
        private String photo;
        private String nickname;
        /**
         * createTime is a boxed Long, null until set. Passing it where a primitive is needed, as
         * in new Date(getCreateTime()), unboxes it and throws NullPointerException when it is
         * null.
         */
        private Long createTime;

        /**
         * The counts and rates from here on are stored as Strings, so totals or comparisons need
         * parsing first. Compared as text, "12" orders before "9", and Integer.parseInt throws
         * NumberFormatException on null or non-numeric text.
         */
        private String farOrderCount;               //远单
        private String nearOrderCount;               //近单
        private String elevatorCount;               //直梯单
        private String stairsCount;               //高爬单
        private String mothCount;               //当月派单
        private String successVal;               //履约率
        private String onlineTime;               //在线时长
        private String time;               //均履约时长
        private String monthRed;               //打赏
        private String aging;               //累计超时率
        private String curAging;               //当前超时率
        private String storeCount;
        /**
         * curAging and curAgingStr are separate fields with separate accessors, so setting one
         * leaves the other untouched.
         */
        private String curAgingStr;               //当前超时率
        private String avgDistDesc;               //均送距离

        public String getAging() {
            return aging;
        }

        public String getAvgDistDesc() {
            return avgDistDesc;
        }

        /**
         * countVal is declared near the end of the class. Java allows a member to be read before
         * its textual declaration, so this getter behaves like any other.
         */
        public String getCountVal() {
            return countVal;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getCurAging() {
            return curAging;
        }

        public String getCurAgingStr() {
            return curAgingStr;
        }

        public String getElevatorCount() {
            return elevatorCount;
        }

        public String getFarOrderCount() {
            return farOrderCount;
        }

        public String getGrabCount() {
            return grabCount;
        }

        public String getMonthRed() {
            return monthRed;
        }

        public String getMothCount() {
            return mothCount;
        }

        public String getNearOrderCount() {
            return nearOrderCount;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public String getOnlineTimeDesc() {
            return onlineTimeDesc;
        }

        public String getPeopleCount() {
            return peopleCount;
        }

        public String getPhoto() {
            return photo;
        }

        public String getRid() {
            return rid;
        }

        public String getSpeedLevelIcon() {
            return speedLevelIcon;
        }

        public String getStairsCount() {
            return stairsCount;
        }

        public String getStoreCount() {
            return storeCount;
        }

        public String getSuccessVal() {
            return successVal;
        }

        public String getTime() {
            return time;
        }

        public void setAging(String aging) {
            this.aging = aging;
        }

        public void setAvgDistDesc(String avgDistDesc) {
            this.avgDistDesc = avgDistDesc;
        }

        public void setCountVal(String countVal) {
            this.countVal = countVal;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setCurAging(String curAging) {
            this.curAging = curAging;
        }

        public void setCurAgingStr(String curAgingStr) {
            this.curAgingStr = curAgingStr;
        }

        public void setElevatorCount(String elevatorCount) {
            this.elevatorCount = elevatorCount;
        }

        public void setFarOrderCount(String farOrderCount) {
            this.farOrderCount = farOrderCount;
        }

        public void setGrabCount(String grabCount) {
            this.grabCount = grabCount;
        }

        public void setMonthRed(String monthRed) {
            this.monthRed = monthRed;
        }

        public void setMothCount(String mothCount) {
            this.mothCount = mothCount;
        }

        public void setNearOrderCount(String nearOrderCount) {
            this.nearOrderCount = nearOrderCount;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setOnlineTimeDesc(String onlineTimeDesc) {
            this.onlineTimeDesc = onlineTimeDesc;
        }

        public void setPeopleCount(String peopleCount) {
            this.peopleCount = peopleCount;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public void setSpeedLevelIcon(String speedLevelIcon) {
            this.speedLevelIcon = speedLevelIcon;
        }

        public void setStairsCount(String stairsCount) {
            this.stairsCount = stairsCount;
        }

        public void setStoreCount(String storeCount) {
            this.storeCount = storeCount;
        }

        public void setSuccessVal(String successVal) {
            this.successVal = successVal;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Lists every field declared above the accessors plus grabCount, peopleCount and
         * onlineTimeDesc. String values appear inside single quotes, while createTime appears
         * bare, e.g. createTime=null when unset. A null string prints as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "Ranking{" +
                    "rid='" + rid + '\'' +
                    ", photo='" + photo + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", createTime=" + createTime +
                    ", farOrderCount='" + farOrderCount + '\'' +
                    ", nearOrderCount='" + nearOrderCount + '\'' +
                    ", elevatorCount='" + elevatorCount + '\'' +
                    ", stairsCount='" + stairsCount + '\'' +
                    ", mothCount='" + mothCount + '\'' +
                    ", successVal='" + successVal + '\'' +
                    ", onlineTime='" + onlineTime + '\'' +
                    ", time='" + time + '\'' +
                    ", monthRed='" + monthRed + '\'' +
                    ", aging='" + aging + '\'' +
                    ", curAging='" + curAging + '\'' +
                    ", storeCount='" + storeCount + '\'' +
                    ", curAgingStr='" + curAgingStr + '\'' +
                    ", avgDistDesc='" + avgDistDesc + '\'' +
                    ", grabCount='" + grabCount + '\'' +
                    ", peopleCount='" + peopleCount + '\'' +
                    ", onlineTimeDesc='" + onlineTimeDesc + '\'' +
                    '}';
        }

        /**
         * These trailing fields are ordinary instance fields, null until set, read and written
         * only by the accessors earlier in the class.
         */
        private String countVal;
        private String grabCount;
        private String onlineTimeDesc;
        private String peopleCount;
        private String speedLevelIcon;
    }
}
