/*
 * Holds one day's leave entry as a flat mutable record: its date strings, a reason, a stock count
 * with its description text and colour, a tag, and three Integer fields for separate buttons.
 * Every field is a boxed type left null until set, and no setter checks or converts its value.
 */
package com.garvora.tikbee.bean;

public class ScheduleLeaveBean {

    private String date;
    private String dateStr;
    private String reason;
    /**
     * Integer rather than int, so an unset value reads back as null and unboxing it throws
     * NullPointerException.
     */
    private Integer stock;
    private String stockDesc;
    private String stockDescFontColor;
    private String tag;
    /**
     * The three view*Btn fields are Integers, not Booleans; this class gives their values no
     * meaning, so any flag convention lives with the code that reads them.
     */
    private Integer viewApplyBtn;
    private Integer viewDetailBtn;
    private Integer viewQuitBtn;
    private String weekDayStr;

    public String getDate() {
        return date;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getReason() {
        return reason;
    }

    public Integer getStock() {
        return stock;
    }

    public String getStockDesc() {
        return stockDesc;
    }

    public String getStockDescFontColor() {
        return stockDescFontColor;
    }

    public String getTag() {
        return tag;
    }

    public Integer getViewApplyBtn() {
        return viewApplyBtn;
    }

    public Integer getViewDetailBtn() {
        return viewDetailBtn;
    }

    public Integer getViewQuitBtn() {
        return viewQuitBtn;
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

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public void setStockDesc(String stockDesc) {
        this.stockDesc = stockDesc;
    }

    public void setStockDescFontColor(String stockDescFontColor) {
        this.stockDescFontColor = stockDescFontColor;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setViewApplyBtn(Integer viewApplyBtn) {
        this.viewApplyBtn = viewApplyBtn;
    }

    public void setViewDetailBtn(Integer viewDetailBtn) {
        this.viewDetailBtn = viewDetailBtn;
    }

    public void setViewQuitBtn(Integer viewQuitBtn) {
        this.viewQuitBtn = viewQuitBtn;
    }

    public void setWeekDayStr(String weekDayStr) {
        this.weekDayStr = weekDayStr;
    }
}
