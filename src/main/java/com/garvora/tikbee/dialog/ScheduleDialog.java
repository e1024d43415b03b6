/*
 * Shows a dialog that back presses and outside touches cannot close. It lists scheduled days, each
 * with a shift name and a wrapping set of time ranges, and reports a confirm click together with
 * the shown schedule. The constructor builds the window, binds the views and installs an empty
 * SchedulingAdapter. showSchedule then stores the SchedulingBean, fills the title, button and tip
 * texts, passes the date list to the adapter and shows the dialog. Each day row owns a nested
 * TimesAdapter for its time ranges, and the schedule field is the state shared between
 * showSchedule and the confirm handler.
 */
package com.garvora.tikbee.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;
import com.garvora.tikbee.bean.SchedulingBean;
import com.garvora.tikbee.bean.SchedulingBean.DateListBean;
import com.garvora.tikbee.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDialog {
    Context context;
    Dialog dialog;

    @BindView(R.id.dialog_confirm)
    TextView dialogConfirm;

    @BindView(R.id.dialog_confirm_tip)
    TextView dialogTip;
    /**
     * Created in the constructor with no data. showSchedule supplies the date list, so rows appear
     * only after that call.
     */
    SchedulingAdapter adapter;
    public OnScheduleListener listener;

    @BindView(R.id.dialog_schedule_rv)
    RecyclerView mRecyclerView;
    /**
     * The last bean given to showSchedule, passed back to the listener on confirm. It is null
     * before the first call.
     */
    SchedulingBean schedule;

    @BindView(R.id.dialog_schedule_title)
    TextView scheduleTitle;

    public interface OnScheduleListener {
        void onConfirm(SchedulingBean schedulingBean, Dialog dialog);
    }

    public ScheduleDialog(Context context) {
        this.context = context;
        // Every exception here is swallowed. If a view lookup or window call fails, adapter stays
        // null, and showSchedule later fails silently before it reaches show.
        try {
            if (dialog == null) {
                dialog = new Dialog(context, R.style.my_dialog_style);
                View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_schedule, null);
                dialog.setContentView(inflate);
                ButterKnife.bind(this, dialog);
                // Neither back nor outside touches close this dialog, so it stays open until the
                // listener or a caller runs dismiss.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.getWindow().setGravity(17);
                Window window = dialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = -1;
                attributes.horizontalMargin = 0.0f;
                window.setAttributes(attributes);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                SchedulingAdapter adapter2 = new SchedulingAdapter(null, context);
                adapter = adapter2;
                mRecyclerView.setAdapter(adapter2);
            }
        } catch (Exception e) {
        }
    }

    public void dismiss() {
        Dialog dialog2 = dialog;
        if (dialog2 != null && dialog2.isShowing()) {
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    @OnClick({2131362275})
    public void onViewClicked(View view) {
        // Confirm does not close the dialog. The listener gets the stored schedule, which may be
        // null, and the dialog, and must close it itself.
        if (view.getId() == R.id.dialog_confirm && listener != null) {
            listener.onConfirm(schedule, dialog);
        }
    }

    public Dialog setListener(OnScheduleListener onScheduleListener) {
        listener = onScheduleListener;
        return dialog;
    }

    public void showSchedule(SchedulingBean schedulingBean) {
        try {
            // The bean is stored before any view is touched, so a confirm sees it even if a later
            // step throws. A null bean throws at the title, and the dialog is not shown.
            schedule = schedulingBean;
            scheduleTitle.setText(schedulingBean.getTitle());
            adapter.setData(schedulingBean.getDateList());
            dialogConfirm.setText(schedulingBean.getBtnText());
            dialogTip.setText(schedulingBean.getDescText());
            // Showing only when the dialog is not already visible lets showSchedule be called
            // again to refresh an open dialog.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    public class SchedulingAdapter extends DataListAdapter<DateListBean, SchedulingAdapter.ViewHolder> {

        public SchedulingAdapter(List<DateListBean> list, Context context) {
            super(list, context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_schedule, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ScheduleDialog.SchedulingAdapter.ViewHolder holder, int position) {
            try {
                // A failure anywhere in this block is swallowed. The remaining views of the row
                // then keep whatever they showed before.
                DateListBean dateListBean = data.get(position);
                holder.itemMonth.setText(dateListBean.getDateStr() + " " + dateListBean.getWeekDayStr());
                holder.itemName.setText(dateListBean.getShiftName());
                // An empty font color, or one Color.parseColor rejects, falls back to color_008df6.
                int nameColor = context.getColor(R.color.color_008df6);
                if (!AppUtils.isEmpty(dateListBean.getShiftFontColor())) {
                    try {
                        nameColor = Color.parseColor(dateListBean.getShiftFontColor());
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                holder.itemName.setTextColor(nameColor);
                // a shift id of -2 hides the shift name
                holder.itemName.setVisibility(AppUtils.isEmpty(dateListBean.getShiftId()) || Integer.parseInt(dateListBean.getShiftId()) == -2 ? View.GONE : View.VISIBLE);
                // A null time list is shown as an empty one.
                List<DateListBean.TimeListBean> times = dateListBean.getTimeList();
                if (times == null) {
                    times = new ArrayList<>();
                }
                // A day without times gets a transparent background instead of the framed
                // drawable.
                holder.itemTimeRV.setBackgroundResource(times.isEmpty() ? R.color.transparent : R.drawable.bg_5_777c91);
                // The TimesAdapter and its flexbox layout manager are made once per holder and
                // reused when the holder is rebound; only the data changes.
                if (holder.timesAdapter == null) {
                    holder.timesAdapter = new TimesAdapter(null, context);
                    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                    holder.itemTimeRV.setLayoutManager(flexboxLayoutManager);
                    flexboxLayoutManager.setFlexDirection(0);
                    flexboxLayoutManager.setFlexWrap(1);
                    flexboxLayoutManager.setJustifyContent(0);
                }
                holder.itemTimeRV.setAdapter(holder.timesAdapter);
                holder.timesAdapter.setData(times);
            } catch (Exception e) {
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_schedule_month)
            TextView itemMonth;
            @BindView(R.id.item_schedule_day)
            TextView itemName;
            @BindView(R.id.item_schedule_time_rv)
            RecyclerView itemTimeRV;
            TimesAdapter timesAdapter;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        public class TimesAdapter extends DataListAdapter<DateListBean.TimeListBean, TimesAdapter.ViewHolder> {

            public TimesAdapter(List<DateListBean.TimeListBean> list, Context context) {
                super(list, context);
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_schedule_sub, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                try {
                    DateListBean.TimeListBean timeListBean = data.get(position);
                    // Each slot reads as the formatted begin and end times joined by a hyphen. If
                    // formatting throws, the holder's earlier text stays.
                    holder.itemTimeTv.setText(AppUtils.formatTime(timeListBean.getBeg()) + "-" + AppUtils.formatTime(timeListBean.getEnd()));
                } catch (Exception e) {
                }
            }

            class ViewHolder extends RecyclerView.ViewHolder {
                @BindView(R.id.item_schedule_month)
                TextView itemTimeTv;

                public ViewHolder(@NonNull View itemView) {
                    super(itemView);
                    ButterKnife.bind(this, itemView);
                }
            }
        }
    }
}
