/*
 * Shows schedule days in a RecyclerView, each row with date, weekday, shift name, tag and a
 * nested, wrapping list of time ranges. onBindViewHolder chooses the row's look from the day's
 * shift id, and each holder lazily gets its own TimesAdapter, which is refilled with that day's
 * time list on every bind. Holders are reused, so each branch sets visibility and colour again
 * instead of relying on layout defaults.
 */
package com.garvora.tikbee.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;
import com.garvora.tikbee.adapter.Base.OnItemSelectedListener;
import com.garvora.tikbee.bean.AmerceBean;
import com.garvora.tikbee.bean.ScheduleBean;
import com.garvora.tikbee.utils.AppUtils;

import java.util.List;

public class ScheduleAdapter extends DataListAdapter<ScheduleBean.DateListBean, ScheduleAdapter.ViewHolder> {

   public ScheduleAdapter(List<ScheduleBean.DateListBean> data, Context context) {
      super(data, context);
   }

   @Override
   public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      // Any failure while binding is logged and the row falls back to the empty shift id look,
      // with no times. This includes NumberFormatException from a non-numeric shift id.
      try {
         ScheduleBean.DateListBean d = data.get(position);
         holder.itemMonth.setText(d.getDateStr());
         holder.itemName.setText(AppUtils.textOrDefault(d.getShiftName(),context.getString(R.string.schedule_no_info_text)));
         holder.itemWeek.setText(d.getWeekDayStr());
         holder.itemLabel.setText(AppUtils.safeText(d.getTag()));
         // A shift id of -1 shows the name in green with no times. A value of -2 hides the name
         // and label and shows times only when the list has entries. Any other number shows the
         // name, the times, and the label when the tag is non-empty.
         if (!AppUtils.isEmpty(d.getShiftId())) {
            if (Integer.parseInt(d.getShiftId()) == -1) {
               holder.itemTimeRV.setVisibility(View.GONE);
               holder.itemName.setVisibility(View.VISIBLE);
               holder.itemName.setTextColor(context.getColor(R.color.color_11b111));
               holder.itemLabel.setVisibility(!AppUtils.isEmpty(d.getTag()) ? View.VISIBLE : View.GONE);
            } else {
               if (Integer.parseInt(d.getShiftId()) == -2) {
                  holder.itemName.setVisibility(View.GONE);
                  holder.itemLabel.setVisibility(View.GONE);
                  if (d.getTimeList() != null && !d.getTimeList().isEmpty()) {
                     holder.itemTimeRV.setVisibility(View.VISIBLE);
                     holder.itemName.setTextColor(context.getColor(R.color.color_1a1a1a));
                  } else {
                     holder.itemName.setTextColor(context.getColor(R.color.color_11b111));
                     holder.itemTimeRV.setVisibility(View.GONE);
                  }
               } else {
                  holder.itemTimeRV.setVisibility(View.VISIBLE);
                  holder.itemName.setVisibility(View.VISIBLE);
                  holder.itemName.setTextColor(context.getColor(R.color.color_1a1a1a));
                  holder.itemLabel.setVisibility(!AppUtils.isEmpty(d.getTag()) ? View.VISIBLE : View.GONE);
               }
            }
            // The nested adapter and its flexbox layout manager are built on a holder's first bind
            // and kept afterwards, so a recycled holder only swaps data. ROW with WRAP places the
            // time chips left to right and starts a new line when the row is full.
            if (holder.timesAdapter == null) {
               holder.timesAdapter = new TimesAdapter(null, context);
               FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
               holder.itemTimeRV.setLayoutManager(flexboxLayoutManager);
               flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
               flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
               flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
               holder.itemTimeRV.setAdapter(holder.timesAdapter);
            }
            // This runs for every non-empty shift id, including -1 where the list is hidden, so a
            // recycled holder does not keep the previous day's times.
            holder.timesAdapter.setData(d.getTimeList());
         } else {
            holder.itemTimeRV.setVisibility(View.GONE);
            holder.itemName.setVisibility(View.VISIBLE);
            holder.itemName.setTextColor(context.getColor(R.color.color_11b111));
            holder.itemLabel.setVisibility(!AppUtils.isEmpty(d.getTag()) ? View.VISIBLE : View.GONE);
         }
      } catch (Exception e) {
         Log.e("tag", e.toString());
         holder.itemTimeRV.setVisibility(View.GONE);
         holder.itemName.setVisibility(View.VISIBLE);
         holder.itemName.setTextColor(context.getColor(R.color.color_11b111));
         // This uses the label's current text rather than the bean, because the exception may have
         // been thrown while reading the bean.
         holder.itemLabel.setVisibility(holder.itemLabel.length() > 0 ? View.VISIBLE : View.GONE);
      }
   }

   @NonNull
   @Override
   public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_schedule, parent, false));
   }

   /**
    * ButterKnife.bind fills these fields through ScheduleAdapter$ViewHolder_ViewBinding in the
    * same package, which is why they are not private.
    */
   public class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.item_schedule_month) TextView itemMonth;
      @BindView(R.id.item_schedule_title) TextView itemName;
      @BindView(R.id.item_schedule_label) TextView itemLabel;
      @BindView(R.id.item_schedule_week) TextView itemWeek;
      @BindView(R.id.item_schedule_time_rv) RecyclerView itemTimeRV;
      /**
       * This is not bound from the layout; it stays null until the first bind with a non-empty
       * shift id creates it.
       */
      TimesAdapter timesAdapter;

      ViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }

   /**
    * It is created with null data in onBindViewHolder and receives each day's list through
    * setData.
    */
   public class TimesAdapter extends DataListAdapter<ScheduleBean.DateListBean.TimeListBean, TimesAdapter.ViewHolder> {

      public TimesAdapter(List<ScheduleBean.DateListBean.TimeListBean> data, Context context) {
         super(data, context);
      }

      @Override
      public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
         ScheduleBean.DateListBean.TimeListBean item = data.get(position);
         // For example, beg 09:00 and end 18:00 give 09:00-18:00; each side passes through
         // safeText before joining.
         holder.itemTimeTv.setText(AppUtils.safeText(item.getBeg()) + "-" + AppUtils.safeText(item.getEnd()));
      }

      @NonNull
      @Override
      public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_schedule_sub, parent, false));
      }

      class ViewHolder extends RecyclerView.ViewHolder {
         @BindView(R.id.item_sub_time) TextView itemTimeTv;

         public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
         }
      }

   }

   AmerceActionListener listener6;

   public void setListener(AmerceActionListener listener6) {
      this.listener6 = listener6;
   }

   /**
    * Adds onAmerceAction, taking the item and its position, to the inherited selection callback.
    */
   public interface AmerceActionListener extends OnItemSelectedListener<AmerceBean> {
      void onAmerceAction(AmerceBean t, int position);
   }
}
