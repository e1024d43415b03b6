/*
 * Binds a Confirm3Dialog's message text, cancel and confirm buttons and root layout from a source
 * view, and sends clicks on both buttons to its single onViewClicked. Each lookup throws when the
 * id is missing or the type differs, and the message names the field. The two button views are
 * cached so that unbind() can remove their listeners after clearing the dialog's fields.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class Confirm3Dialog_ViewBinding implements Unbinder {
  private Confirm3Dialog target;

  private View dialogCancelView;

  private View dialogConfirmView;

  @UiThread
  public Confirm3Dialog_ViewBinding(Confirm3Dialog target, View source) {
    this.target = target;

    View view;
    target.dialogLeftRightContent = Utils.findRequiredViewAsType(source, R.id.dialog_left_right_content, "field 'dialogLeftRightContent'", TextView.class);
    // The shared local view holds the cancel button long enough to cast it, cache it and attach
    // the debounced listener before it is reassigned to the confirm button.
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onViewClicked'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", Button.class);
    dialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'dialogConfirm' and method 'onViewClicked'");
    target.dialogConfirm = Utils.castView(view, R.id.dialog_confirm, "field 'dialogConfirm'", Button.class);
    dialogConfirmView = view;
    // This is a separate listener instance from the cancel one, but both call the same
    // onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dialogStartWorkLayout = Utils.findRequiredViewAsType(source, R.id.dialog_start_work_layout, "field 'dialogStartWorkLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Confirm3Dialog target = this.target;
    // Guards against a second unbind, which would otherwise dereference cached views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogLeftRightContent = null;
    target.dialogCancel = null;
    target.dialogConfirm = null;
    target.dialogStartWorkLayout = null;

    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
    dialogConfirmView.setOnClickListener(null);
    dialogConfirmView = null;
  }
}
