/*
 * Binds the logo ScaleView and the back ImageView of LogoActivity, and routes back clicks to
 * onViewClicked, which calls onBackPressed. unbind clears both fields and the listener.
 */
package com.garvora.tikbee.mvp.view.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.ScaleView;

public class LogoActivity_ViewBinding implements Unbinder {
  private LogoActivity target;

  private View viewBack;

  @UiThread
  public LogoActivity_ViewBinding(LogoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoActivity_ViewBinding(final LogoActivity target, View source) {
    this.target = target;

    View view;
    target.logo = Utils.findRequiredViewAsType(source, R.id.activity_photo_view, "field 'logo'", ScaleView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // it, so a double tap triggers the back action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.back = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
