/*
 * Connects the two TextView fields of TakeOrderAdapter.ViewHolder to the row's item_take_name and
 * item_take_value views. unbind clears those fields and drops the holder reference. Calling unbind
 * a second time throws IllegalStateException because that reference is already null.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class TakeOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TakeOrderAdapter.ViewHolder holder;

  @UiThread
  public TakeOrderAdapter$ViewHolder_ViewBinding(TakeOrderAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // ButterKnife's findRequiredViewAsType throws, naming the field in the message, if the id is
    // missing from the row or the view is not a TextView.
    holder.itemAgingTime = Utils.findRequiredViewAsType(source, R.id.item_take_name, "field 'itemAgingTime'", TextView.class);
    holder.itemAgingText = Utils.findRequiredViewAsType(source, R.id.item_take_value, "field 'itemAgingText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOrderAdapter.ViewHolder holder = this.holder;
    // The holder reference is cleared before its fields, so a repeated unbind always hits the
    // exception above.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.itemAgingTime = null;
    holder.itemAgingText = null;
  }
}
