/*
 * Binds AmerceActivity's view fields to views in its layout and sends taps on the back button, the
 * other-title text and the time layout to onViewClicked. The constructor finds and casts each view
 * under a root view and also keeps the clickable ones here. unbind nulls the activity's fields and
 * detaches those listeners once, and throws if called again.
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

public class AmerceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private AmerceActivity target;

  private View backView;

  private View otherTitleView;

  private View timeLayoutView;

  @UiThread
  public AmerceActivity_ViewBinding(AmerceActivity target) {
    // Searches the decor view, so binding before the content is set fails at the first required
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmerceActivity_ViewBinding(final AmerceActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field and method, if its id is absent.
    View view = Utils.findRequiredView(source, R.id.activity_order_history_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.activity_order_history_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_order_history_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_order_history_other_title, "field 'other' and method 'onViewClicked'");
    target.other = Utils.castView(view, R.id.activity_order_history_other_title, "field 'other'", TextView.class);
    otherTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_order_history_time_layout, "field 'timeLayout' and method 'onViewClicked'");
    // timeLayout is declared as a plain View, so it needs no cast.
    target.timeLayout = view;
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five views are bound only as fields, with no click handler.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_history_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_history_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.activity_history_hint_view, "field 'hintView'", HintView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.activity_order_history_time_tv, "field 'timeTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.activity_order_history_total, "field 'scoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmerceActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.other = null;
    target.timeLayout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.hintView = null;
    target.timeTv = null;
    target.scoreTv = null;

    // Only the three clickable views were saved, so only their listeners need removing.
    backView.setOnClickListener(null);
    backView = null;
    otherTitleView.setOnClickListener(null);
    otherTitleView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
  }
}
