/*
 * Holds a schedule as three nested mutable holders: the outer object carries a title, description,
 * button text and flags plus a list of days, each day (DateListBean) carries its date strings,
 * shift fields and tag plus a list of time ranges, and each range (TimeListBean) is a beg/end
 * string pair. Nothing is validated or defaulted, so every field, lists included, stays null until
 * its setter is called, and getters return the stored list itself rather than a copy.
 * ScheduleParams and ScheduleSetBean import TimeListBean from here, so moving or renaming it
 * breaks them.
 */
package com.garvora.tikbee.bean;

import java.util.List;

public class ScheduleBean {

        /**
         * Boxed Boolean, so it has three states, null when never set, true or false; unboxing a
         * null here into a boolean throws NullPointerException.
         */
        private Boolean btnDisable;
        private String btnText;
        private String descText;
        /**
         * Kept as a String, not a Boolean; this class attaches no meaning to its contents.
         */
        private String isShow;
        private String title;
        /**
         * Null until setDateList is called, so callers must handle both null and an empty list.
         */
        private List<DateListBean> dateList;

        public Boolean getBtnDisable() {
            return btnDisable;
        }

        public String getBtnText() {
            return btnText;
        }

        public List<DateListBean> getDateList() {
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

        /**
         * Stores the caller's list by reference, so later changes to that list show through
         * getDateList.
         */
        public void setDateList(List<DateListBean> dateList) {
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

        /**
         * Static nested, so instances need no enclosing ScheduleBean; SchedulingBean declares its
         * own DateListBean with the same fields, and the two types are not interchangeable.
         */
        public static class DateListBean {

            private String date;
            private String dateStr;
            private String shiftFontColor;
            private String shiftId;
            private String shiftName;
            private String tag;
            private String weekDayStr;
            private List<TimeListBean> timeList;

            public String getDate() {
                return date;
            }

            public String getDateStr() {
                return dateStr;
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

            public void setDate(String date) {
                this.date = date;
            }

            public void setDateStr(String dateStr) {
                this.dateStr = dateStr;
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

            /**
             * Beg and end are plain strings with no ordering check, so end may come before beg or
             * either may be null.
             */
            public static class TimeListBean {

                private String beg;
                private String end;

                public String getBeg() {
                    return beg;
                }

                public String getEnd() {
                    return end;
                }

                public void setBeg(String beg) {
                    this.beg = beg;
                }

                public void setEnd(String end) {
                    this.end = end;
                }
            }
        }

}
