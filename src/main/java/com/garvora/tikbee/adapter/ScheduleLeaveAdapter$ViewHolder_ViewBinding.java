/*
 * Binds a leave row's holder: it looks up four display TextViews plus the apply and quota views,
 * and both of those forward clicks to the holder's onClicked with the clicked view. The two
 * clickable views are also kept here, so unbind() can remove their listeners as well as null the
 * holder's fields. After the first unbind the holder reference is gone and a further call throws.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class ScheduleLeaveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleLeaveAdapter.ViewHolder target;

  private View applyView;

  private View quotaView;

  @UiThread
  public ScheduleLeaveAdapter$ViewHolder_ViewBinding(final ScheduleLeaveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemMonth = Utils.findRequiredViewAsType(source, R.id.item_schedule_month, "field 'itemMonth'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_schedule_title, "field 'itemName'", TextView.class);
    target.itemLabel = Utils.findRequiredViewAsType(source, R.id.item_schedule_label, "field 'itemLabel'", TextView.class);
    target.itemWeek = Utils.findRequiredViewAsType(source, R.id.item_schedule_week, "field 'itemWeek'", TextView.class);
    View view;
    // The lookup and the type check are split so the same view can serve as both field and click
    // target; the message names both uses.
    view = Utils.findRequiredView(source, R.id.item_leave_apply, "field 'itemApply' and method 'onClicked'");
    target.itemApply = Utils.castView(view, R.id.item_leave_apply, "field 'itemApply'", TextView.class);
    applyView = view;
    // DebouncingOnClickListener ignores further clicks, on any view using it, until the main
    // thread runs the re-enable it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_schedule_quota, "field 'itemQuota' and method 'onClicked'");
    target.itemQuota = Utils.castView(view, R.id.item_schedule_quota, "field 'itemQuota'", TextView.class);
    quotaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleLeaveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMonth = null;
    target.itemName = null;
    target.itemLabel = null;
    target.itemWeek = null;
    target.itemApply = null;
    target.itemQuota = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views no
    // longer reach the holder.
    applyView.setOnClickListener(null);
    applyView = null;
    quotaView.setOnClickListener(null);
    quotaView = null;
  }
}
