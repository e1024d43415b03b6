/*
 * Binds TakeOrderActivity's list and tip views into its fields and forwards debounced clicks on
 * the back button to onViewClicked. unbind clears both fields and the listener, and throws
 * IllegalStateException if it is called a second time.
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

import com.garvora.tikbee.R;

public class TakeOrderActivity_ViewBinding implements Unbinder {
  private TakeOrderActivity target;

  private View backView;

  @UiThread
  public TakeOrderActivity_ViewBinding(TakeOrderActivity target) {
    // Roots the lookup at the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeOrderActivity_ViewBinding(final TakeOrderActivity target, View source) {
    this.target = target;

    // Required lookups throw if an id is missing from the layout, with the field name in the
    // message.
    target.activityTakeRv = Utils.findRequiredViewAsType(source, R.id.activity_take_rv, "field 'activityTakeRv'", RecyclerView.class);
    target.activityTakeTip = Utils.findRequiredViewAsType(source, R.id.activity_take_tip, "field 'activityTakeTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_efficiency_back_bt, "method 'onViewClicked'");
    backView = view;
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
    TakeOrderActivity target = this.target;
    // The target reference doubles as the bound flag, and null means the bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTakeRv = null;
    target.activityTakeTip = null;

    // Detaching the listener drops its reference to the activity, which it captured through the
    // final target parameter.
    backView.setOnClickListener(null);
    backView = null;
  }
}
