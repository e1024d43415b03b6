/*
 * Looks up every @BindView field of an AmerceAdapter row in the row view when ButterKnife.bind
 * runs on the ViewHolder, and clears the same 18 fields in unbind. A field added to or removed
 * from the ViewHolder needs a matching line in both the constructor and unbind.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class AmerceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AmerceAdapter.ViewHolder target;

  @UiThread
  public AmerceAdapter$ViewHolder_ViewBinding(AmerceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field description, if the id is
    // absent from the row or its view is of another type, so the layout must contain every id
    // listed here.
    target.amercePrice = Utils.findRequiredViewAsType(source, R.id.item_amerce_price, "field 'amercePrice'", TextView.class);
    target.amerceContent = Utils.findRequiredViewAsType(source, R.id.item_amerce_content, "field 'amerceContent'", TextView.class);
    target.amerceComplaintTel = Utils.findRequiredViewAsType(source, R.id.item_amerce_complaint_tel, "field 'amerceComplaintTel'", TextView.class);
    // Binding still needs these order-row views to be present, including the ones AmerceAdapter
    // hides.
    target.arrivalTime = Utils.findRequiredViewAsType(source, R.id.item_order_arrival_time, "field 'arrivalTime'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.item_order_status, "field 'status'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.item_order_price, "field 'orderPrice'", TextView.class);
    target.orderRedRule = Utils.findRequiredViewAsType(source, R.id.item_order_red_rule, "field 'orderRedRule'", TextView.class);
    target.itemOrderRedBagLayout = Utils.findRequiredViewAsType(source, R.id.item_order_red_bag_layout, "field 'itemOrderRedBagLayout'", LinearLayout.class);
    target.itemOrderShopDistance = Utils.findRequiredViewAsType(source, R.id.item_order_shop_distance, "field 'itemOrderShopDistance'", TextView.class);
    target.itemOrderClientDistance = Utils.findRequiredViewAsType(source, R.id.item_order_client_distance, "field 'itemOrderClientDistance'", TextView.class);
    target.distanceLayout = Utils.findRequiredViewAsType(source, R.id.distance_layout, "field 'distanceLayout'", LinearLayout.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.item_order_shop_name, "field 'shopName'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.item_order_shop_address, "field 'shopAddress'", TextView.class);
    target.clientAddress = Utils.findRequiredViewAsType(source, R.id.item_order_client_address, "field 'clientAddress'", TextView.class);
    target.clientName = Utils.findRequiredViewAsType(source, R.id.item_order_client_name, "field 'clientName'", TextView.class);
    // headLayout is declared as a plain View, so it is found without a type check.
    target.headLayout = Utils.findRequiredView(source, R.id.item_order_head, "field 'headLayout'");
    target.date = Utils.findRequiredViewAsType(source, R.id.item_amerce_complaint_date, "field 'date'", TextView.class);
    target.amerceNum = Utils.findRequiredViewAsType(source, R.id.item_amerce_num, "field 'amerceNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmerceAdapter.ViewHolder target = this.target;
    // Fails on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the holder no longer points at its views after unbind.
    target.amercePrice = null;
    target.amerceContent = null;
    target.amerceComplaintTel = null;
    target.arrivalTime = null;
    target.status = null;
    target.orderPrice = null;
    target.orderRedRule = null;
    target.itemOrderRedBagLayout = null;
    target.itemOrderShopDistance = null;
    target.itemOrderClientDistance = null;
    target.distanceLayout = null;
    target.shopName = null;
    target.shopAddress = null;
    target.clientAddress = null;
    target.clientName = null;
    target.headLayout = null;
    target.date = null;
    target.amerceNum = null;
  }
}
