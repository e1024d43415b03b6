/*
 * Binds RewardRecordActivity's nine view fields to views in its layout and connects the back
 * button, the month selector row and the other-title view to onViewClicked. A view that is both a
 * field and a click target is looked up once, cast to its field type, and also kept in a private
 * field so unbind can remove its listener. unbind clears every field it set on the activity and
 * every listener it attached, and it may run only once.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.view.View;
import android.widget.ImageView;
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

public class RewardRecordActivity_ViewBinding implements Unbinder {
  private RewardRecordActivity target;

  private View backView;

  private View timeLayoutView;

  private View otherTitleView;

  @UiThread
  public RewardRecordActivity_ViewBinding(RewardRecordActivity target) {
    // Binds against the window's decor view, so setContentView must already have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardRecordActivity_ViewBinding(final RewardRecordActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing id points at
    // both uses.
    view = Utils.findRequiredView(source, R.id.activity_order_history_back, "field 'activityOrderHistoryBack' and method 'onViewClicked'");
    // castView throws with the field description if the found view is not an ImageView.
    target.activityOrderHistoryBack = Utils.castView(view, R.id.activity_order_history_back, "field 'activityOrderHistoryBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks before onViewClicked runs its own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityOrderHistoryTitle = Utils.findRequiredViewAsType(source, R.id.activity_order_history_title, "field 'activityOrderHistoryTitle'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.activity_order_history_time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_order_history_time_layout, "field 'activityOrderHistoryTimeLayout' and method 'onViewClicked'");
    // The field is typed as a plain View, so no cast is needed; the same view is kept in
    // timeLayoutView for unbind.
    target.activityOrderHistoryTimeLayout = view;
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_history_recyclerView, "field 'activityHistoryRecyclerView'", RecyclerView.class);
    target.activityHistoryRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_history_refresh_layout, "field 'activityHistoryRefreshLayout'", SmartRefreshLayout.class);
    target.activityHistoryHintView = Utils.findRequiredViewAsType(source, R.id.activity_history_hint_view, "field 'activityHistoryHintView'", HintView.class);
    view = Utils.findRequiredView(source, R.id.activity_order_history_other_title, "field 'otherTitle' and method 'onViewClicked'");
    // The other-title view gets the same lookup, TextView cast and click routing as the back
    // button.
    target.otherTitle = Utils.castView(view, R.id.activity_order_history_other_title, "field 'otherTitle'", TextView.class);
    otherTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityOrderHistoryTotal = Utils.findRequiredViewAsType(source, R.id.activity_order_history_total, "field 'activityOrderHistoryTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardRecordActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to the bound views.
    target.activityOrderHistoryBack = null;
    target.activityOrderHistoryTitle = null;
    target.timeTv = null;
    target.activityOrderHistoryTimeLayout = null;
    target.activityHistoryRecyclerView = null;
    target.activityHistoryRefreshLayout = null;
    target.activityHistoryHintView = null;
    target.otherTitle = null;
    target.activityOrderHistoryTotal = null;

    // Listeners are removed through the views stored here, since the activity's fields were nulled
    // just above.
    backView.setOnClickListener(null);
    backView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    otherTitleView.setOnClickListener(null);
    otherTitleView = null;
  }
}
