/*
 * Binds the label row's single TextView from an inflated item view into a View2Holder and clears
 * it again on unbind; the binding keeps its target only until unbind runs.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class AssessAdapter$LabelAdapter$View2Holder_ViewBinding implements Unbinder {
  private AssessAdapter.LabelAdapter.View2Holder target;

  @UiThread
  public AssessAdapter$LabelAdapter$View2Holder_ViewBinding(AssessAdapter.LabelAdapter.View2Holder target, View source) {
    this.target = target;

    target.itemLabelName = Utils.findRequiredViewAsType(source, R.id.item_label_tv, "field 'itemLabelName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessAdapter.LabelAdapter.View2Holder target = this.target;
    // A second unbind fails here because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLabelName = null;
  }
}
