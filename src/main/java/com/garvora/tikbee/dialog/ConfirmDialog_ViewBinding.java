/*
 * Binds a ConfirmDialog's message view, two buttons and root layout from its inflated layout, and
 * wires both buttons to onViewClicked through debounced listeners. ButterKnife.bind creates it.
 * unbind clears the fields and the two click listeners and may run only once. No title view is
 * bound, matching the fields ConfirmDialog declares.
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

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  private View viewDialogCancel;

  private View viewDialogConfirm;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.dialogLeftRightContent = Utils.findRequiredViewAsType(source, R.id.dialog_left_right_content, "field 'dialogLeftRightContent'", TextView.class);
    // The cancel button is both a field and a click source, so the raw view is kept in
    // viewDialogCancel for unbind.
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onViewClicked'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", Button.class);
    viewDialogCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'dialogConfirm' and method 'onViewClicked'");
    target.dialogConfirm = Utils.castView(view, R.id.dialog_confirm, "field 'dialogConfirm'", Button.class);
    viewDialogConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ConfirmDialog's constructors set this layout's background as soon as bind returns.
    target.dialogStartWorkLayout = Utils.findRequiredViewAsType(source, R.id.dialog_start_work_layout, "field 'dialogStartWorkLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDialog target = this.target;
    // Throws on a second call because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogLeftRightContent = null;
    target.dialogCancel = null;
    target.dialogConfirm = null;
    target.dialogStartWorkLayout = null;

    // Detaching the listeners stops clicks on these views from calling into the cleared target.
    viewDialogCancel.setOnClickListener(null);
    viewDialogCancel = null;
    viewDialogConfirm.setOnClickListener(null);
    viewDialogConfirm = null;
  }
}
