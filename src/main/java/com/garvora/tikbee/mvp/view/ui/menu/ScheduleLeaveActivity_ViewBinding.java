/*
 * Connects ScheduleLeaveActivity's view fields and its click handler to the inflated layout, then
 * releases them. The constructor looks up each required id under the source view and assigns the
 * typed fields. For each of the back, previous, next and current-week buttons it keeps the view
 * and attaches a debouncing listener that forwards to onViewClicked. unbind clears everything and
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

public class ScheduleLeaveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to detect a second call.
   */
  private ScheduleLeaveActivity target;

  /**
   * The four button views are kept only so unbind can detach their listeners; none of them is an
   * activity field.
   */
  private View viewCur;

  private View viewBack;

  private View viewLast;

  private View viewNext;

  @UiThread
  public ScheduleLeaveActivity_ViewBinding(ScheduleLeaveActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleLeaveActivity_ViewBinding(final ScheduleLeaveActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException, and the description
    // names the field.
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_schedule_start_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_schedule_end_tv, "field 'endTimeTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_holiday_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_holiday_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.activity_history_hint_view, "field 'hintView'", HintView.class);
    view = Utils.findRequiredView(source, R.id.activity_order_holiday_back, "method 'onViewClicked'");
    viewBack = view;
    // Clicks too close together are dropped here, and onViewClicked applies its own fast-click
    // check as well.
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
    ScheduleLeaveActivity target = this.target;
    // Calling unbind twice throws rather than silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its bound views.
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.hintView = null;

    // Listeners are removed before the references are nulled, so the views no longer call into the
    // activity.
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
