/*
 * Connects a ScheduleTimeDialog to its inflated layout. The constructor looks up the title text
 * and the four wheels by id and writes them into the dialog's package-visible fields, then
 * attaches click listeners to the cancel and confirm views that forward to onViewClicked. unbind
 * undoes both steps and can run only once.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.garvora.tikbee.R;

public class ScheduleTimeDialog_ViewBinding implements Unbinder {
  private ScheduleTimeDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public ScheduleTimeDialog_ViewBinding(ScheduleTimeDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type fails binding, and the
    // quoted text names the field or method in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text, "field 'titleTv'", TextView.class);
    target.dialogTimeStartHourWheel = Utils.findRequiredViewAsType(source, R.id.dialog_time_start_hour_wheel, "field 'dialogTimeStartHourWheel'", WheelView.class);
    target.dialogTimeStartMinuteWheel = Utils.findRequiredViewAsType(source, R.id.dialog_time_start_minute_wheel, "field 'dialogTimeStartMinuteWheel'", WheelView.class);
    target.dialogTimeEndHourWheel = Utils.findRequiredViewAsType(source, R.id.dialog_time_end_hour_wheel, "field 'dialogTimeEndHourWheel'", WheelView.class);
    target.dialogTimeEndMinuteWheel = Utils.findRequiredViewAsType(source, R.id.dialog_time_end_minute_wheel, "field 'dialogTimeEndMinuteWheel'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.dialog_base_cancel, "method 'onViewClicked'");
    cancelView = view;
    // The debouncing listener filters rapid repeated clicks before passing the view to the
    // dialog's shared handler, which tells cancel from confirm by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_base_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target field is cleared first, so a second unbind hits the null check and throws instead
    // of clearing the views twice.
    ScheduleTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.dialogTimeStartHourWheel = null;
    target.dialogTimeStartMinuteWheel = null;
    target.dialogTimeEndHourWheel = null;
    target.dialogTimeEndMinuteWheel = null;

    // Removing the listeners drops their references to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
