/*
 * Shows a bottom-anchored dialog with four non-cyclic wheels (start hour, start minute, end hour,
 * end minute) for choosing a time span. The constructor builds the window, binds the views, fills
 * the shared hours and minutes string lists and gives each wheel an adapter over one of them. show
 * preselects the wheels from an existing TimeDuration and records two caller positions. On confirm
 * the selected indexes are read back through the same lists into "HH:MM" strings and handed to the
 * listener with those positions.
 */
package com.garvora.tikbee.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.TimeDuration;
import com.garvora.tikbee.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ScheduleTimeDialog {

    @BindView(R.id.text)
    TextView titleTv;
    @BindView(R.id.dialog_time_start_hour_wheel)
    WheelView dialogTimeStartHourWheel;
    @BindView(R.id.dialog_time_start_minute_wheel)
    WheelView dialogTimeStartMinuteWheel;
    @BindView(R.id.dialog_time_end_hour_wheel)
    WheelView dialogTimeEndHourWheel;
    @BindView(R.id.dialog_time_end_minute_wheel)
    WheelView dialogTimeEndMinuteWheel;

    Dialog dialog;
    Context context;
    TimeSelectListener listener;
    List<String> hours;
    List<String> minutes;

    /**
     * Caller-supplied positions kept from show until confirm; they are read nowhere else in the
     * class and are stored crosswise, as described at show.
     */
    int outerPos;
    int innerPos;

    /**
     * Order matters: the layout must be inflated and bound before initWheels touches the wheel
     * fields, and the lists must exist before the adapters are set. Any exception in these steps
     * is only printed, so the object is still returned, possibly without a working dialog or
     * wheels.
     */
    public ScheduleTimeDialog(Context context) {
        this.context = context;
        try {
            dialog = new Dialog(context, R.style.my_dialog_style);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_schedule_time, null);
            dialog.setContentView(view);
            ButterKnife.bind(this, view);
            // Touching outside does not close the dialog, but the back key still cancels it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            // Docking to the bottom, full-width layout, zero decor padding and a minimum width
            // equal to the screen's pixel width together make the content span the whole screen
            // width with no inset.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.dialog_anim_style);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.horizontalMargin = 0;
            window.setAttributes(attributes);
            window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);

            initTimeData();
            initWheels();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds zero-padded labels: hours "00" to "23" (24 entries) and minutes "00" to "59" (60
     * entries); e.g. g = 7 gives "07" and g = 15 gives "15". A wheel index therefore equals the
     * numeric value, which applyDuration and the confirm handler rely on.
     */
    private void initTimeData() {
        hours = new ArrayList<>();
        for (int g = 0; g < 24; g++) {
            hours.add(g < 10 ? "0" + g : g + "");
        }
        minutes = new ArrayList<>();
        for (int g = 0; g < 60; g++) {
            minutes.add(g < 10 ? "0" + g : g + "");
        }
    }

    /**
     * Each wheel shows five rows at text size 20 with line spacing 2.2, and stops at its ends
     * instead of wrapping from 23 back to 00. The adapters look up the hours and minutes fields on
     * every call rather than copying them.
     */
    private void initWheels() {
        dialogTimeStartHourWheel.setCyclic(false);
        dialogTimeStartHourWheel.setItemsVisibleCount(5);
        dialogTimeStartHourWheel.setTextSize(20);
        dialogTimeStartHourWheel.setLineSpacingMultiplier(2.2f);
        dialogTimeStartHourWheel.setAdapter(new WheelAdapter<String>() {

            @Override
            public int getItemsCount() {
                return hours.size();
            }

            @Override
            public String getItem(int i) {
                return hours.get(i);
            }

            @Override
            public int indexOf(String s) {
                return hours.indexOf(s);
            }
        });


        dialogTimeStartMinuteWheel.setCyclic(false);
        dialogTimeStartMinuteWheel.setTextSize(20);
        dialogTimeStartMinuteWheel.setItemsVisibleCount(5);
        dialogTimeStartMinuteWheel.setLineSpacingMultiplier(2.2f);
        // The minute and end wheels use a raw WheelAdapter, so items are handled as Object;
        // indexOf still matches because the items are the same strings.
        dialogTimeStartMinuteWheel.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return minutes.size();
            }

            @Override
            public Object getItem(int i) {
                return minutes.get(i);
            }

            @Override
            public int indexOf(Object o) {
                return minutes.indexOf(o);
            }
        });

        dialogTimeEndHourWheel.setCyclic(false);
        dialogTimeEndHourWheel.setTextSize(20);
        dialogTimeEndHourWheel.setItemsVisibleCount(5);
        dialogTimeEndHourWheel.setLineSpacingMultiplier(2.2f);
        dialogTimeEndHourWheel.setAdapter(new WheelAdapter() {

            @Override
            public int getItemsCount() {
                return hours.size();
            }

            @Override
            public Object getItem(int i) {
                return hours.get(i);
            }

            @Override
            public int indexOf(Object o) {
                return hours.indexOf(o);
            }
        });

        dialogTimeEndMinuteWheel.setCyclic(false);
        dialogTimeEndMinuteWheel.setTextSize(20);
        dialogTimeEndMinuteWheel.setItemsVisibleCount(5);
        dialogTimeEndMinuteWheel.setLineSpacingMultiplier(2.2f);
        dialogTimeEndMinuteWheel.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return minutes.size();
            }

            @Override
            public Object getItem(int i) {
                return minutes.get(i);
            }

            @Override
            public int indexOf(Object o) {
                return minutes.indexOf(o);
            }
        });

    }

    /**
     * Preselects wheels from strings of the form "HH:MM", looking the parts up by exact string, so
     * "08:30" selects hour index 8 and minute index 30. Start and end are handled independently: a
     * null duration, or a time that is empty or lacks ':', leaves those wheels where they were, so
     * a reused dialog keeps its last selection.
     */
    private void applyDuration(TimeDuration timeDuration) {
        if (timeDuration == null)
            return;

        if (!AppUtils.isEmpty(timeDuration.getStartTime()) && timeDuration.getStartTime().contains(":")) {
            String[] times = timeDuration.getStartTime().split(":");
            dialogTimeStartHourWheel.setCurrentItem(hours.indexOf(times[0]));
            dialogTimeStartMinuteWheel.setCurrentItem(minutes.indexOf(times[1]));
        }

        if (!AppUtils.isEmpty(timeDuration.getEndTime()) && timeDuration.getEndTime().contains(":")) {
            String[] times = timeDuration.getEndTime().split(":");
            dialogTimeEndHourWheel.setCurrentItem(hours.indexOf(times[0]));
            dialogTimeEndMinuteWheel.setCurrentItem(minutes.indexOf(times[1]));
        }

    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setTimeSelectListener(TimeSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Wheels are positioned before the dialog is shown. The positions are stored crosswise: show's
     * innerPos goes into the outerPos field and reaches the listener as pos, while show's outerPos
     * reaches it as outerPos. E.g. show(3, 1, d) later leads to onTimeSelected(duration, 1, 3).
     */
    public void show(int outerPos, int innerPos, TimeDuration timeDuration) {
        applyDuration(timeDuration);
        this.outerPos = innerPos;
        this.innerPos = outerPos;
        dialog.show();
    }

    public interface TimeSelectListener {
        void onTimeSelected(TimeDuration duration, int pos,int outerPos);
    }


    @OnClick({R.id.dialog_base_cancel, R.id.dialog_base_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_base_cancel:
                dialog.dismiss();
                break;
            // Confirm does nothing without a listener and never dismisses the dialog itself; the
            // listener can close it through getDialog(). Indexes map straight back to labels, e.g.
            // start wheels at 9 and 5 with end wheels at 17 and 45 give "09:05" and "17:45".
            case R.id.dialog_base_confirm:
                if (listener != null) {
                    TimeDuration timeDuration = new TimeDuration();
                    String startHour = hours.get(dialogTimeStartHourWheel.getCurrentItem());
                    String startMin = minutes.get(dialogTimeStartMinuteWheel.getCurrentItem());
                    String endHour = hours.get(dialogTimeEndHourWheel.getCurrentItem());
                    String endMin = minutes.get(dialogTimeEndMinuteWheel.getCurrentItem());
                    String startTime = startHour + ":" + startMin;
                    String endTime = endHour + ":" + endMin;
                    timeDuration.setStartTime(startTime);
                    timeDuration.setEndTime(endTime);
                    listener.onTimeSelected(timeDuration,outerPos,innerPos);
                }
                break;
        }
    }
}
