/*
 * Resolves the time TextView of one time row onto its holder and clears it in unbind(); the holder
 * reference is kept only until the first unbind, so a second call throws.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class ScheduleAdapter$TimesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.TimesAdapter.ViewHolder target;

  @UiThread
  public ScheduleAdapter$TimesAdapter$ViewHolder_ViewBinding(ScheduleAdapter.TimesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if R.id.item_sub_time is missing from the row or is not a TextView, so the
    // layout must keep that id on a TextView.
    target.itemTimeTv = Utils.findRequiredViewAsType(source, R.id.item_sub_time, "field 'itemTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAdapter.TimesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTimeTv = null;
  }
}
