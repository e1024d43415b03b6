/*
 * Binds RespOrderActivity's three view fields and routes clicks on the back button and the "other"
 * entry to onViewClicked. The two click views are kept here so that unbind can detach their
 * listeners.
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

public class RespOrderActivity_ViewBinding implements Unbinder {
  private RespOrderActivity target;

  private View backView;

  private View otherView;

  @UiThread
  public RespOrderActivity_ViewBinding(RespOrderActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RespOrderActivity_ViewBinding(final RespOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is missing or the
    // view has a different type.
    target.activityRv = Utils.findRequiredViewAsType(source, R.id.activity_resp_recyclerView, "field 'activityRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_resp_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.activity_resp_hint_view, "field 'hintView'", HintView.class);
    view = Utils.findRequiredView(source, R.id.activity_resp_back_bt, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before onViewClicked runs its own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_resp_other, "method 'onViewClicked'");
    otherView = view;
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
    RespOrderActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityRv = null;
    target.smartRefreshLayout = null;
    target.hintView = null;

    backView.setOnClickListener(null);
    backView = null;
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
