/*
 * Binds a time-slot row holder of ScheduleDialog by filling its itemTimeTv from the row view, and
 * clears that field on unbind. A second unbind throws because target is nulled first.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class ScheduleDialog$SchedulingAdapter$TimesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleDialog.SchedulingAdapter.TimesAdapter.ViewHolder target;

  @UiThread
  public ScheduleDialog$SchedulingAdapter$TimesAdapter$ViewHolder_ViewBinding(
      ScheduleDialog.SchedulingAdapter.TimesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row view lacks this id or the view there is not a TextView, so the item layout
    // must contain it.
    target.itemTimeTv = Utils.findRequiredViewAsType(source, R.id.item_schedule_month, "field 'itemTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleDialog.SchedulingAdapter.TimesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTimeTv = null;
  }
}
