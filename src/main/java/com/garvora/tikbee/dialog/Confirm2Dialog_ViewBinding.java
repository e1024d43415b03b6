/*
 * Binds the content text, confirm button and layout fields of a Confirm2Dialog from a source view
 * and routes confirm clicks to its onViewClicked. A missing or wrongly typed view makes the
 * constructor throw, with the quoted description naming the field. unbind() sets those fields to
 * null and detaches the click listener; it can be called only once.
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

public class Confirm2Dialog_ViewBinding implements Unbinder {
  private Confirm2Dialog target;

  private View dialogConfirmView;

  @UiThread
  public Confirm2Dialog_ViewBinding(Confirm2Dialog target, View source) {
    this.target = target;

    View view;
    target.dialogLeftRightContent = Utils.findRequiredViewAsType(source, R.id.dialog_left_right_content, "field 'dialogLeftRightContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'dialogConfirm' and method 'onViewClicked'");
    target.dialogConfirm = Utils.castView(view, R.id.dialog_confirm, "field 'dialogConfirm'", Button.class);
    dialogConfirmView = view;
    // The debounced listener passes the clicked view on, and onViewClicked then matches it by id.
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
    Confirm2Dialog target = this.target;
    // A second unbind throws here instead of touching the cached view, which is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogLeftRightContent = null;
    target.dialogConfirm = null;
    target.dialogStartWorkLayout = null;

    dialogConfirmView.setOnClickListener(null);
    dialogConfirmView = null;
  }
}
