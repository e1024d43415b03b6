/*
 * Binds the two text views of an AgingAdapter row when ButterKnife.bind is called on its
 * ViewHolder, and nulls them again in unbind.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class AgingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AgingAdapter.ViewHolder target;

  @UiThread
  public AgingAdapter$ViewHolder_ViewBinding(AgingAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // its view is not a TextView.
    target.itemAgingTime = Utils.findRequiredViewAsType(source, R.id.item_aging_time, "field 'itemAgingTime'", TextView.class);
    target.itemAgingText = Utils.findRequiredViewAsType(source, R.id.item_aging_text, "field 'itemAgingText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgingAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAgingTime = null;
    target.itemAgingText = null;
  }
}
