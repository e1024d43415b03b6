/*
 * Connects EfficiencyActivity's annotated fields to views found under a root view. It also sends
 * back-button clicks to onViewClicked through a debouncing listener. The constructor looks up
 * every view once, and unbind clears the fields and the listener again.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class EfficiencyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that bindings were already cleared.
   */
  private EfficiencyActivity target;

  /**
   * Kept only so unbind can detach the click listener it attached.
   */
  private View viewBackBt;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  @UiThread
  public EfficiencyActivity_ViewBinding(EfficiencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EfficiencyActivity_ViewBinding(final EfficiencyActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView fails when the id is absent, so a layout without this button
    // stops binding here.
    view = Utils.findRequiredView(source, R.id.activity_efficiency_back_bt, "field 'activityEfficiencyBackBt' and method 'onViewClicked'");
    target.activityEfficiencyBackBt = Utils.castView(view, R.id.activity_efficiency_back_bt, "field 'activityEfficiencyBackBt'", ImageView.class);
    viewBackBt = view;
    // ButterKnife's DebouncingOnClickListener ignores a further click until the pending one has
    // been handled; it then calls the activity method with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each remaining field is looked up by id and checked against its declared type; none of them
    // gets a listener.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.activityEfficiencyCur = Utils.findRequiredViewAsType(source, R.id.activity_efficiency_cur, "field 'activityEfficiencyCur'", TextView.class);
    target.activityEfficiencyBase = Utils.findRequiredViewAsType(source, R.id.activity_efficiency_base, "field 'activityEfficiencyBase'", TextView.class);
    target.activityEfficiencyDeduct = Utils.findRequiredViewAsType(source, R.id.activity_efficiency_deduct, "field 'activityEfficiencyDeduct'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", LinearLayout.class);
    target.activityEfficiencyTimeRv = Utils.findRequiredViewAsType(source, R.id.activity_efficiency_time_rv, "field 'activityEfficiencyTimeRv'", RecyclerView.class);
    target.activityEfficiencyDay = Utils.findRequiredViewAsType(source, R.id.activity_efficiency_day, "field 'activityEfficiencyDay'", TextView.class);
    target.activityEfficiencyLimit = Utils.findRequiredViewAsType(source, R.id.activity_efficiency_limit, "field 'activityEfficiencyLimit'", TextView.class);
    target.activityEfficiencyType = Utils.findRequiredViewAsType(source, R.id.activity_efficiency_type, "field 'activityEfficiencyType'", TextView.class);
    target.activityEfficiencyLimitRv = Utils.findRequiredViewAsType(source, R.id.activity_efficiency_limit_rv, "field 'activityEfficiencyLimitRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EfficiencyActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityEfficiencyBackBt = null;
    target.headLayout = null;
    target.title = null;
    target.activityEfficiencyCur = null;
    target.activityEfficiencyBase = null;
    target.activityEfficiencyDeduct = null;
    target.order = null;
    target.activityEfficiencyTimeRv = null;
    target.activityEfficiencyDay = null;
    target.activityEfficiencyLimit = null;
    target.activityEfficiencyType = null;
    target.activityEfficiencyLimitRv = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewBackBt.setOnClickListener(null);
    viewBackBt = null;
  }
}
