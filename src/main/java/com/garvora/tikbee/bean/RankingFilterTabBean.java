/*
 * Groups four sets of filter options (dates, isFar, shift and sort), each as a list of small
 * nested option types, alongside four Integer fields holding one current value per set. The class
 * only stores and returns these values. Nothing here ties a current value to a list entry, so
 * callers that look up the matching option must do that matching themselves.
 */
package com.garvora.tikbee.bean;

import java.util.List;

public class RankingFilterTabBean {

    /**
     * The current values are boxed Integer and null until set, while the option values are
     * primitive int defaulting to 0. An expression such as getDateValue() == item.getValue()
     * unboxes the Integer and throws NullPointerException when it is null.
     */
    private Integer dateValue;
    private Integer isFar;
    private Integer shift;
    private Integer sortValue;
    /**
     * Each list getter returns the stored reference, so changes to a returned list change this
     * bean's contents. All four lists are null until their setters run.
     */
    private List<DateListBean> dateList;
    private List<IsFarListBean> isFarList;
    private List<ShiftListBean> shiftList;
    private List<SortListBean> sortList;

    public List<DateListBean> getDateList() {
        return dateList;
    }

    public Integer getDateValue() {
        return dateValue;
    }

    public Integer getIsFar() {
        return isFar;
    }

    public List<IsFarListBean> getIsFarList() {
        return isFarList;
    }

    public Integer getShift() {
        return shift;
    }

    public List<ShiftListBean> getShiftList() {
        return shiftList;
    }

    public List<SortListBean> getSortList() {
        return sortList;
    }

    public Integer getSortValue() {
        return sortValue;
    }

    public void setDateList(List<DateListBean> dateList) {
        this.dateList = dateList;
    }

    public void setDateValue(Integer dateValue) {
        this.dateValue = dateValue;
    }

    public void setIsFar(Integer isFar) {
        this.isFar = isFar;
    }

    public void setIsFarList(List<IsFarListBean> isFarList) {
        this.isFarList = isFarList;
    }

    public void setShift(Integer shift) {
        this.shift = shift;
    }

    public void setShiftList(List<ShiftListBean> shiftList) {
        this.shiftList = shiftList;
    }

    public void setSortList(List<SortListBean> sortList) {
        this.sortList = sortList;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    /**
     * Static nested option types can be created without an outer instance. DateListBean and
     * SortListBean share the same label and int value shape but are distinct types, so one cannot
     * be assigned where the other is expected.
     */
    public static class DateListBean {
        private String label;
        private int value;

        public String getLabel() {
            return label;
        }

        public int getValue() {
            return value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    public static class IsFarListBean {
        private int isFarId;
        private String isFarTitle;

        public int getIsFarId() {
            return isFarId;
        }

        public String getIsFarTitle() {
            return isFarTitle;
        }

        public void setIsFarId(int isFarId) {
            this.isFarId = isFarId;
        }

        public void setIsFarTitle(String isFarTitle) {
            this.isFarTitle = isFarTitle;
        }
    }

    public static class ShiftListBean {
        private String label;
        /**
         * start and end are kept as Strings with no format check, so any comparison between them
         * is textual unless the caller parses them.
         */
        private String start;
        private String end;
        private int value;

        public String getEnd() {
            return end;
        }

        public String getLabel() {
            return label;
        }

        public String getStart() {
            return start;
        }

        public int getValue() {
            return value;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    public static class SortListBean {
        private String label;
        private int value;

        public String getLabel() {
            return label;
        }

        public int getValue() {
            return value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
