/*
 * Renders a schedule editor where each outer row is one day (date, weekday, shift label) with a
 * nested list of time ranges shown by an inner TimesAdapter. A shared editMode flag, set through
 * updateData or setEditMode, switches every row between two layouts. One is a wrapping read-only
 * chip layout; the other is a three-column editable grid that ends in a blank add slot. Inner
 * cells read editMode, the outer listener and their own day index and edit flag. Taps on a time
 * cell go to the OnTimeActionListener with both indices, while deletes remove the entry and post
 * an event bus message.
 */
package com.garvora.tikbee.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;
import com.garvora.tikbee.adapter.ItemDecoration.GridSpacingDecoration;
import com.garvora.tikbee.bean.BusCallEntity;
import com.garvora.tikbee.bean.ScheduleSetBean;
import com.garvora.tikbee.bean.ScheduleBean.DateListBean.TimeListBean;
import com.garvora.tikbee.request.RequestType;
import com.garvora.tikbee.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScheduleSetAdapter extends DataListAdapter<ScheduleSetBean, ScheduleSetAdapter.ViewHolder> {
    public ScheduleSetAdapter(List<ScheduleSetBean> data, Context context) {
        super(data, context);
    }

    /**
     * Read by both adapters while binding and by the inner click handler; change it through
     * updateData or setEditMode so that rows are rebound.
     */
    boolean editMode = false;

    @Override
    public void onBindViewHolder(@NonNull ScheduleSetAdapter.ViewHolder holder, int position) {
        try {
            ScheduleSetBean scheduleSetBean = data.get(position);
            holder.itemMonth.setText(scheduleSetBean.getDateStr() + " " + scheduleSetBean.getWeekDayStr());
            holder.itemName.setText(AppUtils.safeText(scheduleSetBean.getShiftName()));

            // An empty font color falls back to the default color resource; otherwise the string
            // is passed to Color.parseColor.
            holder.itemName.setTextColor(AppUtils.isEmpty(scheduleSetBean.getShiftFontColor()) ? context.getColor(R.color.color_008df6) : Color.parseColor(scheduleSetBean.getShiftFontColor()));

            // The shift label is hidden when the id is empty or parses to -2, and shown for any
            // other number.
            holder.itemName.setVisibility(AppUtils.isEmpty(scheduleSetBean.getShiftId()) || Integer.parseInt(scheduleSetBean.getShiftId()) == -2 ? View.GONE : View.VISIBLE);

            // A null list is replaced in the bean itself, so later binds and the inner adapter
            // work on this same list.
            if (scheduleSetBean.getTimeList() == null) {
                scheduleSetBean.setTimeList(new ArrayList<>());
            }
            // The background is plain white in edit mode or when there are no times; the rounded
            // drawable is used only for a non-empty read-only list.
            boolean isEmptyTime = false;
            if (!editMode) {
                if (scheduleSetBean.getTimeList().isEmpty()) {
                    isEmptyTime = true;
                }
            } else {
                isEmptyTime = true;
            }
            holder.itemTimeRV.setBackgroundResource(isEmptyTime ? R.color.write : R.drawable.bg_5_777c91);
            // Made once per holder and reused when the holder is recycled for another day;
            // updateTimes below swaps in that day's data.
            if (holder.timesAdapter == null) {
                holder.timesAdapter = new TimesAdapter(null, context);
            }
            if (editMode) {
                // in edit mode the list ends with an empty slot that acts as the add button
                List<TimeListBean> timeListBeans = scheduleSetBean.getTimeList();
                // Appending changes the bean's own list. A slot is added only when the last entry
                // has a start time, so rebinding does not stack blanks: [08:00-12:00] becomes
                // [08:00-12:00, blank], and the next bind sees an empty beg at the end and adds
                // nothing.
                if (timeListBeans.isEmpty()) {
                    timeListBeans.add(new TimeListBean());
                } else {
                    if (!AppUtils.isEmpty(timeListBeans.get(timeListBeans.size() - 1).getBeg())) {
                        timeListBeans.add(new TimeListBean());
                    }
                }

                // A new layout manager is set on every bind because the mode may have changed
                // since the holder was last used.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);

                holder.itemTimeRV.setLayoutManager(layoutManager);

                // The decoration is added once per RecyclerView; adding it on each bind would
                // stack the spacing.
                if (holder.itemTimeRV.getItemDecorationCount() == 0) {
                    holder.itemTimeRV.addItemDecoration(new GridSpacingDecoration(3, context.getResources().getDimensionPixelOffset(R.dimen.sw_5dp), context.getResources().getDimensionPixelOffset(R.dimen.sw_5dp)));
                }

            } else {
                // Read-only mode places times left to right and starts a new line when a line is
                // full, which suits the wrap-content cells set by the inner adapter.
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                holder.itemTimeRV.setLayoutManager(layoutManager);
                layoutManager.setFlexDirection(FlexDirection.ROW);//方向
                layoutManager.setFlexWrap(FlexWrap.WRAP);//在竖直轴上换行
                layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            }

            // The day's index and its edit flag are handed over so that inner clicks can report
            // which day they belong to and whether they may act.
            holder.itemTimeRV.setAdapter(holder.timesAdapter);
            holder.timesAdapter.updateTimes(scheduleSetBean.getTimeList(), position, scheduleSetBean.getIsEdit());
        } catch (Exception e) {
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_schedule_set, parent, false));
    }

    /**
     * The mode is set before the data so that any binding that follows already sees it.
     */
    public void updateData(List<ScheduleSetBean> data, boolean isEdit) {
        this.editMode = isEdit;
        super.setData(data);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_schedule_month)
        TextView itemMonth;
        @BindView(R.id.item_schedule_time_rv)
        RecyclerView itemTimeRV;
        @BindView(R.id.item_schedule_day)
        TextView itemName;

        /**
         * Inner adapter for this holder's time list, created on first bind.
         */
        TimesAdapter timesAdapter;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Every row is rebound so that each nested list switches its layout manager and cell style.
     */
    public void setEditMode(boolean b) {
        editMode = b;
        notifyDataSetChanged();
    }

    public class TimesAdapter extends DataListAdapter<TimeListBean, ScheduleSetAdapter.TimesAdapter.ViewHolder> {
        int position = 0; // index of the day item in the outer list
        /**
         * Copied from the day's edit flag. A value of 1 lets filled cells show the delete icon,
         * and 0 blocks both tap actions.
         */
        int itemEditable = 1;

        public TimesAdapter(List<TimeListBean> data, Context context) {
            super(data, context);
        }

        @Override
        public void onBindViewHolder(@NonNull ScheduleSetAdapter.TimesAdapter.ViewHolder holder, int position) {
            try {
                TimeListBean timeListBean = data.get(position);
                // In edit mode each cell fills its grid column. A filled entry shows its range
                // with a delete icon; a blank one shows only the add icon.
                if (editMode) {
                    ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    holder.itemView.setLayoutParams(params);
                    holder.itemLl.setBackgroundResource(R.drawable.bg_10_1_f6f7fc);

                    if (!AppUtils.isEmpty(timeListBean.getBeg())) {
                        holder.itemDel.setVisibility(itemEditable == 1 ? View.VISIBLE : View.GONE);
                        holder.itemAdd.setVisibility(View.GONE);

                        // Only the text before the first "(" is shown, so "09:00(x)" appears as
                        // "09:00"; a value without "(" is used whole.
                        String beg = timeListBean.getBeg().contains("(") ? timeListBean.getBeg().substring(0, timeListBean.getBeg().indexOf("(")) : timeListBean.getBeg();
                        String end = timeListBean.getEnd().contains("(") ? timeListBean.getEnd().substring(0, timeListBean.getEnd().indexOf("(")) : timeListBean.getEnd();

                        holder.itemTimeTv.setText(beg + "-" + end);
                    } else {
                        holder.itemDel.setVisibility(View.GONE);
                        holder.itemAdd.setVisibility(View.VISIBLE);
                        holder.itemTimeTv.setText("");
                    }
                } else {
                    // Read-only cells shrink to their text so the flexbox layout can pack several
                    // per line, and they never show delete or add icons.
                    holder.itemLl.setBackgroundResource(R.color.transparent);
                    ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.itemView.setLayoutParams(params);
                    holder.itemLl.setBackgroundResource(R.color.transparent);

                    holder.itemDel.setVisibility(View.GONE);
                    holder.itemAdd.setVisibility(View.GONE);
                    holder.itemTimeTv.setText(AppUtils.safeText(timeListBean.getBeg()) + "-" + AppUtils.safeText(timeListBean.getEnd()));
                }
            } catch (Exception e) {
            }
        }

        @NonNull
        @Override
        public ScheduleSetAdapter.TimesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ScheduleSetAdapter.TimesAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_schedule_set_sub, parent, false));
        }

        /**
         * Called on each outer bind; it stores the day index and the flag before the data so that
         * the cells bound next use them.
         */
        public void updateTimes(List<TimeListBean> data, int position, int itemEditable) {
            this.position = position;
            this.itemEditable = itemEditable;
            super.setData(data);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_schedule_set_month)
            TextView itemTimeTv;
            @BindView(R.id.item_schedule_set_del)
            View itemDel;
            @BindView(R.id.item_schedule_set_add)
            View itemAdd;
            @BindView(R.id.item_schedule_set_month_ll)
            View itemLl;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }


            @OnClick({R.id.item_schedule_set_del, R.id.item_schedule_set_month_ll})
            public void onClicked(View view) {
                // Clicks that arrive while the holder has no adapter position, for example just
                // after a removal, are ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                switch (view.getId()) {
                    // In edit mode, a tap on any cell, filled or blank, reaches the outer listener
                    // as "add", with this cell's index first and the day index second.
                    case R.id.item_schedule_set_month_ll:
                        if (itemEditable == 0 || !editMode) {
                            return;
                        }
                        if (listener8 != null) {
                            listener8.onTimeAction("add", (TimeListBean) getData().get(getAdapterPosition()), getAdapterPosition(), position);
                        }
                        break;
                    // Removes the entry from the adapter's list and posts a SCHEDULE_UP event
                    // carrying "dayIndex,timeIndex", for example "2,0" for the first time of the
                    // third day. getAdapterPosition still returns the removed index here because
                    // the adapter has not been notified yet.
                    case R.id.item_schedule_set_del:
                        if (itemEditable == 0 || !editMode) {
                            return;
                        }
                        BusCallEntity busCallEntity = new BusCallEntity();
                        data.remove(getAdapterPosition());
                        busCallEntity.setCallType(RequestType.SCHEDULE_UP);
                        busCallEntity.setData(position + "," + getAdapterPosition());
                        EventBus.getDefault().post(busCallEntity);
                        notifyDataSetChanged();
                        break;
                }

            }
        }
    }

    /**
     * Shared by every inner adapter; while it is null, time-cell taps are skipped.
     */
    OnTimeActionListener listener8;

    public void setListener(OnTimeActionListener listener) {
        this.listener8 = listener;
    }

    /**
     * position receives the time entry's index within its day, and timeEditPosition receives the
     * day's index, as the inner click handler passes them.
     */
    public interface OnTimeActionListener {
        void onTimeAction(String flag, TimeListBean timeListBean, int position, int timeEditPosition);
    }
}
