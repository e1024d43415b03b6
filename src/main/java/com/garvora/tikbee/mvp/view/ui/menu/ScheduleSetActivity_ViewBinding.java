/*
 * Connects ScheduleSetActivity to its layout: it fills six view fields and sends taps from five
 * views into the activity's onViewClicked. The constructor finds the views; unbind undoes the work
 * by clearing the fields and removing the click listeners. The edit button is both a field and a
 * click target, so its view is looked up once and used for both.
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

public class ScheduleSetActivity_ViewBinding implements Unbinder {
  private ScheduleSetActivity target;

  private View editView;

  private View backView;

  private View lastView;

  private View nextView;

  private View curView;

  /**
   * Uses the activity window's decor view as the root to search for the views.
   */
  @UiThread
  public ScheduleSetActivity_ViewBinding(ScheduleSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleSetActivity_ViewBinding(final ScheduleSetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if its id is missing from the layout, and the error quotes the field or
    // method named in the string.
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_schedule_start_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_schedule_end_tv, "field 'endTimeTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_history_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_history_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.activity_history_hint_view, "field 'hintView'", HintView.class);
    // The edit view is looked up as a plain view, then cast to TextView for the field; the same
    // view also gets a click listener.
    view = Utils.findRequiredView(source, R.id.activity_schedule_edit_tv, "field 'editTv' and method 'onViewClicked'");
    target.editTv = Utils.castView(view, R.id.activity_schedule_edit_tv, "field 'editTv'", TextView.class);
    editView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks before calling doClick.
    // The activity also does its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_schedule_set_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_schedule_last_tv, "method 'onViewClicked'");
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_schedule_next_tv, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_schedule_cur_tv, "method 'onViewClicked'");
    curView = view;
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
    ScheduleSetActivity target = this.target;
    // Clearing target first means a second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTimeTv = null;
    target.endTimeTv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.hintView = null;
    target.editTv = null;

    // Removing the listeners stops them holding the activity once the bindings are cleared.
    editView.setOnClickListener(null);
    editView = null;
    backView.setOnClickListener(null);
    backView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    curView.setOnClickListener(null);
    curView = null;
  }
}
