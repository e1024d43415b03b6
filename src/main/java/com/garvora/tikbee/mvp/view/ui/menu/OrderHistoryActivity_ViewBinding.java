/*
 * Binds OrderHistoryActivity's nine view fields by id and routes clicks on the back button, the
 * month row and the other-title label to onViewClicked. Those three clickable views are also kept
 * in private fields, so unbind can remove their listeners after clearing the activity's fields.
 * unbind may run only once.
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

public class OrderHistoryActivity_ViewBinding implements Unbinder {
  private OrderHistoryActivity target;

  /**
   * Private copies of the clickable views, used only by unbind.
   */
  private View viewBack;

  private View viewTimeLayout;

  private View viewOtherTitle;

  @UiThread
  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHistoryActivity_ViewBinding(final OrderHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws on a missing id and castView throws on a type mismatch; the quoted
    // description names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.activity_order_history_back, "field 'activityOrderHistoryBack' and method 'onViewClicked'");
    target.activityOrderHistoryBack = Utils.castView(view, R.id.activity_order_history_back, "field 'activityOrderHistoryBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished the
    // previous one. onViewClicked then filters again with AppUtils.isFastClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityOrderHistoryTitle = Utils.findRequiredViewAsType(source, R.id.activity_order_history_title, "field 'activityOrderHistoryTitle'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.activity_order_history_time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_order_history_time_layout, "field 'activityOrderHistoryTimeLayout' and method 'onViewClicked'");
    // The field is declared as a plain View, so no cast is needed.
    target.activityOrderHistoryTimeLayout = view;
    viewTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_history_recyclerView, "field 'activityHistoryRecyclerView'", RecyclerView.class);
    target.activityHistoryRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_history_refresh_layout, "field 'activityHistoryRefreshLayout'", SmartRefreshLayout.class);
    target.activityHistoryHintView = Utils.findRequiredViewAsType(source, R.id.activity_history_hint_view, "field 'activityHistoryHintView'", HintView.class);
    view = Utils.findRequiredView(source, R.id.activity_order_history_other_title, "field 'otherTitle' and method 'onViewClicked'");
    target.otherTitle = Utils.castView(view, R.id.activity_order_history_other_title, "field 'otherTitle'", TextView.class);
    viewOtherTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityOrderHistoryTotal = Utils.findRequiredViewAsType(source, R.id.activity_order_history_total, "field 'activityOrderHistoryTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityOrderHistoryBack = null;
    target.activityOrderHistoryTitle = null;
    target.timeTv = null;
    target.activityOrderHistoryTimeLayout = null;
    target.activityHistoryRecyclerView = null;
    target.activityHistoryRefreshLayout = null;
    target.activityHistoryHintView = null;
    target.otherTitle = null;
    target.activityOrderHistoryTotal = null;

    // Detaching the listeners after clearing the fields leaves no reference from these views back
    // to the activity through the bindings.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTimeLayout.setOnClickListener(null);
    viewTimeLayout = null;
    viewOtherTitle.setOnClickListener(null);
    viewOtherTitle = null;
  }
}
