// Stand-in for com.bigkoo.pickerview.configure.PickerOptions (Android-PickerView): the settings a
// TimePickerBuilder collects for the TimePickerView it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, false, false, false};
    public String textContentCancel;
    public String textContentConfirm;
    public String textContentTitle;
    /**
     * Sizes and colours start at 0 in this stub; the library's PickerOptions gives them non-zero
     * defaults.
     */
    public int textSizeContent;
    public int textSizeTitle;
    public boolean cancelable = true;
    public boolean cyclic;
    public boolean isCenterLabel;
    public boolean isDialog;
    public int textColorTitle;
    public int textColorConfirm;
    public int textColorCancel;
    public int bgColorTitle;
    public int bgColorWheel;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = new String[6];
}
