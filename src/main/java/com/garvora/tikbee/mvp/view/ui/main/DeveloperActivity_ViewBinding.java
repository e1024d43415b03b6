/*
 * Fills the three view fields of a DeveloperActivity from its layout and clears them on unbind. No
 * click listeners are attached here, since the activity sets its own back handler. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class DeveloperActivity_ViewBinding implements Unbinder {
  private DeveloperActivity target;

  @UiThread
  public DeveloperActivity_ViewBinding(DeveloperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeveloperActivity_ViewBinding(DeveloperActivity target, View source) {
    this.target = target;

    target.mDeveloperRv = Utils.findRequiredViewAsType(source, R.id.mDeveloperRv, "field 'mDeveloperRv'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_back, "field 'back'", ImageView.class);
    target.mDevLocation = Utils.findRequiredViewAsType(source, R.id.mDevLocation, "field 'mDevLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeveloperActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeveloperRv = null;
    target.back = null;
    target.mDevLocation = null;
  }
}
