/*
 * Connects OrderDescDialog to its views. The constructor looks up the confirm button, the content
 * text, the image and the layout under source and assigns them to the dialog's fields. Only the
 * button's clicks are wired, to onViewClicked. unbind clears those fields and the button's
 * listener, and may be called only once.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class OrderDescDialog_ViewBinding implements Unbinder {
  private OrderDescDialog target;

  private View dialogConfirmView;

  @UiThread
  public OrderDescDialog_ViewBinding(final OrderDescDialog target, View source) {
    this.target = target;

    View view;
    // A missing ID makes findRequiredView throw with this description in its message.
    view = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'dialogConfirm' and method 'onViewClicked'");
    target.dialogConfirm = Utils.castView(view, R.id.dialog_confirm, "field 'dialogConfirm'", Button.class);
    dialogConfirmView = view;
    // The debouncing listener drops rapid repeated taps before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the type cast; these three views get no click
    // handler.
    target.orderContent = Utils.findRequiredViewAsType(source, R.id.dialog_order_content, "field 'orderContent'", TextView.class);
    target.orderImg = Utils.findRequiredViewAsType(source, R.id.dialog_order_img, "field 'orderImg'", ImageView.class);
    target.dialogStartWorkLayout = Utils.findRequiredViewAsType(source, R.id.dialog_start_work_layout, "field 'dialogStartWorkLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDescDialog target = this.target;
    // This check works because target is nulled just below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogConfirm = null;
    target.orderContent = null;
    target.orderImg = null;
    target.dialogStartWorkLayout = null;

    dialogConfirmView.setOnClickListener(null);
    dialogConfirmView = null;
  }
}
