/*
 * Connects a sub-fee row holder to its name and value labels by looking them up by id in the row
 * view, and sets both back to null on unbind, which fails if called a second time. Either lookup
 * throws if its id is missing or the view is not a TextView.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class SubsidyAdapter$Subsidy2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private SubsidyAdapter.Subsidy2Adapter.ViewHolder target;

  @UiThread
  public SubsidyAdapter$Subsidy2Adapter$ViewHolder_ViewBinding(SubsidyAdapter.Subsidy2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemSubsidyName = Utils.findRequiredViewAsType(source, R.id.item_subsidy_name, "field 'itemSubsidyName'", TextView.class);
    target.itemSubsidyValue = Utils.findRequiredViewAsType(source, R.id.item_subsidy_value, "field 'itemSubsidyValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubsidyAdapter.Subsidy2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSubsidyName = null;
    target.itemSubsidyValue = null;
  }
}
