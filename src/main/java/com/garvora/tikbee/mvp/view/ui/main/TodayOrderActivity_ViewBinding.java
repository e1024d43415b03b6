/*
 * Connects TodayOrderActivity's view fields to views in its layout and sends taps on five of them
 * to the activity's single onViewClicked handler. The constructor finds each view by id under a
 * root view, casts it to the field's type and stores it on the activity. It also keeps the
 * clickable views here so their listeners can be removed later. unbind reverses this once: it
 * nulls the activity's fields and detaches the listeners.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class TodayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null target to detect a second
   * call.
   */
  private TodayOrderActivity target;

  /**
   * Clickable views are also kept here so unbind can remove their listeners after the activity's
   * own fields are nulled.
   */
  private View backView;

  private View titleView;

  private View todayView;

  private View yesterdayView;

  private View beforeYesterdayView;

  @UiThread
  public TodayOrderActivity_ViewBinding(TodayOrderActivity target) {
    // Searches the window's decor view, so every id must already be present in the content set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayOrderActivity_ViewBinding(final TodayOrderActivity target, View source) {
    this.target = target;

    // findRequiredView throws, naming the field and method, if the id is missing, so a layout
    // without one of these ids fails here rather than leaving a null field.
    View view = Utils.findRequiredView(source, R.id.activity_order_today_back, "field 'activityOrderTodayBack' and method 'onViewClicked'");
    target.activityOrderTodayBack = Utils.castView(view, R.id.activity_order_today_back, "field 'activityOrderTodayBack'", ImageView.class);
    backView = view;
    // Every clickable view goes to the same onViewClicked, which must tell them apart by id; the
    // debouncing wrapper drops taps that arrive while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_order_today_title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.activity_order_today_title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views and the type layout below get no click handler; findRequiredViewAsType
    // does the lookup and the cast in one call.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_today_finish_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.activityTodayFinishRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_today_finish_refresh_layout, "field 'activityTodayFinishRefreshLayout'", SmartRefreshLayout.class);
    target.activityTodayFinishHintView = Utils.findRequiredViewAsType(source, R.id.activity_today_finish_hint_view, "field 'activityTodayFinishHintView'", HintView.class);
    view = Utils.findRequiredView(source, R.id.activity_today_today, "field 'activityTodayToday' and method 'onViewClicked'");
    target.activityTodayToday = Utils.castView(view, R.id.activity_today_today, "field 'activityTodayToday'", TextView.class);
    todayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_today_yesterday, "field 'activityTodayYesterday' and method 'onViewClicked'");
    target.activityTodayYesterday = Utils.castView(view, R.id.activity_today_yesterday, "field 'activityTodayYesterday'", TextView.class);
    yesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_today_before_yesterday, "field 'activityTodayBeforeYesterday' and method 'onViewClicked'");
    target.activityTodayBeforeYesterday = Utils.castView(view, R.id.activity_today_before_yesterday, "field 'activityTodayBeforeYesterday'", TextView.class);
    beforeYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTodayTypeLayout = Utils.findRequiredViewAsType(source, R.id.activity_today_type_layout, "field 'activityTodayTypeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayOrderActivity target = this.target;
    // The first call nulls target, so a second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityOrderTodayBack = null;
    target.title = null;
    target.mRecyclerView = null;
    target.activityTodayFinishRefreshLayout = null;
    target.activityTodayFinishHintView = null;
    target.activityTodayToday = null;
    target.activityTodayYesterday = null;
    target.activityTodayBeforeYesterday = null;
    target.activityTodayTypeLayout = null;

    // The anonymous listeners reference the activity, so they are detached before the saved views
    // are dropped.
    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    todayView.setOnClickListener(null);
    todayView = null;
    yesterdayView.setOnClickListener(null);
    yesterdayView = null;
    beforeYesterdayView.setOnClickListener(null);
    beforeYesterdayView = null;
  }
}
