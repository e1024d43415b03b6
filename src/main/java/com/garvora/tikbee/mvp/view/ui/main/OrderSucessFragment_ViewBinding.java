/*
 * Fills the fragment's view fields from the inflated layout and clears them again on unbind. Each
 * field is looked up by resource id with a required lookup, so a missing view or wrong type fails
 * at bind time. The time row also gets a debounced click listener that calls onViewClicked. That
 * view is kept in timeLayoutView so unbind can detach the listener. unbind works once: it clears
 * the fragment reference first and throws on a second call.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class OrderSucessFragment_ViewBinding implements Unbinder {
  private OrderSucessFragment target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View timeLayoutView;

  @UiThread
  public OrderSucessFragment_ViewBinding(final OrderSucessFragment target, View source) {
    this.target = target;

    View view;
    target.activityOrderHistoryBack = Utils.findRequiredViewAsType(source, R.id.activity_order_history_back, "field 'activityOrderHistoryBack'", ImageView.class);
    target.activityOrderHistoryTitle = Utils.findRequiredViewAsType(source, R.id.activity_order_history_title, "field 'activityOrderHistoryTitle'", TextView.class);
    target.activityOrderHistoryOtherTitle = Utils.findRequiredViewAsType(source, R.id.activity_order_history_other_title, "field 'activityOrderHistoryOtherTitle'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.activity_order_history_time_tv, "field 'timeTv'", TextView.class);
    target.Total = Utils.findRequiredViewAsType(source, R.id.activity_order_history_total, "field 'Total'", TextView.class);
    // This view serves both a field and a click method, so it is found untyped and then cast. The
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.activity_order_history_time_layout, "field 'activityOrderHistoryTimeLayout' and method 'onViewClicked'");
    target.activityOrderHistoryTimeLayout = Utils.castView(view, R.id.activity_order_history_time_layout, "field 'activityOrderHistoryTimeLayout'", RelativeLayout.class);
    timeLayoutView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled, so
    // a fast double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_history_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.SmartFreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_history_refresh_layout, "field 'SmartFreshLayout'", SmartRefreshLayout.class);
    target.activityHistoryHintView = Utils.findRequiredViewAsType(source, R.id.activity_history_hint_view, "field 'activityHistoryHintView'", HintView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.activity_order_history_title_view, "field 'titleView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSucessFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityOrderHistoryBack = null;
    target.activityOrderHistoryTitle = null;
    target.activityOrderHistoryOtherTitle = null;
    target.timeTv = null;
    target.Total = null;
    target.activityOrderHistoryTimeLayout = null;
    target.mRecyclerView = null;
    target.SmartFreshLayout = null;
    target.activityHistoryHintView = null;
    target.titleView = null;

    // Detaching the listener stops it calling onViewClicked on a fragment whose fields are now
    // null.
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
  }
}
