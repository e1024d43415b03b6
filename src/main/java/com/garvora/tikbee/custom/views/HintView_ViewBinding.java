/*
 * Fills HintView's image and text fields by looking up their ids inside the view. Each lookup
 * fails if a view is missing or of the wrong type. unbind clears both fields and may be called
 * only once.
 */
package com.garvora.tikbee.custom.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class HintView_ViewBinding implements Unbinder {
  private HintView target;

  @UiThread
  public HintView_ViewBinding(HintView target) {
    // The HintView is also the root searched, because its children were inflated into it.
    this(target, target);
  }

  @UiThread
  public HintView_ViewBinding(HintView target, View source) {
    this.target = target;

    target.hintStatusImg = Utils.findRequiredViewAsType(source, R.id.hint_status_img, "field 'hintStatusImg'", ImageView.class);
    target.hintStatusName = Utils.findRequiredViewAsType(source, R.id.hint_status_name, "field 'hintStatusName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled on the HintView, so later access to them fails.
    target.hintStatusImg = null;
    target.hintStatusName = null;
  }
}
