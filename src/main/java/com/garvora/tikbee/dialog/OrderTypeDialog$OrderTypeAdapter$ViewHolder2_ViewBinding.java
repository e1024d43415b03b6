/*
 * Binds the area cell holder, ViewHolder2, of OrderTypeDialog's OrderTypeAdapter to its layout.
 * The constructor looks up the required item_selected_text view, stores it as a TextView, and
 * sends debounced clicks on it to the holder's onViewClicked. unbind nulls that field and removes
 * the listener again.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class OrderTypeDialog$OrderTypeAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private OrderTypeDialog.OrderTypeAdapter.ViewHolder2 target;

  private View itemSelectedTextView;

  @UiThread
  public OrderTypeDialog$OrderTypeAdapter$ViewHolder2_ViewBinding(
      final OrderTypeDialog.OrderTypeAdapter.ViewHolder2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_selected_text, "field 'itemSelectedText' and method 'onViewClicked'");
    target.itemSelectedText = Utils.castView(view, R.id.item_selected_text, "field 'itemSelectedText'", TextView.class);
    itemSelectedTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTypeDialog.OrderTypeAdapter.ViewHolder2 target = this.target;
    // target doubles as the bound/unbound flag, so a second unbind throws instead of touching a
    // cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSelectedText = null;

    // The listener closes over the holder, so it is detached here to stop later clicks from
    // reaching a cleared holder.
    itemSelectedTextView.setOnClickListener(null);
    itemSelectedTextView = null;
  }
}
