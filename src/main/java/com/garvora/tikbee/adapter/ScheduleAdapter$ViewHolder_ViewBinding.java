/*
 * Connects a schedule row's views to its holder. The constructor resolves the month, title, label
 * and weekday TextViews and the nested RecyclerView of times by id, and unbind() sets them all
 * back to null. The holder is held only from construction until the first unbind.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class ScheduleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.ViewHolder target;

  @UiThread
  public ScheduleAdapter$ViewHolder_ViewBinding(ScheduleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or holds a different view type; the
    // quoted string names the field in that error.
    target.itemMonth = Utils.findRequiredViewAsType(source, R.id.item_schedule_month, "field 'itemMonth'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_schedule_title, "field 'itemName'", TextView.class);
    target.itemLabel = Utils.findRequiredViewAsType(source, R.id.item_schedule_label, "field 'itemLabel'", TextView.class);
    target.itemWeek = Utils.findRequiredViewAsType(source, R.id.item_schedule_week, "field 'itemWeek'", TextView.class);
    target.itemTimeRV = Utils.findRequiredViewAsType(source, R.id.item_schedule_time_rv, "field 'itemTimeRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMonth = null;
    target.itemName = null;
    target.itemLabel = null;
    target.itemWeek = null;
    target.itemTimeRV = null;
  }
}
