/*
 * Wires a CheckGoodsAdapter.ViewHolder to its goods-row layout: ten views are looked up by id into
 * the holder's fields, and the image and the selection toggle each get a debounced click listener
 * that forwards to the holder's onViewClicked. The two clickable views are kept in fields so
 * unbind can detach their listeners after nulling the holder fields.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class CheckGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckGoodsAdapter.ViewHolder target;

  /**
   * Kept apart from the holder field so unbind can still remove the listener after that field is
   * set to null.
   */
  private View goodImgView;

  private View goodClickView;

  @UiThread
  public CheckGoodsAdapter$ViewHolder_ViewBinding(final CheckGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView splits the lookup so the untyped view can both fill the field
    // and receive the listener.
    view = Utils.findRequiredView(source, R.id.item_dialog_goods_img, "field 'goodImg' and method 'onViewClicked'");
    target.goodImg = Utils.castView(view, R.id.item_dialog_goods_img, "field 'goodImg'", ImageView.class);
    goodImgView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap toggles the item once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.goodName = Utils.findRequiredViewAsType(source, R.id.item_dialog_goods_name, "field 'goodName'", TextView.class);
    target.goodBarCode = Utils.findRequiredViewAsType(source, R.id.item_dialog_goods_barcode, "field 'goodBarCode'", TextView.class);
    target.goodPrice = Utils.findRequiredViewAsType(source, R.id.item_dialog_goods_price, "field 'goodPrice'", TextView.class);
    target.goodCount = Utils.findRequiredViewAsType(source, R.id.item_dialog_goods_count, "field 'goodCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_dialog_goods_click, "field 'goodClick' and method 'onViewClicked'");
    target.goodClick = Utils.castView(view, R.id.item_dialog_goods_click, "field 'goodClick'", ImageView.class);
    goodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tagLayaout = Utils.findRequiredViewAsType(source, R.id.item_dialog_goods_tag_layout, "field 'tagLayaout'", LinearLayout.class);
    target.refundPrice = Utils.findRequiredViewAsType(source, R.id.item_dialog_goods_refund_price, "field 'refundPrice'", TextView.class);
    target.refundCount = Utils.findRequiredViewAsType(source, R.id.item_dialog_goods_refund_count, "field 'refundCount'", TextView.class);
    target.bacgroundLayout = Utils.findRequiredViewAsType(source, R.id.item_dialog_goods_background, "field 'bacgroundLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckGoodsAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodImg = null;
    target.goodName = null;
    target.goodBarCode = null;
    target.goodPrice = null;
    target.goodCount = null;
    target.goodClick = null;
    target.tagLayaout = null;
    target.refundPrice = null;
    target.refundCount = null;
    target.bacgroundLayout = null;

    // Listeners are removed so the views stop holding the holder through these anonymous classes.
    goodImgView.setOnClickListener(null);
    goodImgView = null;
    goodClickView.setOnClickListener(null);
    goodClickView = null;
  }
}
