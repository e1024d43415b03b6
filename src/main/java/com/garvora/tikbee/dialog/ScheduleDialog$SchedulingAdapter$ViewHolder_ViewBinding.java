/*
 * Binds a day row holder of ScheduleDialog to its month, name and time-list views, which
 * onBindViewHolder then fills. unbind clears those three fields and works once; after that it
 * throws.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class ScheduleDialog$SchedulingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleDialog.SchedulingAdapter.ViewHolder target;

  @UiThread
  public ScheduleDialog$SchedulingAdapter$ViewHolder_ViewBinding(
      ScheduleDialog.SchedulingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row layout lacks the id or
    // holds a different view type there.
    target.itemMonth = Utils.findRequiredViewAsType(source, R.id.item_schedule_month, "field 'itemMonth'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_schedule_day, "field 'itemName'", TextView.class);
    target.itemTimeRV = Utils.findRequiredViewAsType(source, R.id.item_schedule_time_rv, "field 'itemTimeRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleDialog.SchedulingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMonth = null;
    target.itemName = null;
    target.itemTimeRV = null;
  }
}
