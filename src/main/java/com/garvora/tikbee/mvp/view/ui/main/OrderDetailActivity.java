/*
 * Shows one delivery order to a rider and lets the rider act on it, serving as the view half of a
 * presenter pair. onCreate binds the layout, reads the order id, type, role, lock flag, chat user
 * id and origin point from the launching intent, builds the collapsing map header and the help
 * dialog, and then calls the presenter. The presenter pushes data back through setOrderDetail,
 * which fills each section and sets the main action button from the order status string, and it
 * reads this activity's state through the getters. Clicks go through onViewClicked to presenter
 * calls, map navigation, dialogs or the clipboard. The scan screen (request 41) and the camera
 * picker (request 101) report back through onActivityResult, and one countdown Disposable is
 * shared by setOrderDetail, cancelTime and onDestroy.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.SelectableAdapter;
import com.garvora.tikbee.adapter.SubsidyAdapter;
import com.garvora.tikbee.bean.AddressStatusBean;
import com.garvora.tikbee.bean.CheckPhotoBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.bean.OrderDetailBean;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.custom.views.HintView;
import com.garvora.tikbee.dialog.CheckDialog;
import com.garvora.tikbee.dialog.Confirm4Dialog;
import com.garvora.tikbee.dialog.ConfirmDialog;
import com.garvora.tikbee.dialog.ExceptionDialog;
import com.garvora.tikbee.dialog.MoreDialog;
import com.garvora.tikbee.dialog.OrderDescDialog;
import com.garvora.tikbee.dialog.ShortDialog;
import com.garvora.tikbee.dialog.UploadPhotoDialog_;
import com.garvora.tikbee.mvp.base.BaseMvpFragmentActivity;
import com.garvora.tikbee.mvp.common.OrderStatus;
import com.garvora.tikbee.mvp.presenter.main.OrderDetailPresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.DialogUtil;
import com.garvora.tikbee.utils.ImageEngineFactory;
import com.garvora.tikbee.utils.LogUtils;
import com.garvora.tikbee.utils.OptionalChain;
import com.garvora.tikbee.utils.PermissionUtils;
import com.garvora.tikbee.utils.PopupUtils;
import com.garvora.tikbee.utils.StatusBarUtil;
import com.garvora.tikbee.utils.ToastUtils;

import io.openim.android.sdk.models.ConversationInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import contract.OrderDetailView;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements OrderDetailView so the presenter can read the order id, type, style, lock flag and
 * chat user id and push results and dialogs back; the presenter and the loading dialog field used
 * here are inherited from BaseMvpFragmentActivity, and every view field below is filled by
 * ButterKnife.bind in onCreate.
 */
