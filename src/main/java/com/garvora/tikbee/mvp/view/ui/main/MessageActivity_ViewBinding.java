/*
 * Wires the activity's annotated fields and click handlers to views from the inflated layout, and
 * undoes that wiring on unbind. The constructor finds each required view by id and stores it in
 * the activity's field. It then routes the back and title views to onViewClicked. unbind may run
 * only once.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.HintView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Kept so unbind can detach the listener from these views.
   */
  private View backView;

  private View titleView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks the id, instead of leaving the
    // field null.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_message_recyclerview, "field 'mRecyclerview'", SwipeRecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.activity_message_smartrefreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.activityMessageHintView = Utils.findRequiredViewAsType(source, R.id.activity_message_HintView, "field 'activityMessageHintView'", HintView.class);
    view = Utils.findRequiredView(source, R.id.activity_message_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked, which also runs
    // its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_message_title, "method 'onViewClicked'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.refreshlayout = null;
    target.activityMessageHintView = null;

    // Removing the listeners stops these views from holding a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
