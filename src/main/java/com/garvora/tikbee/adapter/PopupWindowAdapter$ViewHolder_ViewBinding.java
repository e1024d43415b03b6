/*
 * Wires a PopupWindowAdapter.ViewHolder to its row views. The constructor finds the name text view
 * and the divider view by id and stores them in the holder's fields. It also sends taps on the
 * name through a debouncing listener to onItemClick. unbind undoes each of these steps and may run
 * at most once.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class PopupWindowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopupWindowAdapter.ViewHolder target;

  private View itemNameView;

  @UiThread
  public PopupWindowAdapter$ViewHolder_ViewBinding(final PopupWindowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_rank_name, "field 'itemName' and method 'onItemClick'");
    target.itemName = Utils.castView(view, R.id.item_rank_name, "field 'itemName'", TextView.class);
    // Kept so that unbind can later remove the click listener from this same view.
    itemNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
    target.itemView = Utils.findRequiredView(source, R.id.item_rank_view, "field 'itemView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowAdapter.ViewHolder target = this.target;
    // After the first call, target is null, so a second unbind throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemView = null;

    itemNameView.setOnClickListener(null);
    itemNameView = null;
  }
}
