/*
 * Wires a ShortDialog to its layout. Each bound field is looked up by id and, where a specific
 * type is needed, cast before it is stored on the dialog. Three views get click listeners that
 * forward to onViewClicked. The cancel icon and the custom-phrase toggle are both stored as fields
 * and listened to, while the send view is only listened to and has no field. unbind clears all
 * nine fields and the three listeners, and refuses to run twice.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class ShortDialog_ViewBinding implements Unbinder {
  private ShortDialog target;

  private View checkCancelView;

  private View shortOpenView;

  private View shortSendView;

  @UiThread
  public ShortDialog_ViewBinding(ShortDialog target, View source) {
    this.target = target;

    View view;
    target.dialogCheckGoodsCount = Utils.findRequiredViewAsType(source, R.id.dialog_check_goods_count, "field 'dialogCheckGoodsCount'", TextView.class);
    // The cancel icon is fetched once as a plain View, kept for unbind, then cast for the field,
    // so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.dialog_check_cancel, "field 'dialogCheckCancel' and method 'onViewClicked'");
    target.dialogCheckCancel = Utils.castView(view, R.id.dialog_check_cancel, "field 'dialogCheckCancel'", ImageView.class);
    checkCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    // line and dialogShortRl are declared as plain View, so they are stored without a cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.dRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_short_recycler_view, "field 'dRecyclerView'", RecyclerView.class);
    target.dialogShortEt = Utils.findRequiredViewAsType(source, R.id.custom_short_et, "field 'dialogShortEt'", TextView.class);
    target.dialogShortTv = Utils.findRequiredViewAsType(source, R.id.custom_short_tv, "field 'dialogShortTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.custom_short_open, "field 'dialogShortOpen' and method 'onViewClicked'");
    target.dialogShortOpen = Utils.castView(view, R.id.custom_short_open, "field 'dialogShortOpen'", TextView.class);
    shortOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogShortRl = Utils.findRequiredView(source, R.id.custom_short_rl, "field 'dialogShortRl'");
    // Send is bound only for clicks; the dialog reads the typed text from dialogShortEt instead.
    view = Utils.findRequiredView(source, R.id.custom_short_send, "method 'onViewClicked'");
    shortSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortDialog target = this.target;
    // Clearing target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogCheckGoodsCount = null;
    target.dialogCheckCancel = null;
    target.title = null;
    target.line = null;
    target.dRecyclerView = null;
    target.dialogShortEt = null;
    target.dialogShortTv = null;
    target.dialogShortOpen = null;
    target.dialogShortRl = null;

    // The saved click views are needed here because the send view has no field on the dialog
    // through which to reach it.
    checkCancelView.setOnClickListener(null);
    checkCancelView = null;
    shortOpenView.setOnClickListener(null);
    shortOpenView = null;
    shortSendView.setOnClickListener(null);
    shortSendView = null;
  }
}
