/*
 * Connects an OrderDetailActivity to the views of its layout. The constructor finds each view by
 * resource id under a source view, checks that it has the field's declared type, and stores it on
 * the activity. Clickable views also get a debouncing listener that sends the tap to the
 * activity's single onViewClicked(View) handler. The clickable views are also kept in private
 * fields here, so unbind() can later set every activity field back to null and remove every
 * listener, once per binding.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.HintView;

/**
 * An Unbinder, so whoever creates this object keeps it and calls unbind() when the views must be
 * released. It holds the only references it needs for that: the target activity and the twenty
 * views that carry click listeners.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() also uses it as its "still bound" flag, so
   * it is set to null there before anything else is cleared.
   */
  private OrderDetailActivity target;

  /**
   * Each private view field below exists only so unbind() can remove that view's click listener.
   * The matching activity field may already be null by then, or there may be no activity field at
   * all.
   */
  private View viewActivityOrderDetailBack;

  private View viewItemOrderShopName;

  private View viewItemOrderClientAddress;

  private View viewItemOrderDetailOrderNum;

  private View viewItemConnectionShop1;

  private View viewItemConnectionClient1;

  private View viewItemOrderGrab;

  private View viewOrderChange;

  private View viewShowMore;

  private View viewItemAmerceComplaintTel;

  private View viewItemOrderNavigationToBusiness;

  private View viewItemOrderNavigationToClient;

  private View viewHintView;

  private View viewInformationTv;

  private View viewGrabLeft;

  private View viewReturnConfirmTv;

  private View viewOrderShopDesc2;

  private View viewCopy;

  private View viewLineLayout;

  /**
   * Has no counterpart field on the activity, so this field is the only handle this binding has on
   * that view.
   */
  private View viewItemConnectionClient2;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window hierarchy. This only works after the activity has set its content view; before that,
   * the first required lookup throws IllegalStateException.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted description strings passed to each lookup do no binding work. They only end up in
   * the exception message when an id is missing from the source hierarchy or a view has an
   * unexpected class, so a layout change that drops or retypes a view fails here, naming the
   * field.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType combines lookup and type check. Every one of these calls throws
    // instead of returning null, so after the constructor finishes, each assigned activity field
    // holds a real view.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'scrollView'", NestedScrollView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    // The map view is only stored on the activity here; nothing in this binding forwards lifecycle
    // calls to it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_map, "field 'mapView'", MapView.class);
    // One local reused for every view that needs both a field assignment and a listener, so each
    // block must finish attaching its listener before the next lookup overwrites it.
    View view;
    // The description names both the field and the method, because this view is needed for two
    // bindings and a missing id breaks both.
    view = Utils.findRequiredView(source, R.id.activity_order_detail_back, "field 'activityOrderDetailBack' and method 'onViewClicked'");
    // castView checks the class separately from the lookup; an ImageView mismatch here surfaces as
    // IllegalStateException naming the field, not as a bare ClassCastException.
    target.activityOrderDetailBack = Utils.castView(view, R.id.activity_order_detail_back, "field 'activityOrderDetailBack'", ImageView.class);
    // Stored before the listener is attached so unbind() can find this exact view again even after
    // target.activityOrderDetailBack is nulled.
    viewActivityOrderDetailBack = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick. Every listener
    // in this constructor forwards to the same handler, so the view passed in is the only thing
    // that tells the activity which control was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter, not this.target, so the call still reaches the
        // activity after unbind() nulls this.target. That is one reason unbind() must also remove
        // the listeners.
        target.onViewClicked(v);
      }
    });
    // Plain field bindings like this one get no listener and no private copy; unbind() only nulls
    // the activity field.
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsingLayout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.itemOrderArrivalTime = Utils.findRequiredViewAsType(source, R.id.item_order_arrival_time, "field 'itemOrderArrivalTime'", TextView.class);
    target.itemOrderStatus = Utils.findRequiredViewAsType(source, R.id.item_order_status, "field 'itemOrderStatus'", TextView.class);
    target.itemOrderPrice = Utils.findRequiredViewAsType(source, R.id.item_order_price, "field 'itemOrderPrice'", TextView.class);
    target.itemOrderRedRule = Utils.findRequiredViewAsType(source, R.id.item_order_red_rule, "field 'itemOrderRedRule'", TextView.class);
    target.itemOrderRedBagLayout = Utils.findRequiredViewAsType(source, R.id.item_order_red_bag_layout, "field 'itemOrderRedBagLayout'", LinearLayout.class);
    target.itemOrderShopDistance = Utils.findRequiredViewAsType(source, R.id.item_order_shop_distance, "field 'itemOrderShopDistance'", TextView.class);
    target.itemOrderClientDistance = Utils.findRequiredViewAsType(source, R.id.item_order_client_distance, "field 'itemOrderClientDistance'", TextView.class);
    target.distanceLayout = Utils.findRequiredViewAsType(source, R.id.distance_layout, "field 'distanceLayout'", LinearLayout.class);
    // Same pattern as the back button. For example, tapping the shop name runs doClick, which
    // calls target.onViewClicked with the view whose id is item_order_shop_name.
    view = Utils.findRequiredView(source, R.id.item_order_shop_name, "field 'itemOrderShopName' and method 'onViewClicked'");
    target.itemOrderShopName = Utils.castView(view, R.id.item_order_shop_name, "field 'itemOrderShopName'", TextView.class);
    viewItemOrderShopName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemOrderShopAddress = Utils.findRequiredViewAsType(source, R.id.item_order_shop_address, "field 'itemOrderShopAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_order_client_address, "field 'itemOrderClientAddress' and method 'onViewClicked'");
    target.itemOrderClientAddress = Utils.castView(view, R.id.item_order_client_address, "field 'itemOrderClientAddress'", TextView.class);
    viewItemOrderClientAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemOrderClientAddress2 = Utils.findRequiredViewAsType(source, R.id.item_order_client_address_2, "field 'itemOrderClientAddress2'", TextView.class);
    target.itemOrderClientName = Utils.findRequiredViewAsType(source, R.id.item_order_client_name, "field 'itemOrderClientName'", TextView.class);
    target.itemOrderDetailTotalFee = Utils.findRequiredViewAsType(source, R.id.item_order_detail_totalFee, "field 'itemOrderDetailTotalFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_order_detail_order_num, "field 'itemOrderDetailOrderNum' and method 'onViewClicked'");
    target.itemOrderDetailOrderNum = Utils.castView(view, R.id.item_order_detail_order_num, "field 'itemOrderDetailOrderNum'", TextView.class);
    viewItemOrderDetailOrderNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemOrderDetailEstimate = Utils.findRequiredViewAsType(source, R.id.item_order_detail_estimate, "field 'itemOrderDetailEstimate'", TextView.class);
    target.itemOrderDetailArrivaltime = Utils.findRequiredViewAsType(source, R.id.item_order_detail_arrivaltime, "field 'itemOrderDetailArrivaltime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_connection_shop_1, "field 'itemConnectionShop1' and method 'onViewClicked'");
    // Assigned without castView, so any view class under item_connection_shop_1 is accepted and
    // the activity field is typed just as View.
    target.itemConnectionShop1 = view;
    viewItemConnectionShop1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_connection_client_1, "field 'itemConnectionClient1' and method 'onViewClicked'");
    target.itemConnectionClient1 = view;
    viewItemConnectionClient1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_order_grab, "field 'itemOrderGrab' and method 'onViewClicked'");
    target.itemOrderGrab = Utils.castView(view, R.id.item_order_grab, "field 'itemOrderGrab'", TextView.class);
    viewItemOrderGrab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no listener; only its presence in the layout is required.
    target.connectionLayout = Utils.findRequiredView(source, R.id.item_connection_layout, "field 'connectionLayout'");
    view = Utils.findRequiredView(source, R.id.item_order_change, "field 'orderChange' and method 'onViewClicked'");
    target.orderChange = Utils.castView(view, R.id.item_order_change, "field 'orderChange'", TextView.class);
    viewOrderChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Also untyped: productsLayout is only required to exist, while the nested
    // productsProductsLayout below must be a LinearLayout.
    target.productsLayout = Utils.findRequiredView(source, R.id.item_order_products_layout, "field 'productsLayout'");
    target.productsProductsLayout = Utils.findRequiredViewAsType(source, R.id.item_order_products_products_layout, "field 'productsProductsLayout'", LinearLayout.class);
    target.timeHint = Utils.findRequiredViewAsType(source, R.id.item_order_time_hint, "field 'timeHint'", TextView.class);
    target.subPriceTv = Utils.findRequiredViewAsType(source, R.id.item_order_products_total_price, "field 'subPriceTv'", TextView.class);
    // The "show more" control is stored untyped but still clickable, so unbind() clears it through
    // viewShowMore.
    view = Utils.findRequiredView(source, R.id.item_order_products_show, "field 'showMore' and method 'onViewClicked'");
    target.showMore = view;
    viewShowMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.riderLayout = Utils.findRequiredView(source, R.id.layout_rider_layout, "field 'riderLayout'");
    target.riderRemarksTv = Utils.findRequiredViewAsType(source, R.id.layout_rider_remarks, "field 'riderRemarksTv'", TextView.class);
    // RecyclerViews are only located here; adapters and layout managers are not set by this
    // binding.
    target.riderRecycleView = Utils.findRequiredViewAsType(source, R.id.layout_rider_recycler_view, "field 'riderRecycleView'", RecyclerView.class);
    target.detailTime = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_time, "field 'detailTime'", TextView.class);
    target.itemAmercePrice = Utils.findRequiredViewAsType(source, R.id.item_amerce_price, "field 'itemAmercePrice'", TextView.class);
    target.itemAmerceContent = Utils.findRequiredViewAsType(source, R.id.item_amerce_content, "field 'itemAmerceContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_amerce_complaint_tel, "field 'itemAmerceComplaintTel' and method 'onViewClicked'");
    target.itemAmerceComplaintTel = Utils.castView(view, R.id.item_amerce_complaint_tel, "field 'itemAmerceComplaintTel'", TextView.class);
    viewItemAmerceComplaintTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemAmerceLayout = Utils.findRequiredViewAsType(source, R.id.item_amerce_layout, "field 'itemAmerceLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.item_order_navigation_to_business, "field 'itemOrderNavigationToBusiness' and method 'onViewClicked'");
    target.itemOrderNavigationToBusiness = Utils.castView(view, R.id.item_order_navigation_to_business, "field 'itemOrderNavigationToBusiness'", LinearLayout.class);
    viewItemOrderNavigationToBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_order_navigation_to_client, "field 'itemOrderNavigationToClient' and method 'onViewClicked'");
    target.itemOrderNavigationToClient = Utils.castView(view, R.id.item_order_navigation_to_client, "field 'itemOrderNavigationToClient'", LinearLayout.class);
    viewItemOrderNavigationToClient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemOrderNavigation = Utils.findRequiredViewAsType(source, R.id.item_order_navigation, "field 'itemOrderNavigation'", LinearLayout.class);
    target.productsCountTv = Utils.findRequiredViewAsType(source, R.id.item_order_products_products_count, "field 'productsCountTv'", TextView.class);
    target.remarkTV = Utils.findRequiredViewAsType(source, R.id.item_order_products_remark, "field 'remarkTV'", TextView.class);
    // The custom HintView is both a field and a click target; a class mismatch in the layout fails
    // at castView with the field name 'hintView'.
    view = Utils.findRequiredView(source, R.id.activity_order_detail_hintview, "field 'hintView' and method 'onViewClicked'");
    target.hintView = Utils.castView(view, R.id.activity_order_detail_hintview, "field 'hintView'", HintView.class);
    viewHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.badDate = Utils.findRequiredViewAsType(source, R.id.item_amerce_complaint_date, "field 'badDate'", TextView.class);
    // The field name and the resource id differ (informationTv under
    // activity_order_detail_service); the description string reports the field name.
    view = Utils.findRequiredView(source, R.id.activity_order_detail_service, "field 'informationTv' and method 'onViewClicked'");
    target.informationTv = Utils.castView(view, R.id.activity_order_detail_service, "field 'informationTv'", TextView.class);
    viewInformationTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.leftText = Utils.findRequiredViewAsType(source, R.id.item_order_navigation_left_text, "field 'leftText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.item_order_navigation_right_text, "field 'rightText'", TextView.class);
    target.orderCode = Utils.findRequiredViewAsType(source, R.id.item_order_get_code, "field 'orderCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_order_grab_left, "field 'grabLeft' and method 'onViewClicked'");
    target.grabLeft = Utils.castView(view, R.id.item_order_grab_left, "field 'grabLeft'", TextView.class);
    viewGrabLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mchPicLayout = Utils.findRequiredView(source, R.id.item_shop_pic_layout, "field 'mchPicLayout'");
    target.mchStateText = Utils.findRequiredViewAsType(source, R.id.item_shop_states_text, "field 'mchStateText'", TextView.class);
    target.mchRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_shop_states_pics, "field 'mchRecyclerView'", RecyclerView.class);
    target.returnLayout = Utils.findRequiredView(source, R.id.item_order_return_layout, "field 'returnLayout'");
    target.returnReasonTv = Utils.findRequiredViewAsType(source, R.id.item_order_return_reason, "field 'returnReasonTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_order_return_confirm, "field 'returnConfirmTv' and method 'onViewClicked'");
    target.returnConfirmTv = Utils.castView(view, R.id.item_order_return_confirm, "field 'returnConfirmTv'", TextView.class);
    viewReturnConfirmTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound untyped, so the view at item_order_urgent can be of any class despite the field name.
    target.urgentMarkIv = Utils.findRequiredView(source, R.id.item_order_urgent, "field 'urgentMarkIv'");
    target.itemSpecial = Utils.findRequiredViewAsType(source, R.id.item_order_special, "field 'itemSpecial'", ImageView.class);
    target.orderRemake = Utils.findRequiredViewAsType(source, R.id.item_order_remake, "field 'orderRemake'", TextView.class);
    target.orderRemakeLl = Utils.findRequiredViewAsType(source, R.id.item_order_remake_inside_layout, "field 'orderRemakeLl'", LinearLayout.class);
    target.orderStatueLl = Utils.findRequiredViewAsType(source, R.id.item_order_remake_ll, "field 'orderStatueLl'", LinearLayout.class);
    target.orderShopDesc = Utils.findRequiredViewAsType(source, R.id.item_order_shop_desc, "field 'orderShopDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_order_shop_desc2, "field 'orderShopDesc2' and method 'onViewClicked'");
    target.orderShopDesc2 = Utils.castView(view, R.id.item_order_shop_desc2, "field 'orderShopDesc2'", TextView.class);
    viewOrderShopDesc2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.subsidyRv = Utils.findRequiredViewAsType(source, R.id.item_order_detail_subsidy, "field 'subsidyRv'", RecyclerView.class);
    // Resolved by the short ids shop and client, which must still be unique enough in the window
    // hierarchy for the intended TextView to be found first.
    target.leftConnection = Utils.findRequiredViewAsType(source, R.id.shop, "field 'leftConnection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_order_detail_order_num_copy, "field 'copy' and method 'onViewClicked'");
    target.copy = Utils.castView(view, R.id.item_order_detail_order_num_copy, "field 'copy'", TextView.class);
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rightConnection = Utils.findRequiredViewAsType(source, R.id.client, "field 'rightConnection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_connection_client_line, "field 'lineLayout' and method 'onViewClicked'");
    // The view at this id must be a BGABadgeLinearLayout or its subclass, not just any
    // LinearLayout, or binding fails with IllegalStateException.
    target.lineLayout = Utils.castView(view, R.id.item_connection_client_line, "field 'lineLayout'", BGABadgeLinearLayout.class);
    viewLineLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method, since no activity field receives this view; it is
    // required purely so its tap reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.item_connection_client_2, "method 'onViewClicked'");
    // Without this field the listener on item_connection_client_2 could never be removed in
    // unbind().
    viewItemConnectionClient2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind() must call this implementation, or the activity fields and
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because this.target is nulled immediately afterwards, while the
    // activity's fields still need clearing through it.
    OrderDetailActivity target = this.target;
    // A second unbind() call finds target already null and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding counts as cleared from this point on.
    this.target = null;

    // Every activity field set in the constructor is reset here, so any activity code that reads
    // these fields after unbind() sees null instead of views from the released layout.
    target.appBarLayout = null;
    target.scrollView = null;
    target.coordinator = null;
    target.mapView = null;
    target.activityOrderDetailBack = null;
    target.collapsingLayout = null;
    target.itemOrderArrivalTime = null;
    target.itemOrderStatus = null;
    target.itemOrderPrice = null;
    target.itemOrderRedRule = null;
    target.itemOrderRedBagLayout = null;
    target.itemOrderShopDistance = null;
    target.itemOrderClientDistance = null;
    target.distanceLayout = null;
    target.itemOrderShopName = null;
    target.itemOrderShopAddress = null;
    target.itemOrderClientAddress = null;
    target.itemOrderClientAddress2 = null;
    target.itemOrderClientName = null;
    target.itemOrderDetailTotalFee = null;
    target.itemOrderDetailOrderNum = null;
    target.itemOrderDetailEstimate = null;
    target.itemOrderDetailArrivaltime = null;
    target.itemConnectionShop1 = null;
    target.itemConnectionClient1 = null;
    target.itemOrderGrab = null;
    target.connectionLayout = null;
    target.orderChange = null;
    target.productsLayout = null;
    target.productsProductsLayout = null;
    target.timeHint = null;
    target.subPriceTv = null;
    target.showMore = null;
    target.riderLayout = null;
    target.riderRemarksTv = null;
    target.riderRecycleView = null;
    target.detailTime = null;
    target.itemAmercePrice = null;
    target.itemAmerceContent = null;
    target.itemAmerceComplaintTel = null;
    target.itemAmerceLayout = null;
    target.itemOrderNavigationToBusiness = null;
    target.itemOrderNavigationToClient = null;
    target.itemOrderNavigation = null;
    target.productsCountTv = null;
    target.remarkTV = null;
    target.hintView = null;
    target.badDate = null;
    target.informationTv = null;
    target.leftText = null;
    target.rightText = null;
    target.orderCode = null;
    target.grabLeft = null;
    target.mchPicLayout = null;
    target.mchStateText = null;
    target.mchRecyclerView = null;
    target.returnLayout = null;
    target.returnReasonTv = null;
    target.returnConfirmTv = null;
    target.urgentMarkIv = null;
    target.itemSpecial = null;
    target.orderRemake = null;
    target.orderRemakeLl = null;
    target.orderStatueLl = null;
    target.orderShopDesc = null;
    target.orderShopDesc2 = null;
    target.subsidyRv = null;
    target.leftConnection = null;
    target.copy = null;
    target.rightConnection = null;
    target.lineLayout = null;

    // Listeners are removed through the private fields, not the activity fields just nulled above,
    // which is why each clickable view was kept twice during binding.
    viewActivityOrderDetailBack.setOnClickListener(null);
    viewActivityOrderDetailBack = null;
    viewItemOrderShopName.setOnClickListener(null);
    viewItemOrderShopName = null;
    viewItemOrderClientAddress.setOnClickListener(null);
    viewItemOrderClientAddress = null;
    viewItemOrderDetailOrderNum.setOnClickListener(null);
    viewItemOrderDetailOrderNum = null;
    viewItemConnectionShop1.setOnClickListener(null);
    viewItemConnectionShop1 = null;
    viewItemConnectionClient1.setOnClickListener(null);
    viewItemConnectionClient1 = null;
    viewItemOrderGrab.setOnClickListener(null);
    viewItemOrderGrab = null;
    viewOrderChange.setOnClickListener(null);
    viewOrderChange = null;
    viewShowMore.setOnClickListener(null);
    viewShowMore = null;
    viewItemAmerceComplaintTel.setOnClickListener(null);
    viewItemAmerceComplaintTel = null;
    viewItemOrderNavigationToBusiness.setOnClickListener(null);
    viewItemOrderNavigationToBusiness = null;
    viewItemOrderNavigationToClient.setOnClickListener(null);
    viewItemOrderNavigationToClient = null;
    viewHintView.setOnClickListener(null);
    viewHintView = null;
    viewInformationTv.setOnClickListener(null);
    viewInformationTv = null;
    viewGrabLeft.setOnClickListener(null);
    viewGrabLeft = null;
    viewReturnConfirmTv.setOnClickListener(null);
    viewReturnConfirmTv = null;
    viewOrderShopDesc2.setOnClickListener(null);
    viewOrderShopDesc2 = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewLineLayout.setOnClickListener(null);
    viewLineLayout = null;
    // The last listener removed belongs to the view with no activity field; this private reference
    // is the only one, so it is cleared last along with its listener.
    viewItemConnectionClient2.setOnClickListener(null);
    viewItemConnectionClient2 = null;
  }
}
