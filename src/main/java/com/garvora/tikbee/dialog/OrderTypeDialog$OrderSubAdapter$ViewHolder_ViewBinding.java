/*
 * Binds the sub-option row holder of OrderTypeDialog's OrderSubAdapter to its layout. The
 * constructor looks up the required item_order_type_sub view, stores it in the holder as a
 * TextView, and sends its debounced clicks to the holder's onViewClicked. unbind undoes all of
 * this.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class OrderTypeDialog$OrderSubAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderTypeDialog.OrderSubAdapter.ViewHolder target;

  private View itemOrderTypeSubView;

  @UiThread
  public OrderTypeDialog$OrderSubAdapter$ViewHolder_ViewBinding(
      final OrderTypeDialog.OrderSubAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_order_type_sub, "field 'itemOrderTypeSub' and method 'onViewClicked'");
    target.itemOrderTypeSub = Utils.castView(view, R.id.item_order_type_sub, "field 'itemOrderTypeSub'", TextView.class);
    itemOrderTypeSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTypeDialog.OrderSubAdapter.ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOrderTypeSub = null;

    // Removing the listener drops its reference to the holder, so a cleared holder cannot be
    // reached by later clicks.
    itemOrderTypeSubView.setOnClickListener(null);
    itemOrderTypeSubView = null;
  }
}
