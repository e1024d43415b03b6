/*
 * Connects an OrderTypeDialog to its layout through ButterKnife. The constructor looks up each
 * required view in source and stores it on the target's fields. Clicks on the rest, save and close
 * views are routed to the target's onViewClicked. unbind reverses this: it clears those fields and
 * detaches the three click listeners, and a second call throws.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class OrderTypeDialog_ViewBinding implements Unbinder {
  private OrderTypeDialog target;

  /**
   * These three view fields keep the clickable views so that unbind can still detach their
   * listeners after the target's own fields are nulled.
   */
  private View viewDialogClose;

  private View viewDialogSave;

  private View viewDialogRest;

  @UiThread
  public OrderTypeDialog_ViewBinding(final OrderTypeDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view has another type, and the quoted text
    // names the field in that error. A layout missing one of these ids therefore fails here rather
    // than at first use.
    target.dialogRv = Utils.findRequiredViewAsType(source, R.id.dialog_rv, "field 'dialogRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_rest, "field 'dialogRest' and method 'onViewClicked'");
    target.dialogRest = Utils.castView(view, R.id.dialog_rest, "field 'dialogRest'", LinearLayout.class);
    viewDialogRest = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reaches onViewClicked once.
    // The same handler serves all three views and must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_save, "field 'dialogSave' and method 'onViewClicked'");
    target.dialogSave = Utils.castView(view, R.id.dialog_save, "field 'dialogSave'", TextView.class);
    viewDialogSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onViewClicked'");
    target.dialogClose = Utils.castView(view, R.id.dialog_close, "field 'dialogClose'", ImageView.class);
    viewDialogClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dialogType = Utils.findRequiredViewAsType(source, R.id.dialog_type, "field 'dialogType'", RadioButton.class);
    target.dialogShop = Utils.findRequiredViewAsType(source, R.id.dialog_shop, "field 'dialogShop'", RadioButton.class);
    target.dialogUser = Utils.findRequiredViewAsType(source, R.id.dialog_user, "field 'dialogUser'", RadioButton.class);
    target.dialogRg = Utils.findRequiredViewAsType(source, R.id.dialog_rg, "field 'dialogRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTypeDialog target = this.target;
    // target doubles as the bound flag. It is nulled first, so a second unbind fails fast instead
    // of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogRv = null;
    target.dialogRest = null;
    target.dialogSave = null;
    target.dialogClose = null;
    target.dialogType = null;
    target.dialogShop = null;
    target.dialogUser = null;
    target.dialogRg = null;

    viewDialogRest.setOnClickListener(null);
    viewDialogRest = null;
    viewDialogSave.setOnClickListener(null);
    viewDialogSave = null;
    viewDialogClose.setOnClickListener(null);
    viewDialogClose = null;
  }
}
