/*
 * Binds the single text view of an AreaAdapter row when ButterKnife.bind runs on its ViewHolder,
 * and clears it in unbind.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class AreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AreaAdapter.ViewHolder target;

  @UiThread
  public AreaAdapter$ViewHolder_ViewBinding(AreaAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if item_area_text is missing from the row or is not a TextView.
    target.itemAreaText = Utils.findRequiredViewAsType(source, R.id.item_area_text, "field 'itemAreaText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaAdapter.ViewHolder target = this.target;
    // Fails on a second call because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAreaText = null;
  }
}