public class OrderDetailActivity extends BaseMvpFragmentActivity<OrderDetailView, OrderDetailPresenter> implements OrderDetailView {
    @BindView(R.id.activity_order_detail_back)
    ImageView activityOrderDetailBack;
    /**
     * Opens the help dialog when tapped; init shows it only for the GET and SELL roles.
     */
    @BindView(R.id.activity_order_detail_service)
    TextView informationTv;
    /**
     * Shown instead of the content when DataStatus(false) is called; tapping it retries the load
     * through the presenter.
     */
    @BindView(R.id.activity_order_detail_hintview)
    HintView hintView;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    /**
     * The map view must get the activity's lifecycle calls, which onResume, onPause and onDestroy
     * forward to it.
     */
    @BindView(R.id.activity_order_detail_map)
    MapView mapView;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingLayout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.nestScrollView)
    NestedScrollView scrollView;
    //红包
    @BindView(R.id.item_order_red_bag_layout)
    LinearLayout itemOrderRedBagLayout;
    @BindView(R.id.item_order_red_rule)
    TextView itemOrderRedRule;
    //正常
    @BindView(R.id.item_order_remake_ll)
    LinearLayout orderStatueLl;
    @BindView(R.id.item_order_shop_desc)
    TextView orderShopDesc;
    @BindView(R.id.item_order_shop_desc2)
    TextView orderShopDesc2;
    @BindView(R.id.item_order_special)
    ImageView itemSpecial;
    @BindView(R.id.item_order_arrival_time)
    TextView itemOrderArrivalTime;
    @BindView(R.id.item_order_status)
    TextView itemOrderStatus;
    @BindView(R.id.item_order_price)
    TextView itemOrderPrice;
    @BindView(R.id.item_order_shop_address)
    TextView itemOrderShopAddress;

    @BindView(R.id.item_order_shop_name)
    TextView itemOrderShopName;
    @BindView(R.id.item_order_shop_distance)
    TextView itemOrderShopDistance;
    @BindView(R.id.item_order_client_name)
    TextView itemOrderClientName;
    @BindView(R.id.item_order_client_address)
    TextView itemOrderClientAddress;
    @BindView(R.id.item_order_client_address_2)
    TextView itemOrderClientAddress2;
    @BindView(R.id.item_order_client_distance)
    TextView itemOrderClientDistance;
    /**
     * Prefixed with a fixed resource label and filled with the pickup code in setOrderDetail.
     */
    @BindView(R.id.item_order_get_code)
    TextView orderCode;
    @BindView(R.id.item_order_remake)
    TextView orderRemake;
    @BindView(R.id.item_order_remake_inside_layout)
    LinearLayout orderRemakeLl;
    @BindView(R.id.item_order_detail_subsidy)
    RecyclerView subsidyRv;//补贴栏
    @BindView(R.id.item_order_navigation_to_business)
    LinearLayout itemOrderNavigationToBusiness;
    @BindView(R.id.item_order_navigation_to_client)
    LinearLayout itemOrderNavigationToClient;
    @BindView(R.id.item_order_navigation)
    LinearLayout itemOrderNavigation;

    /**
     * Contact row; updateGrabButton shows it for statuses 2, 3, 4 and 6 and hides it for 1 and 5.
     */
    @BindView(R.id.item_connection_layout)
    View connectionLayout;
    /**
     * Chat entry whose badge is set by setUnreadCount and setNewUnreadCount; tapping it opens the
     * chat screen when chat is enabled.
     */
    @BindView(R.id.item_connection_client_line)
    BGABadgeLinearLayout lineLayout;
    @BindView(R.id.item_connection_shop_1)
    View itemConnectionShop1;
    /**
     * Client call button; setOrderDetail makes it INVISIBLE, keeping its space, when the order has
     * no phone.
     */
    @BindView(R.id.item_connection_client_1)
    View itemConnectionClient1;
    @BindView(R.id.item_order_change)
    TextView orderChange;

    @BindView(R.id.item_amerce_complaint_tel)
    TextView itemAmerceComplaintTel;

    /**
     * Main action button whose text, style and enabled state depend on both the order status and
     * the page role.
     */
    @BindView(R.id.item_order_grab)
    TextView itemOrderGrab;
    /**
     * Left action button, hidden only for status 1; tapping it opens the goods check in mode 2
     * when the order has items.
     */
    @BindView(R.id.item_order_grab_left)
    TextView grabLeft;
    @BindView(R.id.item_amerce_layout)
    RelativeLayout itemAmerceLayout;
    @BindView(R.id.item_amerce_content)
    TextView itemAmerceContent;
    @BindView(R.id.item_amerce_complaint_date)
    TextView badDate;
    @BindView(R.id.item_amerce_price)
    TextView itemAmercePrice;
    /**
     * The two contact labels and the two navigation labels are swapped for type 5 orders in
     * setOrderDetail so they match the swapped click targets.
     */
    @BindView(R.id.shop)
    TextView leftConnection;
    @BindView(R.id.item_order_navigation_left_text)
    TextView leftText;
    @BindView(R.id.client)
    TextView rightConnection;
    @BindView(R.id.item_order_navigation_right_text)
    TextView rightText;
    @BindView(R.id.item_order_detail_order_num)
    TextView itemOrderDetailOrderNum;
    @BindView(R.id.item_order_detail_totalFee)
    TextView itemOrderDetailTotalFee;
    @BindView(R.id.item_order_detail_estimate)
    TextView itemOrderDetailEstimate;
    @BindView(R.id.item_order_detail_arrivaltime)
    TextView itemOrderDetailArrivaltime;
    @BindView(R.id.distance_layout)
    LinearLayout distanceLayout;

    //外卖
    //商品信息
    @BindView(R.id.item_order_products_layout)
    View productsLayout;
    @BindView(R.id.item_order_products_products_count)
    TextView productsCountTv;
    @BindView(R.id.item_order_products_products_layout)
    LinearLayout productsProductsLayout;
    @BindView(R.id.item_order_products_total_price)
    TextView subPriceTv;
    @BindView(R.id.item_order_products_remark)
    TextView remarkTV;
    @BindView(R.id.item_order_products_show)
    View showMore;//展开更多

    //商家前端拍照
    @BindView(R.id.item_shop_pic_layout)
    View mchPicLayout;
    @BindView(R.id.item_shop_states_text)
    TextView mchStateText;
    @BindView(R.id.item_shop_states_pics)
    RecyclerView mchRecyclerView;
    /**
     * Merchant photo grid adapter, created on first use in initMchPics and reused afterwards.
     */
    SelectableAdapter mchAdapter;

    /**
     * Return section; updateReturnLayout shows it for cancel types 2 and 3.
     */
    @BindView(R.id.item_order_return_layout)
    View returnLayout;
    @BindView(R.id.item_order_return_reason)
    TextView returnReasonTv;
    @BindView(R.id.item_order_return_confirm)
    TextView returnConfirmTv;

    /**
     * Fee rows adapter; created empty in init and filled from the order's fee items.
     */
    SubsidyAdapter subsidyAdapter;

    /**
     * Created on first use in showExceptionDialog; the presenter can reach it through
     * getExceptionDialog.
     */
    ExceptionDialog exceptionDialog;
    /**
     * Page role from the StyleType extra. When it is null, updateGrabButton returns without
     * touching the action button and the help entry stays hidden.
     */
    OrderStatus styleType;
    String orderType;
    String orderId;
    LatLng originLatLng;
    /**
     * Chat peer id from the uid extra; setNewUnreadCount only matches a conversation whose user id
     * is exactly this string.
     */
    String uid="";
    /**
     * Value of the useLock extra; "1" makes back navigation unlock the order through the presenter
     * instead of finishing, and the value is passed to refreshOrderDetail on retry. It stays null
     * when the extra is absent.
     */
    String lockFlag;

    /**
     * Kept so the app bar offset listener can change the scroll view's side margins in place and
     * reapply them on every scroll step.
     */
    private CoordinatorLayout.LayoutParams scrollLayoutParams;
    /**
     * STYLE_COMPLAIN reveals the fine section in setOrderDetail; the OrderStyle extra can override
     * the default.
     */
    int orderStyle = STYLE_NORMAL;
    public static final int STYLE_NORMAL = 1;
    public static final int STYLE_COMPLAIN = 2;
    @BindView(R.id.item_order_time_hint)
    TextView timeHint; // 配送时间提醒
    @BindView(R.id.item_order_detail_order_num_copy)
    TextView copy;
    @BindView(R.id.activity_order_detail_time)
    TextView detailTime; // 规定时间内确认接单
    @BindView(R.id.item_order_urgent)
    View urgentMarkIv;
    /**
     * Number of product rows shown before the expand control; showProducts stops at this index and
     * showMoreProducts adds the rest.
     */
    private int maxProductsShown = 3;
    /**
     * Each dialog below is built once on first use and then reused with fresh content.
     */
    ShortDialog shortDialog;
    CheckDialog checkDialog;
    ConfirmDialog confirmDialog;
    MoreDialog moreDialog;
    /**
     * Ticks the accept countdown label; started in setOrderDetail and disposed by cancelTime and
     * onDestroy.
     */
    Disposable countDownDisposable;

    @BindView(R.id.layout_rider_layout)
    View riderLayout;
    @BindView(R.id.layout_rider_remarks)
    TextView riderRemarksTv;
    @BindView(R.id.layout_rider_recycler_view)
    RecyclerView riderRecycleView;
    /**
     * Rider photo grid adapter, created on first use in updateRiderRemarks.
     */
    SelectableAdapter riderAdapter;

    /**
     * true shows the order content and hides the hint view; false does the reverse, so the rider
     * sees the retry hint instead of stale content.
     */
    @Override
    public void DataStatus(boolean status) {
        if (status) {
            coordinator.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
        } else {
            coordinator.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    /**
     * Stops the countdown if one was started and hides its label; onCountDownFinished also calls
     * it when the countdown ends on its own.
     */
    @Override
    public void cancelTime() {
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        detailTime.setVisibility(View.GONE);
    }

    @Override
    public ExceptionDialog getExceptionDialog() {
        return exceptionDialog;
    }

    /**
     * Order id from the OrderID extra, or an empty string when the launching intent did not carry
     * it.
     */
    @Override
    public String getID() {
        return orderId;
    }

    /**
     * Returns the loading dialog field inherited from the base class.
     */
    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }

    @Override
    public MapView getMapView() {
        return mapView;
    }

    /**
     * STYLE_NORMAL unless the OrderStyle extra set another value.
     */
    @Override
    public int getStyle() {
        return orderStyle;
    }

    @Override
    public String getType() {
        // Order type from the OrderType extra, or an empty string when absent.
        return orderType;
    }


    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getUseLock() {
        // null when no useLock extra was passed.
        return lockFlag;
    }


    @Override
    public void setChange(String name) {
        // Forwards a transit name to the help dialog; the call is ignored if init has not yet
        // created it.
        if (moreDialog != null) {
            moreDialog.updateTransit(name);
        }
    }


    @Override
    public void clearFinish() {
        finish();
    }

    /**
     * Joins two resource strings and passes the first one to AppUtils.highlightText with a fixed
     * color, so only that leading part is colored.
     */
    public void setExceptionText() {
        String string = getString(R.string.special_circumstances_2);
        String string1 = getString(R.string.special_circumstances_3);
        String line = string + string1;
        orderChange.setText(AppUtils.highlightText(line, string, Color.parseColor("#71768c")));
    }

    /**
     * The confirm button reports the location only when PermissionUtils.isGranted() returns true;
     * otherwise the popup stays open and nothing is sent. Cancel just closes it.
     */
    public void reportOrderDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_left_right, null);
        PopupWindow popupWindow = PopupUtils.show(view);
        TextView textView = view.findViewById(R.id.dialog_left_right_content);
        textView.setText(R.string.report_up_order);
        view.findViewById(R.id.dialog_cancel).setOnClickListener((v) -> popupWindow.dismiss());
        view.findViewById(R.id.dialog_confirm).setOnClickListener((v) -> {
            if (PermissionUtils.isGranted()) {
                presenter.reportLocation();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Confirm asks the presenter to transfer the order and closes the popup; cancel only closes
     * it. Both the help dialog and the change-order text open it only for statuses 2, 3, 4 and 6.
     */
    public void transferOrderDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_left_right, null);
        PopupWindow popupWindow = PopupUtils.show(view);
        TextView textView = view.findViewById(R.id.dialog_left_right_content);
        textView.setText(R.string.give_up_order);
        view.findViewById(R.id.dialog_cancel).setOnClickListener((view1) -> popupWindow.dismiss());
        view.findViewById(R.id.dialog_confirm).setOnClickListener((view1) -> {
            presenter.transferOrder();
            popupWindow.dismiss();
        });
    }

    @Override
    public void scan() {
        // Request code 41 is matched in onActivityResult, which compares the returned scan_code
        // with the order number; the ScanCode extra is read by the scan screen.
        Intent intent = new Intent(getcontext(), ScanActivity.class);
        intent.putExtra("ScanCode", true);
        getcontext().startActivityForResult(intent, 41);
    }

    @Override
    public void setNewUnreadCount(List<ConversationInfo> list) {
        // Takes the first conversation whose user id equals uid, shows its unread count or hides
        // the badge at zero, and stops. For example a matching entry with 3 unread shows badge
        // "3". With no match the badge keeps its current state.
        for (int i = 0; i < list.size(); i++) {
            if (uid.equals(list.get(i).getUserID())) {
                if (list.get(i).getUnreadCount() > 0) {
                    lineLayout.showTextBadge("" + list.get(i).getUnreadCount());
                } else {
                    lineLayout.hiddenBadge();
                }
                return;
            }
        }
    }

    /**
     * Must run after parseIntentExtras because it reads styleType, and before any setOrderDetail
     * because updateGrabButton uses the MoreDialog built here.
     */
    private void init() {
        orderStatueLl.setVisibility(View.GONE);
        boolean copyShow;
        // The copy control follows the IsCopyTakeFood config flag: 0 hides it and any other value
        // shows it; isCopyHidden checks the same flag again when the number is tapped.
        if (AppUtils.getConfig(getcontext()).getIsCopyTakeFood() == 0) {
            copyShow = false;
        } else {
            copyShow = true;
        }
        copy.setVisibility(copyShow ? View.VISIBLE : View.GONE);
        mapView.getMap().setIndoorEnable(true);
        mapView.getMap().setMyLocationEnabled(true);
        // Starts the scroll view with 30 px side margins, the same value the offset formula gives
        // when the bar is fully expanded.
        scrollLayoutParams = (CoordinatorLayout.LayoutParams) scrollView.getLayoutParams();
        scrollLayoutParams.setMargins(30, 0, 30, 0);
        scrollView.setLayoutParams(scrollLayoutParams);
        //设置滑动监听
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            //动态设置间距
            int margin = (int) Math.rint(30.0F / appBarLayout.getTotalScrollRange() * verticalOffset + 30.0F);
            // verticalOffset runs from 0 when expanded to minus the total scroll range when
            // collapsed, so the margin shrinks in a straight line from 30 to 0. With a range of
            // 300 and an offset of -150, 30 / 300 * -150 + 30 gives 15.
            scrollLayoutParams.setMargins(margin, 0, margin, 0);
            scrollView.setLayoutParams(scrollLayoutParams);
            //动态设置透明度
            if (Math.abs(verticalOffset) > 0) {
                // Opacity rises with collapse: an offset of -150 out of 300 gives 0.5, so the bar
                // is half opaque and the background alpha is round(127.5) = 128. mutate() keeps
                // this alpha change off other views that share the same drawable.
                float progress = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                appBarLayout.setAlpha(progress);
                scrollView.getBackground().mutate().setAlpha(Math.round(255 * progress));
            } else {
                // At offset 0 both the bar and the scroll background are made fully transparent.
                appBarLayout.setAlpha(0);
                scrollView.getBackground().mutate().setAlpha(0);
            }
        });
        // The help entry is shown only for the GET or SELL roles; any other role, or none, hides
        // it.
        informationTv.setVisibility(styleType != null && (styleType == OrderStatus.GET || styleType == OrderStatus.SELL) ? View.VISIBLE : View.GONE);
        // The help dialog is built once; after handling any action it is always dismissed.
        moreDialog = new MoreDialog(this, "0");
        moreDialog.setListener(new MoreDialog.OnActionListener() {
            @Override
            public void onAction(MoreDialog.Action action, Dialog dialog) {
                switch (action) {
                    case CALL_CLIENT:
                        OptionalChain.of(orderDetail).map(OrderDetailBean::getePhone).ifPresent((String s) -> callCustomer(s));

                        break;
                    case CALL_OP:
                        OptionalChain.of(AppUtils.getConfig(getcontext())).map(ConfigBean::getSchedulingPhone).ifPresent((String s) -> callOperator(s));

                        break;
                    case TRANS_ORDER: {
                        // Transfer is offered only for statuses 2, 3, 4 and 6; for other statuses
                        // the action only closes the dialog. This branch reads orderDetail, which
                        // is set by setOrderDetail.
                        if (orderDetail.getStatus().equals("2") || orderDetail.getStatus().equals("3") || orderDetail.getStatus().equals("4") || orderDetail.getStatus().equals("6")) {
                            transferOrderDialog();
                        }
                        break;
                    }
                    case CALL_SERVICE1:
                        // The two service actions use the CustomerService0 and CustomerService1
                        // numbers from the app config.
                        DialogUtil.showShopCallDialog(getcontext(), AppUtils.getConfig(getcontext()).getCustomerService0(), "service", OrderDetailActivity.this);
                        break;
                    case CALL_SERVICE2:
                        DialogUtil.showShopCallDialog(getcontext(), AppUtils.getConfig(getcontext()).getCustomerService1(), "service", OrderDetailActivity.this);
                        break;
                    case CALL_NO:
                        reportOrderDialog();
                        break;
                }
                dialog.dismiss();
            }

            private void callOperator(String x) {
                DialogUtil.showShopCallDialog(getcontext(), x, "control", OrderDetailActivity.this);
            }

            private void callCustomer(String x) {
                DialogUtil.showShopCallDialogWithName(getcontext(), x, "client", null, OrderDetailActivity.this);
            }
        });
        // The fee list starts with no data; setOrderDetail fills it when the order carries fee
        // items.
        subsidyAdapter = new SubsidyAdapter(null, this);
        subsidyRv.setLayoutManager(new LinearLayoutManager(this));
        subsidyRv.setAdapter(subsidyAdapter);
    }


    /**
     * Sets the action button and the rows around it from the status string. The button is enabled
     * only when the page role matches the step: WAIT for "1", GET for "2" and "3", SELL for "4"
     * and "6", while "5" is always disabled. Statuses 2, 3, 4 and 6 also load exchange info, show
     * navigation and show the transit entry in the help dialog. A status outside 1 to 6 leaves the
     * button visible with whatever look it had.
     */
    private void updateGrabButton(OrderDetailBean orderDetail) {
        if (styleType == null) {
            return;
        }
        itemOrderGrab.setVisibility(View.VISIBLE);
        switch (orderDetail.getStatus()) {
            case "1"://wait 待接单 1
                itemOrderGrab.setEnabled(styleType == OrderStatus.WAIT);
                itemOrderGrab.setBackgroundResource(R.drawable.selector_button);
                connectionLayout.setVisibility(View.GONE);
                // The typeDesc extra fills the grab label template; when it is empty a fixed grab
                // label is used.
                String typeDesc = getIntent().getStringExtra("typeDesc");
                itemOrderGrab.setText(AppUtils.isEmpty(typeDesc) ? getString(R.string.grab_order2) : String.format(getString(R.string.grab_order), typeDesc));
                grabLeft.setVisibility(View.GONE);
                moreDialog.getTransitTv().setVisibility(View.GONE);
                break;
            case "2"://get 待取货 2
                itemOrderGrab.setEnabled(styleType == OrderStatus.GET);
                itemOrderGrab.setBackgroundResource(R.drawable.shape_100_ff_fe);
                itemOrderGrab.setTextColor(Color.WHITE);
                connectionLayout.setVisibility(View.VISIBLE);
                itemOrderGrab.setText(R.string.report_shop);
                presenter.loadExchangeInfo();
                grabLeft.setVisibility(View.VISIBLE);
                itemOrderNavigation.setVisibility(View.VISIBLE);
                moreDialog.getTransitTv().setVisibility(View.VISIBLE);
                break;
            case "3":
                itemOrderGrab.setEnabled(styleType == OrderStatus.GET);
                itemOrderGrab.setTextColor(Color.WHITE);
                connectionLayout.setVisibility(View.VISIBLE);
                // At status 3, type 6 orders get the pick-up label and style, and every other type
                // gets the check-goods label.
                if (orderDetail.getType() == 6) {
                    itemOrderGrab.setText(R.string.pick_up);
                    itemOrderGrab.setBackgroundResource(R.drawable.shape_100_5b_42);
                } else {
                    itemOrderGrab.setText(R.string.check_goods);
                    itemOrderGrab.setBackgroundResource(R.drawable.shape_100_fe_f8);
                }
                itemOrderNavigation.setVisibility(View.VISIBLE);
                grabLeft.setVisibility(View.VISIBLE);
                presenter.loadExchangeInfo();
                moreDialog.getTransitTv().setVisibility(View.VISIBLE);
                break;
            case "4"://sell 待交货 4
                itemOrderGrab.setEnabled(styleType == OrderStatus.SELL);
                itemOrderGrab.setBackgroundResource(R.drawable.shape_100_ffb600_ff7000);
                itemOrderGrab.setTextColor(Color.parseColor("#FFFFFF"));
                grabLeft.setVisibility(View.VISIBLE);
                connectionLayout.setVisibility(View.VISIBLE);
                itemOrderGrab.setText(R.string.arrival_point);
                itemOrderNavigation.setVisibility(View.VISIBLE);
                presenter.loadExchangeInfo();
                moreDialog.getTransitTv().setVisibility(View.VISIBLE);
                break;
            case "5"://complete 完成 5
                // Status 5 is final: the button is always disabled and contact and transit are
                // hidden.
                itemOrderGrab.setEnabled(false);
                itemOrderGrab.setTextColor(Color.WHITE);
                itemOrderGrab.setBackgroundResource(R.drawable.shape_100_a9acba);
                grabLeft.setVisibility(View.VISIBLE);
                connectionLayout.setVisibility(View.GONE);
                itemOrderGrab.setText(R.string.delivery_success);
                moreDialog.getTransitTv().setVisibility(View.GONE);
                break;
            case "6":
                // Status 6 reuses the delivery-success text of status 5, but stays enabled for the
                // SELL role and keeps navigation and contact visible.
                itemOrderGrab.setEnabled(styleType == OrderStatus.SELL);
                itemOrderGrab.setBackgroundResource(R.drawable.shape_100_0a_06);
                itemOrderGrab.setTextColor(Color.parseColor("#1A1A1A"));
                connectionLayout.setVisibility(View.VISIBLE);
                grabLeft.setVisibility(View.VISIBLE);
                itemOrderGrab.setText(R.string.delivery_success);
                itemOrderNavigation.setVisibility(View.VISIBLE);
                presenter.loadExchangeInfo();
                moreDialog.getTransitTv().setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds the merchant photo grid once with 4 columns, then on every call only replaces its
     * data with getMchImage split into a list by AppUtils.splitToList.
     */
    private void initMchPics() {
        if (mchAdapter == null) {
            mchAdapter = new SelectableAdapter(null, this, 1);
            mchRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            mchRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Only adapter position 0 gets no left gap; every other cell, including the
                    // first cell of later rows, gets the sw_10dp gap.
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.left = 0;
                    } else {
                        outRect.left = getResources().getDimensionPixelOffset(R.dimen.sw_10dp);
                    }
                }
            });
            mchRecyclerView.setAdapter(mchAdapter);
        }
        mchAdapter.setData(AppUtils.splitToList(orderDetail.getMchImage()));
    }

    private void updateReturnLayout(String cancelType) {
        // An empty or null cancel type returns at once and leaves the return section as it was; a
        // non-empty value other than "2" or "3" hides it.
        if (AppUtils.isEmpty(cancelType)) {
            return;
        }
        switch (cancelType) {
            case "2": {
                returnLayout.setVisibility(View.VISIBLE);
                returnReasonTv.setText(R.string.return_reason_hint_1);
                returnConfirmTv.setText(R.string.return_confirm_1);
                break;
            }
            case "3": {
                returnLayout.setVisibility(View.VISIBLE);
                returnReasonTv.setText(R.string.return_reason_hint_2);
                returnConfirmTv.setText(R.string.return_confirm_2);
                break;
            }
            default: {
                returnLayout.setVisibility(View.GONE);
                break;
            }
        }
    }

    private void updateRiderRemarks() {
        // The section is hidden only when both remarks and images are empty; with images but no
        // remarks it shows the grid and hides the remark text.
        if (TextUtils.isEmpty(orderDetail.getRiderRemarks()) && TextUtils.isEmpty(orderDetail.getImages())) {
            riderLayout.setVisibility(View.GONE);
            return;
        } else {
            riderLayout.setVisibility(View.VISIBLE);
        }
        riderRemarksTv.setVisibility(TextUtils.isEmpty(orderDetail.getRiderRemarks()) ? View.GONE : View.VISIBLE);
        riderRemarksTv.setText(AppUtils.nullToEmpty(orderDetail.getRiderRemarks()));

        // Same lazy grid setup as the merchant photos: built once with 4 columns, then only the
        // data is replaced.
        if (riderAdapter == null) {
            riderAdapter = new SelectableAdapter(null, this, 1);
            riderRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
            riderRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.left = 0;
                    } else {
                        outRect.left = getResources().getDimensionPixelOffset(R.dimen.sw_10dp);
                    }
                }
            });
            riderRecycleView.setAdapter(riderAdapter);
        }

        riderAdapter.setData(AppUtils.splitToList(orderDetail.getImages()));
    }

    /**
     * Compares the current time with the system estimate and divides the gap by 60 using integer
     * division. A gap of 150 gives 2 and shows "2"; a gap of 90 gives 1 and shows "0", because
     * only values above 1 are printed. A current time past the estimate uses the late text and red
     * color, otherwise the remaining-time text and blue color.
     */
    private void updateTimeHint(OrderDetailBean orderDetailBean, TextView timeHint, String currentTime) {
        // An empty estimate counts as 0; currentTime must parse as a long, or Long.valueOf throws
        // and setOrderDetail's catch ends the update.
        long estimate = Long.valueOf(!orderDetailBean.getSysEstimateTime().equals("") ? orderDetailBean.getSysEstimateTime() : "0");
        long sysTime = Long.valueOf(currentTime);
        switch (orderDetailBean.getStatus()) {
            case "1":
                // Status 1 has no delivery deadline yet, so the hint is hidden.
                timeHint.setVisibility(View.GONE);
                break;
            case "2":
            case "3":
            case "4":
            case "6":
                timeHint.setVisibility(View.VISIBLE);
                if (sysTime - estimate > 0) {
                    long time = (sysTime - estimate) / 60;
                    String timeStr = time > 1 ? ((int) time) + "" : "0";
                    timeHint.setTextColor(Color.parseColor("#E4002D"));
                    timeHint.setText(String.format(getString(R.string.hint_time_2), AppUtils.formatTime(estimate, "MM-dd HH:mm"), timeStr));
                } else {
                    long time = (estimate - sysTime) / 60;
                    String timeStr = time > 1 ? ((int) time) + "" : "0";
                    timeHint.setTextColor(Color.parseColor("#2F86FE"));
                    timeHint.setText(String.format(getString(R.string.hint_time_1), AppUtils.formatTime(estimate, "MM-dd HH:mm"), timeStr));
                }
                break;
            case "5":
                // For completed orders the success time is compared with the estimate; the hint
                // appears only when the gap divided by 60 is above 1, for example a gap of 180
                // gives 3. Otherwise it is hidden.
                long end = Long.valueOf(orderDetailBean.getSuccessTime());
                long more = (end - estimate) / 60;
                if (more > 1) {
                    String timeStr = (int) more + "";
                    timeHint.setVisibility(View.VISIBLE);
                    timeHint.setTextColor(Color.parseColor("#E4002D"));
                    timeHint.setText(String.format(getString(R.string.hint_time_3), AppUtils.formatTime(end, "MM-dd HH:mm"), timeStr));
                } else {
                    timeHint.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The system back key follows the same path as the toolbar back button, so a locked order is
     * unlocked first.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Permission names passed to XXPermissions before the camera opens; choicePics opens the
     * camera only when all of them are granted.
     */
    private String[] getRequiredPermissions() {
        return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    }

    /**
     * Each field is taken from its extra only when present. A missing order id or type becomes an
     * empty string, while a missing lock flag, role or origin point stays null, and orderStyle and
     * uid keep their defaults.
     */
    private void parseIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("OrderStyle")) {
            orderStyle = intent.getIntExtra("OrderStyle", orderStyle);
        }
        if (intent.hasExtra("OrderLatlng")) {
            originLatLng = intent.getParcelableExtra("OrderLatlng");
        }
        if (intent.hasExtra("OrderID")) {
            orderId = intent.getStringExtra("OrderID");
        } else {
            orderId = "";
        }
        if (intent.hasExtra("OrderType")) {
            orderType = intent.getStringExtra("OrderType");
        } else {
            orderType = "";
        }
        if (intent.hasExtra("StyleType")) {
            styleType = (OrderStatus) intent.getSerializableExtra("StyleType");
        }
        if (intent.hasExtra("useLock")) {
            lockFlag = intent.getStringExtra("useLock");
        }
        if (intent.hasExtra("uid")) {
            uid = intent.getStringExtra("uid");
        }
    }

    /**
     * With lock flag "1" the activity does not finish here; it asks the presenter to unlock with
     * the order id and lock UUID, so orderDetail must already be loaded. Any other flag, including
     * null, finishes at once.
     */
    private void handleBack() {
        if ("1".equals(lockFlag)) {
            presenter.unlockOrder(orderDetail.getId(), orderDetail.getLockUUID());
        } else {
            finish();
        }
    }

    /**
     * Maps an order type to its label background; "3" returns 0, which makes setBackgroundResource
     * clear the background, and unknown types use the default drawable.
     */
    private int resolveTypeBackground(String typeStr) {
        switch (typeStr) {
            case "2"://快递
                return R.drawable.shape_20_0e66f9;
            case "3"://车商
                return 0;
            case "6"://外卖
                return R.drawable.bg_ffeb0a_fdcc06;
            case "7"://外卖--》零售
                return R.drawable.bg_3ca0ff_0069ff;
            default:
                return R.drawable.bg_fe682f_fe4224;
        }
    }

    /**
     * Unknown types fall back to the market order label, the same label as type "1".
     */
    private int getOrderTypeName(String type) {
        int res = R.string.market_order;
        switch (type) {
            case "1":
                res = R.string.market_order;
                break;
            case "2":
                res = R.string.express_order;
                break;
            case "3":
                res = R.string.van_order;
                break;
            case "4":
                res = R.string.change_order;
                break;
            case "5":
                res = R.string.refund_order;
                break;
            case "6":
                res = R.string.take_away_order;
                break;
            case "7":
                res = R.string.take_away_retail;
                break;
            default:
                break;
        }
        return res;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Steps run in order: layout, view binding, status bar, intent extras, init, then the
        // presenter's release(). Any exception is only printed, so a failure skips the steps after
        // it while the activity stays open.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_order_detail_new);
            ButterKnife.bind(this);
            StatusBarUtil.setLightStatusBar(this);
            parseIntentExtras();
            init();
            presenter.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Releases the map view and presenter resources and disposes the countdown so no later tick
     * writes to the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        // Android 生命周期
        mapView.onDestroy();
        mapView.getMap().setMyLocationEnabled(false);
        presenter.releaseResources();

        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Android 生命周期
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android 生命周期
        mapView.onResume();
    }

    /**
     * type 0 targets the shop and any other value the client. The saved map choice picks the
     * route: 1 in-app navigation, 2 navigateBaiduMap, 3 navigateAmap, 0 asks through
     * showMapChooser; any other value does nothing.
     */
    private void navigateToMap(int type) {
        int mapType = AppUtils.getMapType(this);
        switch (mapType) {
            case 1:
                if (type == 0) {
                    presenter.enqueueNavShop();
                } else {
                    presenter.enqueueNavClient();
                }
                break;
            case 2:
                presenter.navigateBaiduMap(type);
                break;
            case 3:
                presenter.navigateAmap(type);
                break;
            case 0:
                showMapChooser(type);
                break;
            default:
                break;
        }
    }

    // 展示地图选择对话框
    private void showMapChooser(int type) {
        // Checks both external map packages once when the chooser opens; index 0 gates the second
        // option and index 1 the third.
        boolean[] mapInstalledCondition;
        mapInstalledCondition = AppUtils.checkAppsInstalled(this, "com.baidu.BaiduMap", "com.autonavi.minimap");
        View mapChoose = LayoutInflater.from(this).inflate(R.layout.dialog_map, null);
        PopupWindow popupWindow = PopupUtils.show(mapChoose);

        mapChoose.findViewById(R.id.dialog_map_inside).setOnClickListener((view) -> {
            // Each accepted choice saves its map type, so later navigation goes straight to that
            // map without the chooser.
            AppUtils.saveMapType(this, 1);
            if (type == 0) {
                presenter.enqueueNavShop();
            } else {
                presenter.enqueueNavClient();
            }
            popupWindow.dismiss();
        });

        mapChoose.findViewById(R.id.dialog_map_baidu).setOnClickListener((view) -> {
            if (mapInstalledCondition[0]) {
                AppUtils.saveMapType(this, 2);
                presenter.navigateBaiduMap(type);
                popupWindow.dismiss();
            } else {
                // When the chosen app is not installed, a hint is shown and the chooser stays
                // open.
                showDialogInformation(getString(R.string.map_hints), false);
            }
        });

        mapChoose.findViewById(R.id.dialog_map_gaode).setOnClickListener((view) -> {
            if (mapInstalledCondition[1]) {
                AppUtils.saveMapType(this, 3);
                presenter.navigateAmap(type);
                popupWindow.dismiss();
            } else {
                showDialogInformation(getString(R.string.map_hints), false);
            }
        });

        // Tapping the outer layout closes the chooser without navigating or saving a choice.
        mapChoose.findViewById(R.id.dialog_map_layout).setOnClickListener((view) -> {
            popupWindow.dismiss();
        });
    }

    /**
     * Handles two request codes: 41 from scan() and REQUEST_CODE_CHOOSE from the camera picker. A
     * scan result must equal the order number exactly to report arrival at the shop; a different
     * code shows an error hint, and a missing or empty result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫码事件 返回
        if (requestCode == 41) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("scan_code"))) {
                String s = data.getStringExtra("scan_code");
                if (orderDetail.getUid().equals(s)) {
                    presenter.enqueueArrivalShop();
                } else {
                    showDialogInformation(getString(R.string.scan_error), false);
                }
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                if (resultCode == RESULT_OK) {
                    // Only the first picked file is used. From Android Q the picker's converted
                    // path is read, since isAndroidQTransform(true) was requested; older versions
                    // use the plain path.
                    List<LocalMedia> files = PictureSelector.obtainMultipleResult(data);
                    if (files != null && files.size() > 0) {
                        File file;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            file = new File(files.get(0).getAndroidQToPath());
                        } else {
                            file = new File(files.get(0).getPath());
                        }

                        LogUtils.debug("filePath", file.getAbsolutePath());
                        // Luban leaves files under the 1024 KB threshold as they are. onStart
                        // turns the upload dialog's loading state on, onError turns it off, and
                        // onSuccess passes the resulting file and the upload dialog to the
                        // presenter.
                        Luban.with(getcontext())
                                .load(file)//源文件
                                .ignoreBy(1024)    //压缩大小阈值（单位：kb）
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onSuccess(int index, File file) {
                                        LogUtils.debug("filePath", file.getAbsolutePath());
                                        presenter.uploadFeedbackImage(file, uploadDialog);
                                    }

                                    @Override
                                    public void onStart() {
                                        uploadDialog.setLoading(true);
                                    }

                                    @Override
                                    public void onError(int index, Throwable e) {
                                        uploadDialog.setLoading(false);
                                        LogUtils.debug("filePath", "error");
                                    }
                                }).launch();
                    }
                }
            }
        }
    }

    /**
     * All bound clicks pass a fast-click guard first. For type 5 orders the shop and client roles
     * swap to match the swapped labels set in setOrderDetail: the shop call button calls the
     * client, and both navigation targets flip. Most branches read orderDetail, which is set by
     * setOrderDetail.
     */
    @OnClick({R.id.activity_order_detail_back, R.id.item_order_client_address, R.id.activity_order_detail_service, R.id.item_connection_client_2, R.id.item_order_change, R.id.item_amerce_complaint_tel, R.id.item_order_navigation_to_business, R.id.item_order_navigation_to_client, R.id.item_order_detail_order_num, R.id.item_order_detail_order_num_copy, R.id.item_connection_shop_1, R.id.item_connection_client_1, R.id.activity_order_detail_hintview, R.id.item_connection_client_line, R.id.item_order_grab, R.id.item_order_grab_left, R.id.item_order_products_show, R.id.item_order_shop_desc2, R.id.item_order_return_confirm, R.id.item_order_shop_name})
    public void onViewClicked(View view) {
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_order_products_show:
                showMoreProducts(orderDetail);
                break;
            case R.id.activity_order_detail_back:
                handleBack();
                break;
            case R.id.item_connection_shop_1: //商家电话
                presenter.callContact(orderDetail.getType() != 5 ? "shop" : "client");
                break;
            case R.id.item_connection_client_1: //客户电话
                presenter.callContact(orderDetail.getType() == 5 ? "shop" : "client");
                break;
            case R.id.item_connection_client_2: //短信
                // The SMS template dialog opens only when a user is present, and it is filled with
                // that user's SMS list.
                OptionalChain.with(AppUtils.getUser(getcontext())).ifPresent((User user) -> onSmsListLoaded(user));
                break;
            case R.id.item_connection_client_line:  //IM
                if (AppUtils.isImEnabled(getcontext())) {
                    String name = "";
                    // The chat title is the consignee plus a suffix chosen by getSex, where 1
                    // gives the first suffix; with no consignee the title is empty.
                    if (!TextUtils.isEmpty(orderDetail.getConsignee())) {
                        name = orderDetail.getConsignee() + (orderDetail.getSex() == 1 ? "(先生)" : "(女士)");
                    }
                    Intent intent = new Intent(getcontext(), ChatActivity.class).putExtra("name", name);
                    intent.putExtra("uid", orderDetail.getAppUserId());
                    startActivity(intent);
                } else {
                    showDialogInformation(getString(R.string.fragment_home_type_im), false);
                }
                break;
            case R.id.activity_order_detail_service: //客服
                if (moreDialog != null) {
                    moreDialog.show();
                }
                break;
            case R.id.activity_order_detail_hintview: //重试
                // Retries the load with the same lock flag the screen was opened with.
                presenter.refreshOrderDetail(lockFlag, false);
                break;
            case R.id.item_order_client_address://前往客户处
                navigateToMap(orderDetail.getType() == 5 ? 0 : 1);
                break;
            case R.id.item_order_navigation_to_client://前往客户处
                navigateToMap(orderDetail.getType() == 5 ? 0 : 1);
                break;
            case R.id.item_order_shop_name://前往商家
            case R.id.item_order_navigation_to_business://前往商家
                navigateToMap(orderDetail.getType() == 5 ? 1 : 0);
                break;
            case R.id.item_order_detail_order_num://订单号
            case R.id.item_order_detail_order_num_copy://订单号复制
                // The number is copied only when the config flag allows copying, the same flag
                // that hides the copy control in init.
                if (isCopyHidden()) {
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", AppUtils.nullToEmpty(orderDetail.getUid()));
                cm.setPrimaryClip(mClipData);
                showDialogInformation(getString(R.string.copy), true);
                break;
            case R.id.item_order_change:
                if (orderDetail.getStatus().equals("2") || orderDetail.getStatus().equals("3") || orderDetail.getStatus().equals("4") || orderDetail.getStatus().equals("6")) {
                    transferOrderDialog();
                }
                break;
            case R.id.item_amerce_complaint_tel://罚款申诉
                presenter.callContact("manager");
                break;
            case R.id.item_order_grab: //抢单
                presenter.handleStatusAction();
                break;
            case R.id.item_order_grab_left:
                // The goods check opens in mode 2 only when an order with items is loaded;
                // showCheckGoodsDialog ignores empty lists as well.
                if (orderDetail == null || orderDetail.getOrderItems().isEmpty()) {
                    return;
                }

                presenter.showGoodsCheck(2);
                break;
            case R.id.item_order_return_confirm:
                OptionalChain.of(orderDetail).map(OrderDetailBean::getId).ifPresent((String s) -> confirmReturn(s));
                break;
            case R.id.item_order_shop_desc2:
                // Shows the order's remark text and the user region image in a separate dialog.
                new OrderDescDialog(getcontext(), orderDetail.getSaasRemake(), orderDetail.getUserRegionImage()).show();
                break;
        }
    }

    private boolean isCopyHidden() {
        boolean copyHidd = AppUtils.getConfig(getcontext()).getIsCopyTakeFood() == 0;
        return copyHidd;
    }

    private void confirmReturn(String id) {
        presenter.confirmTakeover(orderDetail.getId(), null);
    }

    private void onSmsListLoaded(User user) {
        initShortDialog(user.getSmsList());
    }

    /**
     * A null or empty item list is ignored, so no empty check dialog opens.
     */
    @Override
    public void showCheckGoodsDialog(List<OrderDetailBean.OrderItems> data, int mode) {
        if (data == null || data.isEmpty()) {
            return;
        }
        initCheckGoodsDialog(data, mode);

    }

    @Override
    public void showDialogInformation(String status, boolean state) {
        super.showDialogInformation(status, state);
    }

    @Override
    public void showConfirmDialog(String egg, String tag) {
        initConfirmDialog(egg, tag);
    }

    @Override
    public void showUploadDialog(AddressStatusBean status) {
        // Creates the upload dialog once with uploadListener, then reopens it on every call. The
        // second radio group is shown only for types 6 and 7, and the current order is stored as
        // the dialog's tag.
        if (uploadDialog == null) {
            uploadDialog = new UploadPhotoDialog_(getcontext());
            uploadDialog.setListener(uploadListener);
        }
        uploadDialog.setDialogShown(true);
        if (orderDetail.getType() == 6 || orderDetail.getType() == 7) {
            uploadDialog.setRadioGroup2Visible(true);
        } else {
            uploadDialog.setRadioGroup2Visible(false);
        }
        uploadDialog.setTag(orderDetail);
    }

    UploadPhotoDialog_ uploadDialog;

    /**
     * Request code for the camera picker, opened in onCameraPermissionResult and matched in
     * onActivityResult.
     */
    public final int REQUEST_CODE_CHOOSE = 101;

    /**
     * Only add and confirm do anything: add starts the permission and camera flow, and confirm
     * joins the image list with commas through the presenter and asks it to finish the order with
     * the fault details and the upload dialog.
     */
    UploadPhotoDialog_.ConfirmListener uploadListener = new UploadPhotoDialog_.ConfirmListener() {
        @Override
        public void onImageClicked(CheckPhotoBean bean) {

        }

        @Override
        public void onAddClicked(CheckPhotoBean bean) {
            choicePics();
        }

        @Override
        public void onPhotoDeleted(CheckPhotoBean bean) {

        }

        @Override
        public void onItemSelected(CheckPhotoBean bean, int position) {

        }

        @Override
        public void onConfirm(List<String> imageList, String faultDescription, int key, int faultType, Object tag) {
            if (orderDetail.getType() == 6 || orderDetail.getType() == 7) {
            } else {

            }
            presenter.enqueueFinishOrder(presenter.joinWithComma(imageList), faultDescription, key, faultType, uploadDialog);
        }
    };

    /**
     * Requests the permissions from getRequiredPermissions; the callback opens the camera only
     * when all are granted. Any exception raised while starting the request is shown as a toast.
     */
    @SuppressLint("CheckResult")
    public void choicePics() {
        try {
            XXPermissions.with(getcontext())
                    .permission(getRequiredPermissions())
                    .request((list, allGranted) -> onCameraPermissionResult(list, allGranted));
        } catch (Exception e) {
            ToastUtils.showMessage(getcontext(), e.getMessage());
        }
    }

    private void onCameraPermissionResult(List list, boolean allGranted) {
        // All permissions granted opens a custom camera for images only; its result comes back to
        // onActivityResult with REQUEST_CODE_CHOOSE. A partial grant shows the permission message
        // instead.
        if (allGranted) {
            try {
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(ImageEngineFactory.create())
                        .isAndroidQTransform(true)
                        .isUseCustomCamera(true)
                        .forResult(REQUEST_CODE_CHOOSE);//结果回调onActivityResult code
            } catch (Exception e) {
                ToastUtils.showMessage(getcontext(), e.getMessage());
            }
        } else {
            ToastUtils.showMessageRes(getcontext(), R.string.permission_msg);
        }
    }

    /**
     * Latest order pushed by the presenter; null until the first setOrderDetail, and most click
     * handlers and dialogs read it directly.
     */
    OrderDetailBean orderDetail;

    /**
     * 设置订单详情
     */
    @Override
    public void setOrderDetail(OrderDetailBean orderDetailBean, String currentTime, boolean count) {
        // A null order is ignored. Otherwise the bean is stored and each section is refreshed in
        // turn; an exception in any step ends the update there, and the empty catch leaves the
        // remaining sections as they were.
        if (orderDetailBean == null) {
            return;
        }
        try {
            orderDetail = orderDetailBean;
            // The accept countdown runs only for the WAIT role and when the caller passes count
            // true. With a countDown of 10, duration is 11 and intervalRange emits 1 to 11 one
            // second apart starting at once, so the label reads 10s down to 0s before completion
            // calls cancelTime.
            if (styleType == OrderStatus.WAIT && count) {
                detailTime.setVisibility(View.VISIBLE);
                long duration = Long.parseLong(orderDetailBean.getCountDown()) + 1;
                countDownDisposable = io.reactivex.Flowable.intervalRange(1, duration, 0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext((second) -> updateCountDown(duration, second))
                        .doOnComplete(() -> onCountDownFinished())
                        .subscribe();
            }
            updateTimeHint(orderDetailBean, timeHint, currentTime);
            // Goods type "1" shows the special icon; null or any other value hides it.
            if (orderDetailBean.getGoodsTypes() != null && orderDetailBean.getGoodsTypes().equals("1")) {
                itemSpecial.setVisibility(View.VISIBLE);
            } else {
                itemSpecial.setVisibility(View.GONE);
            }

            // Fee rows are replaced only when the list is non-null, so a null list keeps the
            // previous rows.
            if (orderDetailBean.getFeeItems() != null) {
                subsidyAdapter.setData(orderDetailBean.getFeeItems());
            }

            orderShopDesc.setVisibility(AppUtils.isEmpty(orderDetailBean.getMchRegionName()) ? View.GONE : View.VISIBLE);
            orderShopDesc2.setVisibility(AppUtils.isEmpty(orderDetailBean.getUserRegionName()) ? View.GONE : View.VISIBLE);

            orderShopDesc.setText(AppUtils.nullToEmpty(orderDetailBean.getMchRegionName()));
            orderShopDesc2.setText(AppUtils.nullToEmpty(orderDetailBean.getUserRegionName()));
            // The merchant photo section, with its status text and background from the bean,
            // appears only when the image string is non-empty.
            if (TextUtils.isEmpty(AppUtils.nullToEmpty(orderDetailBean.getMchImage())) || AppUtils.nullToEmpty(orderDetailBean.getMchImage()).length() <= 0) {
                mchPicLayout.setVisibility(View.GONE);
            } else {
                mchPicLayout.setVisibility(View.VISIBLE);
                mchStateText.setBackgroundResource(orderDetailBean.getStatusBackground());
                mchStateText.setText(orderDetailBean.getStatusText());
                initMchPics();
            }

            itemOrderArrivalTime.setText(formatArrivalTime(orderDetailBean));

            // The type is turned into a string for both the label and the background lookup; type
            // 6 uses dark text and every other type white.
            itemOrderStatus.setText(getOrderTypeName(orderDetailBean.getType() + ""));
            itemOrderStatus.setTextColor(Color.parseColor(orderDetailBean.getType() == 6 ? "#1A1A1A" : "#FFFFFF"));
            itemOrderStatus.setBackgroundResource(resolveTypeBackground(orderDetailBean.getType() + ""));
            updateReturnLayout(orderDetailBean.getCancelType());
            // urgeFlag is a Boolean, so null is treated the same as false.
            urgentMarkIv.setVisibility(orderDetailBean.getUrgeFlag() != null && orderDetailBean.getUrgeFlag() ? View.VISIBLE : View.GONE);
            orderCode.setText(getString(R.string.item_order_take_text) + AppUtils.nullToEmpty(orderDetailBean.getPickupCode()));

            itemOrderPrice.setText(AppUtils.nullToEmpty(orderDetailBean.getTotalFee().toString()));
            // The reward section shows only for a positive tip; its text combines the tip with the
            // estimate time, where an empty estimate is formatted as 0.
            if (orderDetailBean.getTipFee().doubleValue() > 0) {
                itemOrderRedBagLayout.setVisibility(View.VISIBLE);
                itemOrderRedRule.setText(String.format(getString(R.string.get_red_rule), orderDetailBean.getTipFee(), AppUtils.formatTime(Long.valueOf(orderDetailBean.getEstimate().equals("") ? "0" : orderDetailBean.getEstimate()), "HH:mm")));
            } else {
                itemOrderRedBagLayout.setVisibility(View.GONE);
            }


            //客户信息的显示
            if (orderDetailBean.getType() == 5) {
                // Type 5 swaps the two address blocks: the customer address fills the shop row and
                // the merchant fills the client row, and the contact and navigation labels swap to
                // match the click handling. The client name row is set only in the other branch.
                itemOrderShopName.setText(AppUtils.nullToEmpty(orderDetailBean.getAreaName()) + " - " + AppUtils.nullToEmpty(orderDetailBean.getAddress()));
                itemOrderShopName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dh, 0);
                itemOrderShopAddress.setText(AppUtils.nullToEmpty(orderDetailBean.getAreaDetailed()) + "\n" + AppUtils.nullToEmpty(orderDetailBean.getConsignee() + orderDetailBean.getPhone()));

                itemOrderClientAddress.setText(AppUtils.nullToEmpty(orderDetailBean.getMerchantBranchName()));
                itemOrderClientAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dh2, 0);
                itemOrderClientAddress2.setText(AppUtils.nullToEmpty(orderDetailBean.getMerchantAddress()));

                leftConnection.setText(R.string.call_customer_title);
                rightConnection.setText(R.string.contract_shop);
                leftText.setText(R.string.to_client);
                rightText.setText(R.string.to_shop);
            } else {
                itemOrderShopName.setText(AppUtils.nullToEmpty(orderDetailBean.getMerchantBranchName()));
                itemOrderShopName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dh, 0);
                itemOrderShopAddress.setText(AppUtils.nullToEmpty(orderDetailBean.getMerchantAddress()));

                itemOrderClientAddress.setText(AppUtils.nullToEmpty(orderDetailBean.getAreaName()) + " - " + AppUtils.nullToEmpty(orderDetailBean.getAddress()));
                itemOrderClientAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dh2, 0);
                itemOrderClientAddress2.setText(AppUtils.nullToEmpty(orderDetailBean.getAreaDetailed()));
                itemOrderClientName.setText(AppUtils.formatConsignee(orderDetailBean.getConsignee()) + AppUtils.formatPhone(orderDetailBean.getPhone()));
                leftConnection.setText(R.string.contract_shop);
                rightConnection.setText(R.string.call_customer_title);
                leftText.setText(R.string.to_shop);
                rightText.setText(R.string.to_client);
            }

            //外卖备注显示
            if (!AppUtils.isEmpty(orderDetailBean.getRemarks())) {
                // When the order also has products, showProducts later replaces this text with the
                // remarks alone, without the prefix.
                remarkTV.setVisibility(View.VISIBLE);
                remarkTV.setText(getString(R.string.client_remark) + orderDetailBean.getRemarks());
            }

            itemOrderDetailTotalFee.setText("$" + AppUtils.nullToEmpty(orderDetailBean.getTotalFee().toString()));
            itemOrderDetailOrderNum.setText(AppUtils.nullToEmpty(orderDetailBean.getUid()));
            // An order time of "0" leaves the field blank instead of formatting the epoch.
            itemOrderDetailEstimate.setText(orderDetailBean.getOrderTime().equals("0") ? "" : AppUtils.formatTime(Long.valueOf(orderDetailBean.getOrderTime()), "yyyy-MM-dd HH:mm:ss"));
            itemOrderDetailArrivaltime.setText(AppUtils.formatTime(Long.valueOf(!orderDetailBean.getSysEstimateTime().equals("") ? orderDetailBean.getSysEstimateTime() : "0"), "yyyy-MM-dd HH:mm:ss"));
            // Distances are shown only when the intent carried an origin point; each is the
            // straight-line distance from that point to the client and to the shop.
            if (originLatLng != null) {
                String clientDistance = AppUtils.formatDistance(DistanceUtil.getDistance(originLatLng, AppUtils.toLatLng(Double.valueOf(orderDetailBean.getMapLat()), Double.valueOf(orderDetailBean.getMapLng()))));
                String shopDistance = AppUtils.formatDistance(DistanceUtil.getDistance(originLatLng, AppUtils.toLatLng(Double.valueOf(orderDetailBean.getMchLat()), Double.valueOf(orderDetailBean.getMchLng()))));
                itemOrderShopDistance.setText(shopDistance);
                itemOrderClientDistance.setText(clientDistance);
            }
            updateGrabButton(orderDetailBean);
            // The fine section appears only in complaint style; the date is filled only when the
            // success time is neither null nor 0.
            if (orderStyle == STYLE_COMPLAIN) {
                itemAmerceLayout.setVisibility(View.VISIBLE);
                itemAmercePrice.setText(String.format(getString(R.string.amerce_type), AppUtils.nullToEmpty(orderDetailBean.getComplaintFee())));
                itemAmerceContent.setText(orderDetailBean.getDescription());
                if (orderDetailBean.getSuccessTime() != null && orderDetailBean.getSuccessTime() != 0) {
                    badDate.setText(AppUtils.formatTime(orderDetailBean.getSuccessTime(), "yyyy-MM-dd"));
                }
            }
            // A missing phone hides the client call button but leaves the space it takes.
            if (TextUtils.isEmpty(orderDetailBean.getPhone()) || orderDetailBean.getPhone().length() <= 0) {
                itemConnectionClient1.setVisibility(View.INVISIBLE);
            }
            updateRiderRemarks();
            showProducts(orderDetailBean);
        } catch (Exception e) {

        }
    }

    /**
     * Orders not at status "5" format the customer's expected time, with an empty estimate treated
     * as 0, using a pattern that places resource texts around the date; completed orders format
     * the success time, with null treated as 0.
     */
    private String formatArrivalTime(OrderDetailBean orderDetailBean) {
        String merChantId = AppUtils.nullToEmpty(orderDetailBean.getEstimate());
        if (!orderDetailBean.getStatus().equals("5"))
            return AppUtils.formatTime(Long.valueOf(merChantId.equals("") ? "0" : merChantId), getString(R.string.client_hope) + " MM-dd HH:mm " + getString(R.string.item_express_order_delivery_time));
        else
            return AppUtils.formatTime(orderDetailBean.getSuccessTime() == null ? 0 : orderDetailBean.getSuccessTime(), " MM-dd HH:mm " + getString(R.string.finish));
    }

    /**
     * second counts up from 1, so duration minus second counts down to 0.
     */
    private void updateCountDown(long duration, Long second) throws Exception {
        detailTime.setText((duration - second) + "s");
    }

    private void onCountDownFinished() throws Exception {
        cancelTime();
    }

    public void initShortDialog(List<String> list) {
        // The flag passed to the dialog is true only when the order is both fictitious and has
        // isMacaoPhone set.
        boolean isShowAliyun = orderDetail.isFictitious() && orderDetail.isMacaoPhone();
        // The dialog and its callback are created once; the callback reads orderDetail when a
        // message is sent, so it always uses the current order.
        if (shortDialog == null) {
            shortDialog = new ShortDialog(getcontext());
            shortDialog.setCallback(new ShortDialog.ShortSendListener() {
                @Override
                public void onSend(String text, int alyPost, Dialog dialog) {
                    try {
                        // Fictitious orders go through a confirmation and the presenter instead of
                        // the system SMS app.
                        if (orderDetail.isFictitious()) {
                            confirmSendSms(orderDetail.getId(), text, alyPost, dialog);
                            return;
                        }
                        // Every "+" in the phone becomes "00" before the smsto URI is built, so
                        // "+44" turns into "0044".
                        Uri smsToUri = Uri.parse("smsto:" + AppUtils.nullToEmpty(orderDetail.getPhone()).replaceAll("\\+", "00")); // 发信息给 "xxx"
                        Intent i = new Intent(Intent.ACTION_SENDTO, smsToUri);
                        i.putExtra("sms_body", text);
                        startActivity(i);
                        dialog.dismiss();
                    } catch (Exception e) {
                        ToastUtils.showMessage(getcontext(), e.getMessage());
                    }
                }
            });
        }
        shortDialog.show(list, orderDetail, orderDetail.getStatusColor(), isShowAliyun);
    }


    /**
     * Either button closes both the SMS dialog and this confirmation; only confirm sends the text
     * through the presenter, using the current order's id.
     */
    private void confirmSendSms(String id, String text, int alyPost, Dialog dialog) {
        new Confirm4Dialog(getcontext(), getString(R.string.activity_det_privacy),
            getString(R.string.activity_login_cancel),
            getString(R.string.activity_det_send))
            .setListener(new Confirm4Dialog.OnButtonClickListener() {
                @Override
                public void onConfirm(Object tag, Confirm4Dialog confirmDialog) {
                    dialog.dismiss();
                    confirmDialog.dismiss();
                    presenter.sendOrderMessage(orderDetail.getId(), text, alyPost, dialog);
                }

                @Override
                public void onCancel(Object tag, Confirm4Dialog confirmDialog) {
                    dialog.dismiss();
                    confirmDialog.dismiss();
                }
            }).show();
    }

    /**
     * The check dialog is built once; later calls only change its mode and items. A passed check
     * picks the order up, a failed one raises a confirm dialog with tag "get".
     */
    public void initCheckGoodsDialog(List<OrderDetailBean.OrderItems> data, int mode) {
        if (checkDialog == null) {
            checkDialog = new CheckDialog(getcontext());
            checkDialog.setConfirmListener(new CheckDialog.ConfirmListener2() {
                @Override
                public void onConfirm(boolean passed, Object tag, Dialog dialog) {
                    if (passed) {
                        presenter.pickUpOrder(dialog);
                    } else {
                        showConfirmDialog(getString(R.string.check_hints), "get");
                    }
                }

            });
        }
        checkDialog.setConfirmMode(mode);
        checkDialog.show(data, null, orderDetail.getStatusColor());
    }


    public void showExceptionDialog() {
        if (exceptionDialog == null) {
            exceptionDialog = new ExceptionDialog(this, new ExceptionDialog.OnSubmitListener() {
                @Override
                public void onSubmit(String reason, Dialog dialog) {
                    presenter.enqueueReportException(reason);
                }
            });
        }
        exceptionDialog.show();
    }

    /**
     * Built once with the first message and tag; every later call refreshes content through
     * updateContent before showing. The listener branches on the tag text: "snatch" grabs, "get"
     * picks up, "finish" only closes, "arrivalPoint" reports arrival. If the dialog's tag is not
     * an OrderDetailBean nothing happens and the dialog stays open, and unknown texts are ignored.
     */
    public void initConfirmDialog(String egg, String tag) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getcontext(), egg, tag, orderDetail);
            confirmDialog.setListener(new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Object tag, String txt) {
                    switch (txt) {
                        case "snatch":
                            if (tag instanceof OrderDetailBean) {
                                presenter.grabOrder();
                                confirmDialog.dismiss();
                            }
                            break;
                        case "get"://待取货
                            if (tag instanceof OrderDetailBean) {
                                // checkDialog must already exist here; it is created in
                                // initCheckGoodsDialog.
                                presenter.pickUpOrder(checkDialog.getDialog());
                                confirmDialog.dismiss();
                            }
                            break;
                        case "finish":
                            if (tag instanceof OrderDetailBean) {
                                confirmDialog.dismiss();
                            }
                            break;
                        case "arrivalPoint":
                            if (tag instanceof OrderDetailBean) {
                                presenter.enqueueLocationOrderAlt();
                                confirmDialog.dismiss();
                            }
                            break;
                    }
                }
            });
        }
        confirmDialog.updateContent(egg, tag, orderDetail);
        confirmDialog.show();
    }


    /**
     * Appends the items past the first maxProductsShown and hides the expand control; with 5 items
     * it adds items 3 and 4. With 3 or fewer items nothing happens.
     */
    public void showMoreProducts(OrderDetailBean orderDetailBean) {
        if (orderDetailBean.getOrderItems() != null && orderDetailBean.getOrderItems().size() - maxProductsShown > 0) {
            for (int i = maxProductsShown; i < orderDetailBean.getOrderItems().size(); i++) {
                OrderDetailBean.OrderItems goods = orderDetailBean.getOrderItems().get(i);
                View productItem = LayoutInflater.from(this).inflate(R.layout.item_products_item, null, false);
                TextView name = productItem.findViewById(R.id.item_products_item_name);
                name.setText(goods.getProductName());
                TextView count = productItem.findViewById(R.id.item_products_item_count);
                count.setText("x" + goods.getItemCount());
                TextView price = productItem.findViewById(R.id.item_products_item_price);
                price.setText("$" + goods.getTotalAmount());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.sw_9dp);
                productsProductsLayout.addView(productItem, lp);
            }
            showMore.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the product list from scratch and shows at most maxProductsShown rows, leaving the
     * method through return at that index. An order without items leaves the section as it was.
     */
    private void showProducts(OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null) {
            return;
        }


        List<OrderDetailBean.OrderItems> data = orderDetailBean.getOrderItems();
        if (data != null && data.size() > 0) {
            productsLayout.setVisibility(View.VISIBLE);
            // The count in the title comes from getGoodsNum, not from the size of the item list.
            productsCountTv.setText(getString(R.string.detail_shop) + "(" + orderDetailBean.getGoodsNum() + ")");
            int i;
            // The expand control is shown only when there are more items than maxProductsShown.
            if (data != null && data.size() > 0 && data.size() > maxProductsShown) {
                showMore.setVisibility(View.VISIBLE);
            }
            subPriceTv.setText(orderDetailBean.getSubtotal());
            if (!AppUtils.isEmpty(orderDetailBean.getRemarks())) {
                remarkTV.setVisibility(View.VISIBLE);
                remarkTV.setText(orderDetailBean.getRemarks());
            }
            productsProductsLayout.removeAllViews();
            for (i = 0; i < data.size(); i++) {
                OrderDetailBean.OrderItems goods = data.get(i);
                if (i >= maxProductsShown) {
                    return;
                }

                View productItem = LayoutInflater.from(this).inflate(R.layout.item_products_item, null, false);
                TextView name = productItem.findViewById(R.id.item_products_item_name);
                name.setText(goods.getProductName());
                TextView count = productItem.findViewById(R.id.item_products_item_count);
                count.setText("x" + goods.getItemCount());
                TextView price = productItem.findViewById(R.id.item_products_item_price);
                price.setText("$" + goods.getTotalAmount());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.sw_9dp);
                productsProductsLayout.addView(productItem, lp);
            }
        }

    }

    /**
     * 设置未读消息数量
     *
     * @param unreadCount
     */
    @Override
    public void setUnreadCount(int unreadCount) {
        // Only a positive count shows a badge; zero or a negative count leaves the badge as it is,
        // and any badge error is swallowed.
        if (unreadCount > 0) {
            try {
                lineLayout.showTextBadge("" + unreadCount);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns this activity, which callers use both as a Context and to start activities for a
     * result.
     */
    @Override
    public Activity getcontext() {
        return this;
    }

}
