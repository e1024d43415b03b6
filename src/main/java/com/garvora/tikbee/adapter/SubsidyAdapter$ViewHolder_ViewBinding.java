/*
 * Looks up the fee row's name, value and description labels and its nested list by id, assigns
 * them to the holder, and clears all four on unbind. No click listeners are attached, so there is
 * nothing else to detach.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class SubsidyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubsidyAdapter.ViewHolder target;

  @UiThread
  public SubsidyAdapter$ViewHolder_ViewBinding(SubsidyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view class throws, naming the field.
    target.itemSubsidyName = Utils.findRequiredViewAsType(source, R.id.item_subsidy_name, "field 'itemSubsidyName'", TextView.class);
    target.itemSubsidyValue = Utils.findRequiredViewAsType(source, R.id.item_subsidy_value, "field 'itemSubsidyValue'", TextView.class);
    target.itemSubsidyDesc = Utils.findRequiredViewAsType(source, R.id.item_subsidy_desc, "field 'itemSubsidyDesc'", TextView.class);
    target.itemSubsidyRv = Utils.findRequiredViewAsType(source, R.id.item_subsidy_rv, "field 'itemSubsidyRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubsidyAdapter.ViewHolder target = this.target;
    // Stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSubsidyName = null;
    target.itemSubsidyValue = null;
    target.itemSubsidyDesc = null;
    target.itemSubsidyRv = null;
  }
}
