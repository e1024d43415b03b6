/*
 * Lists schedule days for leave requests, showing date, weekday, stock description and tag, and an
 * apply button whose look, text and clickability follow the day's flags. Clicks on that button or
 * on the quota view reach ViewHolder.onClicked through the binding class. From there they go to
 * the listener from setListener, along with an action string, the bean and its position. Every
 * bind sets each flag-dependent property again because holders are reused.
 */
package com.garvora.tikbee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;
import com.garvora.tikbee.bean.ScheduleLeaveBean;
import com.garvora.tikbee.utils.AppUtils;

import java.util.List;

public class ScheduleLeaveAdapter extends DataListAdapter<ScheduleLeaveBean, ScheduleLeaveAdapter.ViewHolder> {

   public ScheduleLeaveAdapter(List< ScheduleLeaveBean > data, Context context) {
      super(data, context);
   }

   @Override
   public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      try {
         ScheduleLeaveBean d = data.get(position);
         holder.itemMonth.setText(d.getDateStr());
         holder.itemName.setText(d.getStockDesc());
         holder.itemWeek.setText(d.getWeekDayStr());
         holder.itemLabel.setVisibility(AppUtils.isEmpty(d.getTag()) ? View.GONE : View.VISIBLE);
         holder.itemLabel.setText(AppUtils.safeText(d.getTag()));
         // The apply flag wins over the quit flag, so a day with both set to 1 shows the apply
         // look. With neither flag set, the button is disabled but still reads as apply.
         if (d.getViewApplyBtn() == 1) {
            //可请假
            holder.itemName.setTextColor(context.getColor(R.color.wx_green));
            holder.itemApply.setBackgroundResource(R.drawable.selector_holiday_but);
            holder.itemApply.setText(context.getString(R.string.time_schedule_apply));
            holder.itemApply.setClickable(true);
         } else if (d.getViewQuitBtn() == 1) {
            //可销假
            holder.itemName.setTextColor(context.getColor(R.color.wx_green));
            holder.itemApply.setBackgroundResource(R.drawable.bg_100_71768c);
            holder.itemApply.setText(context.getString(R.string.time_schedule_quit));
            holder.itemApply.setClickable(true);
         } else {
            //其它情况
            holder.itemName.setTextColor(context.getColor(R.color.color_A8ACBB));
            holder.itemApply.setClickable(false);
            holder.itemApply.setBackgroundResource(R.drawable.bg_100_a1cafc);
            holder.itemApply.setText(context.getString(R.string.time_schedule_apply));
         }
         // Only the value 1 shows the quota view; any other value, such as 0, hides it.
         holder.itemQuota.setVisibility(d.getViewDetailBtn() == 1 ? View.VISIBLE : View.GONE);
      } catch (Exception ignored) {
      }
   }

   @NonNull
   @Override
   public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // The parent is used to build layout params from the item layout's root layout_ attributes,
      // and RecyclerView attaches the row itself.
      return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_holiday, parent, false));
   }

   ItemActionListener listener7;

   public void setListener(ItemActionListener listener7) {
      this.listener7 = listener7;
   }

   public class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.item_schedule_month) TextView itemMonth;
      @BindView(R.id.item_schedule_title) TextView itemName;
      @BindView(R.id.item_schedule_label) TextView itemLabel;
      @BindView(R.id.item_schedule_week) TextView itemWeek;
      @BindView(R.id.item_leave_apply) TextView itemApply;
      @BindView(R.id.item_schedule_quota) TextView itemQuota;

      ViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }

      @OnClick({ R.id.item_leave_apply, R.id.item_schedule_quota})
      public void onClicked(View v) {
         // NO_POSITION means the row is no longer tied to an adapter item, for example during
         // removal, so the click is dropped instead of indexing the list with -1.
         if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
         switch (v.getId()) {
            case R.id.item_leave_apply:
               if (listener7 != null) {
                  // The action is worked out from the bean at click time: apply when viewApplyBtn
                  // is 1, otherwise quit.
                  String index = getData().get(getAdapterPosition()).getViewApplyBtn() == 1 ? "apply" : "quit";
                  listener7.onItemAction(index, getData().get(getAdapterPosition()), getAdapterPosition());
               }
               break;
            case R.id.item_schedule_quota:
               if (listener7 != null) {
                  // The quota view always reports the action det.
                  listener7.onItemAction("det", getData().get(getAdapterPosition()), getAdapterPosition());
               }
               break;
         }
      }
   }

   /**
    * action is one of apply, quit or det, as sent by onClicked.
    */
   public interface ItemActionListener {
      void onItemAction(String action, ScheduleLeaveBean leaveBean, int position);
   }
}
