/*
 * Binds the group row holder of OrderTypeAdapter by looking up two required views, the title text
 * and the nested RecyclerView, and storing them in the holder. No click handling is attached, so
 * unbind only clears the two fields.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class OrderTypeDialog$OrderTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderTypeDialog.OrderTypeAdapter.ViewHolder target;

  @UiThread
  public OrderTypeDialog$OrderTypeAdapter$ViewHolder_ViewBinding(
      OrderTypeDialog.OrderTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemOrderTypeTv = Utils.findRequiredViewAsType(source, R.id.item_order_type_tv, "field 'itemOrderTypeTv'", TextView.class);
    target.itemOrderTypeRv = Utils.findRequiredViewAsType(source, R.id.item_order_type_rv, "field 'itemOrderTypeRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTypeDialog.OrderTypeAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOrderTypeTv = null;
    target.itemOrderTypeRv = null;
  }
}
