// Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView). The wheels are handed
// on to the platform: show() opens a DatePickerDialog limited to the range (and a TimePickerDialog
// after it when hours or minutes are asked for); on confirm the listener gets the chosen Date,
// kept within the range. Fields that are not asked for keep the current selection's values, and
// the range and first selection are those of the build, as the picker is reused.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {

    private final PickerOptions options;
    private final Calendar selected;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        this.selected = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        this.start = options.startDate != null ? (Calendar) options.startDate.clone() : null;
        this.end = options.endDate != null ? (Calendar) options.endDate.clone() : null;
        clamp(selected);
    }

    public void show() {
        final DatePickerDialog dialog = new DatePickerDialog(options.context, null,
                selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        if (start != null) {
            dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
        if (!TextUtils.isEmpty(options.textContentTitle)) {
            dialog.setTitle(options.textContentTitle);
        }
        dialog.setCanceledOnTouchOutside(options.cancelable);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                options.textContentConfirm != null ? options.textContentConfirm : options.context.getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        DatePicker picker = dialog.getDatePicker();
                        picker.clearFocus();
                        // Here v is the dialog's confirm button; the library passes the view given
                        // to show(View), which this stub does not have.
                        onDatePicked(picker.getYear(), picker.getMonth(), picker.getDayOfMonth(),
                                dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                    }
                });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                options.textContentCancel != null ? options.textContentCancel : options.context.getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.cancel();
                    }
                });
        dialog.show();
        colorButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), options.textColorConfirm);
        colorButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), options.textColorCancel);
    }

    private static void colorButton(Button button, int color) {
        // A 0 colour, the stub's default, keeps the platform's button colour; the library applies
        // whatever colour is stored.
        if (button != null && color != 0) {
            button.setTextColor(color);
        }
    }

    private void onDatePicked(int year, int month, int day, final View v) {
        final Calendar picked = (Calendar) selected.clone();
        if (options.type[0]) {
            picked.set(Calendar.YEAR, year);
        }
        if (options.type[1]) {
            picked.set(Calendar.MONTH, month);
        }
        if (options.type[2]) {
            picked.set(Calendar.DAY_OF_MONTH, day);
        }
        // type[5] (seconds) is never read, so seconds keep the selection's value; the library
        // shows a seconds wheel when it is set.
        if (options.type.length > 4 && (options.type[3] || options.type[4])) {
            // Cancelling this dialog drops the date just confirmed and never calls the listener;
            // the library's single confirm returns all fields at once.
            new TimePickerDialog(options.context, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    if (options.type[3]) {
                        picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    }
                    if (options.type[4]) {
                        picked.set(Calendar.MINUTE, minute);
                    }
                    select(picked, v);
                }
            }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true).show();
        } else {
            select(picked, v);
        }
    }

    private void select(Calendar picked, View v) {
        clamp(picked);
        selected.setTimeInMillis(picked.getTimeInMillis());
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(picked.getTime(), v);
        }
    }

    private void clamp(Calendar calendar) {
        if (start != null && calendar.before(start)) {
            calendar.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && calendar.after(end)) {
            calendar.setTimeInMillis(end.getTimeInMillis());
        }
    }
}
