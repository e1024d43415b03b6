/*
 * Fills a day row holder's month label, time-list RecyclerView and shift label by looking each one
 * up by id in the row view, and clears those fields again on unbind. No listeners are attached, so
 * unbind only has to null the holder references.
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

public class ScheduleSetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleSetAdapter.ViewHolder target;

  @UiThread
  public ScheduleSetAdapter$ViewHolder_ViewBinding(ScheduleSetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class.
    target.itemMonth = Utils.findRequiredViewAsType(source, R.id.item_schedule_month, "field 'itemMonth'", TextView.class);
    target.itemTimeRV = Utils.findRequiredViewAsType(source, R.id.item_schedule_time_rv, "field 'itemTimeRV'", RecyclerView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_schedule_day, "field 'itemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleSetAdapter.ViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMonth = null;
    target.itemTimeRV = null;
    target.itemName = null;
  }
}
