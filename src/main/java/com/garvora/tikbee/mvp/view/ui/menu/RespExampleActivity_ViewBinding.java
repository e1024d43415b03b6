/*
 * Binds RespExampleActivity's scale image view and routes back-button clicks, with the clicked
 * view, to onViewClicked; unbind reverses this. The one-argument constructor reads the window's
 * decor view, so the content view must already be set.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garvora.tikbee.R;

public class RespExampleActivity_ViewBinding implements Unbinder {
  private RespExampleActivity target;

  private View backView;

  @UiThread
  public RespExampleActivity_ViewBinding(RespExampleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RespExampleActivity_ViewBinding(final RespExampleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a SubsamplingScaleImageView.
    target.scaleImageView = Utils.findRequiredViewAsType(source, R.id.activity_resp_iv, "field 'scaleImageView'", SubsamplingScaleImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_resp_back_bt, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RespExampleActivity target = this.target;
    // Throws on a second unbind, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scaleImageView = null;

    // Clearing the listener releases its hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
