/*
 * Binds a short-text row holder. It looks up the name label and the send button by id, stores both
 * in the holder, and forwards send-button clicks to onViewClicked. The send view is also kept here
 * so that unbind can remove its listener after clearing the holder fields.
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

public class ShortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShortAdapter.ViewHolder target;

  private View sendView;

  @UiThread
  public ShortAdapter$ViewHolder_ViewBinding(final ShortAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemDialogShortName = Utils.findRequiredViewAsType(source, R.id.item_dialog_short_name, "field 'itemDialogShortName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_dialog_short_send, "field 'itemDialogShortSend' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws with the field description if
    // it is not.
    target.itemDialogShortSend = Utils.castView(view, R.id.item_dialog_short_send, "field 'itemDialogShortSend'", TextView.class);
    sendView = view;
    // Debounced, so a quick second tap before the main thread's next pass is not delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortAdapter.ViewHolder target = this.target;
    // Unbinding twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDialogShortName = null;
    target.itemDialogShortSend = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
