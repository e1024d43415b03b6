/*
 * Binds the three EmergencyActivity view fields to views found by id under a root view, and wires
 * the login-again text to onViewClicked; unbind reverses this. Each lookup throws if its id is
 * missing or the view has the wrong type, so the layout must contain all three ids.
 */
package com.garvora.tikbee.mvp.view.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class EmergencyActivity_ViewBinding implements Unbinder {
  private EmergencyActivity target;

  private View viewLoginAgain;

  @UiThread
  public EmergencyActivity_ViewBinding(EmergencyActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyActivity_ViewBinding(final EmergencyActivity target, View source) {
    this.target = target;

    View view;
    target.dialogOtherInfo = Utils.findRequiredViewAsType(source, R.id.dialog_other_info, "field 'dialogOtherInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_other_login_again, "field 'dialogOtherLoginAgain' and method 'onViewClicked'");
    target.dialogOtherLoginAgain = Utils.castView(view, R.id.dialog_other_login_again, "field 'dialogOtherLoginAgain'", TextView.class);
    // Kept apart from the target field so unbind can still remove the listener after that field is
    // nulled.
    viewLoginAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.dialogStartWorkLayout = Utils.findRequiredViewAsType(source, R.id.dialog_start_work_layout, "field 'dialogStartWorkLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogOtherInfo = null;
    target.dialogOtherLoginAgain = null;
    target.dialogStartWorkLayout = null;

    viewLoginAgain.setOnClickListener(null);
    viewLoginAgain = null;
  }
}
