/*
 * Looks up the six child views of an assessment item row by id and stores them in the matching
 * AssessAdapter.ViewHolder fields, each typed as its field expects. Unbind reverses this by
 * nulling every field and dropping the target reference.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.StartView;

public class AssessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AssessAdapter.ViewHolder target;

  @UiThread
  public AssessAdapter$ViewHolder_ViewBinding(AssessAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so the layout must contain all six ids.
    target.itemAssessHead = Utils.findRequiredViewAsType(source, R.id.item_assess_head, "field 'itemAssessHead'", ImageView.class);
    target.itemAssessName = Utils.findRequiredViewAsType(source, R.id.item_assess_name, "field 'itemAssessName'", TextView.class);
    target.itemAssessStart = Utils.findRequiredViewAsType(source, R.id.item_assess_start, "field 'itemAssessStart'", StartView.class);
    target.itemAssessPoint = Utils.findRequiredViewAsType(source, R.id.item_assess_point, "field 'itemAssessPoint'", TextView.class);
    target.itemAssessContent = Utils.findRequiredViewAsType(source, R.id.item_assess_content, "field 'itemAssessContent'", TextView.class);
    target.itemLabelRv = Utils.findRequiredViewAsType(source, R.id.item_assess_label, "field 'itemLabelRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAssessHead = null;
    target.itemAssessName = null;
    target.itemAssessStart = null;
    target.itemAssessPoint = null;
    target.itemAssessContent = null;
    target.itemLabelRv = null;
  }
}
