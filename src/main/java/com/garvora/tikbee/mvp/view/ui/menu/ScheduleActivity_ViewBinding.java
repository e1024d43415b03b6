/*
 * Connects ScheduleActivity's view fields and its click handler to the inflated layout, then
 * releases them again. The constructor looks up each required id under the source view, casts it
 * to the field's type and assigns it. For each clickable id it also keeps the view in a field and
 * attaches a debouncing listener that forwards to onViewClicked. unbind reverses all of this and
 * may run only once.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.HintView;

public class ScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it and treats null as already cleared.
   */
  private ScheduleActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View viewHoliday;

  private View viewBack;

  private View viewLast;

  private View viewNext;

  private View viewCur;

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleActivity_ViewBinding(final ScheduleActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException, and the quoted
    // description names the field in that message.
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_schedule_start_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_schedule_end_tv, "field 'endTimeTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_history_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_history_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.activity_history_hint_view, "field 'hintView'", HintView.class);
    // This id is both a bound field and a click target, so it is found once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.activity_schedule_holiday, "field 'scheduleLeaveTV' and method 'onViewClicked'");
    target.scheduleLeaveTV = Utils.castView(view, R.id.activity_schedule_holiday, "field 'scheduleLeaveTV'", TextView.class);
    viewHoliday = view;
    // The debouncing listener drops clicks that follow too closely, on top of the isFastClick
    // check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_order_history_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_schedule_last_tv, "method 'onViewClicked'");
    viewLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_schedule_next_tv, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_schedule_cur_tv, "method 'onViewClicked'");
    viewCur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleActivity target = this.target;
    // A second unbind on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.hintView = null;
    target.scheduleLeaveTV = null;

    // Each listener is detached before its view reference is dropped, so none of the views keeps
    // forwarding to the activity.
    viewHoliday.setOnClickListener(null);
    viewHoliday = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLast.setOnClickListener(null);
    viewLast = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewCur.setOnClickListener(null);
    viewCur = null;
  }
}
