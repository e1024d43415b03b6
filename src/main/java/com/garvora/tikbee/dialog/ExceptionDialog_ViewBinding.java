/*
 * Fills ExceptionDialog's radio group, free-text field, four radio buttons and its cancel and
 * confirm views from the inflated layout, and routes clicks on cancel and confirm to
 * onViewClicked. The radio buttons get no listeners here because ExceptionDialog watches the group
 * itself. ButterKnife.bind creates it. unbind may run only once; it nulls every field and detaches
 * the two click listeners.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class ExceptionDialog_ViewBinding implements Unbinder {
  private ExceptionDialog target;

  private View viewDialogCancel;

  private View viewDialogConfirm;

  @UiThread
  public ExceptionDialog_ViewBinding(ExceptionDialog target, View source) {
    this.target = target;

    View view;
    target.dialogRadioGroup = Utils.findRequiredViewAsType(source, R.id.dialog_radioGroup, "field 'dialogRadioGroup'", RadioGroup.class);
    target.dialogOtherEdittext = Utils.findRequiredViewAsType(source, R.id.dialog_other_edittext, "field 'dialogOtherEdittext'", EditText.class);
    // Cancel and confirm are cast to TextView, matching their field types; a view of another type
    // makes castView throw.
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onViewClicked'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    viewDialogCancel = view;
    // Debounced, so a fast double tap submits or cancels only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'dialogConfirm' and method 'onViewClicked'");
    target.dialogConfirm = Utils.castView(view, R.id.dialog_confirm, "field 'dialogConfirm'", TextView.class);
    viewDialogConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four radio buttons are plain fields that getSelectedReason reads for their labels.
    target.dialogRb1 = Utils.findRequiredViewAsType(source, R.id.dialog_rb_1, "field 'dialogRb1'", RadioButton.class);
    target.dialogRb2 = Utils.findRequiredViewAsType(source, R.id.dialog_rb_2, "field 'dialogRb2'", RadioButton.class);
    target.dialogRb3 = Utils.findRequiredViewAsType(source, R.id.dialog_rb_3, "field 'dialogRb3'", RadioButton.class);
    target.dialogRb4 = Utils.findRequiredViewAsType(source, R.id.dialog_rb_4, "field 'dialogRb4'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExceptionDialog target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogRadioGroup = null;
    target.dialogOtherEdittext = null;
    target.dialogCancel = null;
    target.dialogConfirm = null;
    target.dialogRb1 = null;
    target.dialogRb2 = null;
    target.dialogRb3 = null;
    target.dialogRb4 = null;

    // Only the two clickable views carry listeners, so only those need detaching.
    viewDialogCancel.setOnClickListener(null);
    viewDialogCancel = null;
    viewDialogConfirm.setOnClickListener(null);
    viewDialogConfirm = null;
  }
}
