/*
 * Holds a schedule the way ScheduleBean does, a header with title, description, button text and a
 * flag plus a list of days each carrying shift fields and beg/end ranges, but adds begDate and
 * endDate strings and has no btnDisable. Its nested DateListBean and TimeListBean are declared
 * separately from ScheduleBean's, so the types are distinct even though their fields match, and
 * converting between them means copying each field. All fields start null and are stored as given.
 */
package com.garvora.tikbee.bean;

import java.util.List;

public class SchedulingBean {

    /**
     * begDate and endDate are plain strings; nothing checks their format, that begDate comes
     * before endDate, or that the days in dateList fall between them.
     */
    private String begDate;
    private String btnText;
    private String descText;
    private String endDate;
    private String isShow;
    private String title;
    /**
     * Holds the caller's list by reference and stays null until set.
     */
    private List<DateListBean> dateList;

    public String getBegDate() {
        return begDate;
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

    public String getEndDate() {
        return endDate;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getTitle() {
        return title;
    }

    public void setBegDate(String begDate) {
        this.begDate = begDate;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setDateList(List<DateListBean> dateList) {
        this.dateList = dateList;
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same fields as ScheduleBean.DateListBean but a different class, so a List of one cannot be
     * assigned to a field typed with the other.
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

        /**
         * Stores the list reference, so edits made through getTimeList change this day's ranges in
         * place.
         */
        public void setTimeList(List<TimeListBean> timeList) {
            this.timeList = timeList;
        }

        public void setWeekDayStr(String weekDayStr) {
            this.weekDayStr = weekDayStr;
        }

        /**
         * Distinct from ScheduleBean.DateListBean.TimeListBean, which ScheduleParams and
         * ScheduleSetBean use; ranges passed to them must be copied into that type.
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
