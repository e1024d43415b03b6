/*
 * Connects a Confirm4Dialog to the views of its inflated layout. The constructor assigns each
 * @BindView field from the source view and routes clicks on the cancel and confirm buttons to
 * onViewClicked, keeping those two views so unbind can detach them. ButterKnife.bind creates it,
 * and unbind reverses every assignment.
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

public class Confirm4Dialog_ViewBinding implements Unbinder {
  private Confirm4Dialog target;

  private View viewDialogCancel;

  private View viewDialogConfirm;

  @UiThread
  public Confirm4Dialog_ViewBinding(Confirm4Dialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text only names the member in that error.
    target.dialogLeftRightContent = Utils.findRequiredViewAsType(source, R.id.dialog_left_right_content, "field 'dialogLeftRightContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onViewClicked'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", Button.class);
    viewDialogCancel = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onViewClicked once.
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
    target.dialogStartWorkLayout = Utils.findRequiredViewAsType(source, R.id.dialog_start_work_layout, "field 'dialogStartWorkLayout'", LinearLayout.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Confirm4Dialog target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogLeftRightContent = null;
    target.dialogCancel = null;
    target.dialogConfirm = null;
    target.dialogStartWorkLayout = null;
    target.dialogTitle = null;

    // The anonymous listeners capture the target, so clearing them stops later clicks on these
    // views from reaching it.
    viewDialogCancel.setOnClickListener(null);
    viewDialogCancel = null;
    viewDialogConfirm.setOnClickListener(null);
    viewDialogConfirm = null;
  }
}
