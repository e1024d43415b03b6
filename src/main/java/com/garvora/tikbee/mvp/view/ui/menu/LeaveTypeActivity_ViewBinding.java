/*
 * Binds LeaveTypeActivity's list, refresh layout and hint view by id, and sends clicks on the back
 * view to onViewClicked. The back view is kept privately so unbind can remove its listener after
 * clearing the activity's fields. unbind throws if it runs twice.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.HintView;

public class LeaveTypeActivity_ViewBinding implements Unbinder {
  private LeaveTypeActivity target;

  private View viewBack;

  @UiThread
  public LeaveTypeActivity_ViewBinding(LeaveTypeActivity target) {
    // Uses the window's decor view as root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveTypeActivity_ViewBinding(final LeaveTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_holiday_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_holiday_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.activity_history_hint_view, "field 'hintView'", HintView.class);
    // The back view has no field in the activity, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.activity_leave_type_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.hintView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
