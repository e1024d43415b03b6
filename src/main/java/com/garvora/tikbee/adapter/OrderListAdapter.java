/*
 * Binds rider order records into RecyclerView rows inflated from a single item layout, using a
 * binding mode chosen at construction. onBindViewHolder fills the parts both modes share, then
 * hands off to bindFullItem for mode 1 or bindCompactItem for mode 2; any other mode binds only
 * the shared parts. The full binding sets buttons, colors and time hints from the order's status
 * and type strings. It relies on two pieces of adapter state set from outside: currentLocation,
 * stored by updateNearbyData or addNearbyData, and serverTime, stored by setServerTime. Most taps
 * are debounced through AppUtils.isFastClick and forwarded to the one OrderActionListener given to
 * setListener.
 */
package com.garvora.tikbee.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;
import com.garvora.tikbee.adapter.Base.OnItemSelectedListener;
import com.garvora.tikbee.bean.OrderBean;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.LogUtils;

import java.util.List;

/**
 * Rows are indexed from the data list kept by DataListAdapter, one RiderOrderVOS per row; the
 * adapter adds the per-row binding, the click forwarding and the shared location and time state.
 */
public class OrderListAdapter extends DataListAdapter<OrderBean.RiderOrderVOS, OrderListAdapter.OrderViewHolder> {

    private String timeFormat;
    /**
     * Receives every forwarded row action. While it is null, taps still pass their debounce check
     * and then do nothing.
     */
    OrderActionListener listener9;
    /**
     * Rider position used for the distance texts in bindFullItem and passed along with detail and
     * navigate taps. It stays null until updateNearbyData or addNearbyData supplies one, and while
     * null the distance texts keep whatever they last showed.
     */
    private LatLng currentLocation;
    /**
     * Boxed, but the constructor always gives it false and setShowGoodsButton only takes a
     * primitive, so the unboxing in bindFullItem never sees null.
     */
    private Boolean showGoodsButton;
    /**
     * Chooses the label of the finished-order button on status '5' rows, and only matters while
     * showGoodsButton is on.
     */
    private Boolean finishHitEnabled;
    /**
     * Reference 'now' for the time hints. It is 0 until setServerTime runs, and that method's
     * fallback is seconds since the epoch, so differences against it are divided by 60 to get
     * minutes.
     */
    private long serverTime;
    public boolean showHint;
    /**
     * Refresh button that stopRefreshAnimation re-enables. While it is null, isRefreshEnabled
     * reports true and stopping does nothing.
     */
    private ImageView refreshView;
    /**
     * 1 selects bindFullItem and 2 selects bindCompactItem. Any other value binds only the remark,
     * region and click parts in onBindViewHolder.
     */
    private int mode;

    /**
     * finishHitEnabled is first reset to false and then overwritten with the argument, so the
     * parameter is what stays. showGoodsButton starts false until setShowGoodsButton turns it on.
     */
    public OrderListAdapter(List<OrderBean.RiderOrderVOS> data, Context context, int mode, boolean showHint,  boolean finishHitEnabled) {
        super(data, context);
        this.showGoodsButton = false;
        this.finishHitEnabled = false;
        this.mode = mode;
        this.timeFormat = " MM-dd HH:mm ";
        this.showHint = showHint;
        this.finishHitEnabled = finishHitEnabled;
    }
    /**
     * Forwards a tap on the return-confirm button with the order and position captured when the
     * row was last bound. A tap inside the fast-click window is dropped before the listener is
     * checked.
     */
    private void onReturnConfirm(OrderBean.RiderOrderVOS order, int position, View view) {
        if (AppUtils.isFastClick()) {
            return;
        }
        if (listener9 != null) {
            listener9.onReturnConfirm(order, position);
        }
    }
    /**
     * Bound to the customer region text in onBindViewHolder. Unlike the other row actions it has
     * no fast-click check, so each rapid tap reaches onAddressDetailClick.
     */
    private void  onRowClick(OrderBean.RiderOrderVOS order, int position, View view) {
        if (listener9 != null) {
            listener9.onAddressDetailClick(order, position);
        }
    }
    /**
     * Writes the deadline hint for a row by comparing the order's estimated time with serverTime,
     * or with the success time for finished orders. Red text means late and blue means time left.
     * Both texts pass the formatted estimate and a whole-minute count to a format string resource.
     */
    private void updateTimeHint(OrderBean.RiderOrderVOS order, TextView timeHint) {
        // This value is subtracted directly from serverTime, so both must use the same unit for
        // the minute counts below to be right.
        long estimateMills = Long.valueOf(order.getSysEstimateTime());
        // Only status strings '1' to '6' match a case. Any other value leaves the hint's
        // visibility and text as the recycled view last had them.
        switch (order.getStatus()) {
            case "1":
                timeHint.setVisibility(View.GONE);
                break;
            case "2":
            case "3":
            case "4":
            case "6":
                timeHint.setVisibility(View.VISIBLE);
                // A positive difference means the estimate has already passed. For example,
                // serverTime 1000 and estimate 820 give 180, which is shown as 3 minutes overdue.
                long mills = serverTime - estimateMills;
                String count;
                if (mills > 0) {
                    // Only a difference of two minutes or more is counted. 150 / 60 = 2 shows '2',
                    // but 90 / 60 and 119 / 60 both give 1, which is not above 1, so they show
                    // '0'.
                    if (mills / 60 > 1) {
                        count = Integer.valueOf((int) (mills / 60)).toString();
                    } else {
                        count = "0";
                    }
                    timeHint.setTextColor(Color.parseColor("#E4002D"));
                    timeHint.setText(String.format(context.getString(R.string.hint_time_2), AppUtils.formatTime(estimateMills, "MM-dd HH:mm"), count));
                } else {
                    // Reached when the estimate is still ahead or exactly equal to serverTime, so
                    // the remaining time is the estimate minus now, and an exact match shows '0'.
                    mills = estimateMills - serverTime;
                    if (mills / 60 > 1) {
                        count = Integer.valueOf((int) (mills / 60)).toString();
                    } else {
                        count = "0";
                    }
                    timeHint.setTextColor(Color.parseColor("#2F86FE"));
                    timeHint.setText(String.format(context.getString(R.string.hint_time_1), AppUtils.formatTime(estimateMills, "MM-dd HH:mm"), count));
                }
                break;
            // Finished orders ignore serverTime and measure how late the finish was against the
            // estimate.
            case "5":
                long successTime = Long.valueOf(order.getSuccessTime());
                mills = successTime - estimateMills;
                LogUtils.d("count", mills + " " + successTime + "-" + estimateMills);
                // For example, estimate 600 and success 780 give 180, so a 3-minute delay is shown
                // at the success time. A zero estimate or zero success time hides the hint however
                // large the difference, as does a delay under two minutes.
                if (mills / 60 > 1 && !(estimateMills == 0) && !(successTime == 0)) {

                    String count9 = Integer.valueOf((int) (mills / 60)).toString();
                    timeHint.setVisibility(View.VISIBLE);
                    timeHint.setTextColor(Color.parseColor("#E4002D"));
                    timeHint.setText(String.format(context.getString(R.string.hint_time_3), AppUtils.formatTime(successTime, "MM-dd HH:mm"), count9));
                } else {
                    timeHint.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Builds the arrival line in a single formatTime call by passing a pattern that wraps ' MM-dd
     * HH:mm ' with localized text, so the date and the words come out together.
     */
    private String buildTimeText(OrderBean.RiderOrderVOS order) {
        // An empty delivery time is replaced by "0" below before conversion, so such a row formats
        // time 0 instead of failing.
        String timeText = AppUtils.safeText(order.getDeliveryTime());
        String timeFormat;
        String replyText;
        // Every status other than '5', including unknown ones, shows the customer's hoped-for
        // delivery time. Status '5' shows the finish time instead.
        if (!order.getStatus().equals("5")) {
            replyText = context.getString(R.string.client_hope) + " MM-dd HH:mm " + context.getString(R.string.item_express_order_delivery_time);
            timeFormat = AppUtils.formatTime(Long.valueOf(timeText.equals("") ? "0" : timeText).longValue(), replyText);
        } else {
            replyText = " MM-dd HH:mm " + context.getString(R.string.finish);
            // A missing success time becomes 0 so formatTime still receives a number.
            Long time = order.getSuccessTime() == null ? 0 : order.getSuccessTime();
            timeFormat = AppUtils.formatTime(time, replyText);
        }
        return timeFormat;
    }

    /**
     * Compact binding hides the button bars, grab button, inner pickup code block and red bag. It
     * sets both distance texts INVISIBLE so they keep their space. It then fills only the type
     * label, order id, time, price and addresses, and never reads currentLocation or serverTime.
     */
    private void bindCompactItem(OrderBean.RiderOrderVOS order, OrderViewHolder vh) {
        vh.threeButtonLayout.setVisibility(View.GONE);
        vh.grabButton.setVisibility(View.GONE);
        vh.pickupCodeInnerLayout.setVisibility(View.GONE);
        vh.shopDistance.setVisibility(View.INVISIBLE);
        vh.clientDistance.setVisibility(View.INVISIBLE);
        vh.redBagLayout.setVisibility(View.GONE);
        vh.setTypeLabel(order);
        vh.orderIdText.setText(context.getString(R.string.item_order_num) +  AppUtils.safeText(order.getOrderId()));
        vh.arrivalTime.setText(buildTimeText(order));
        // getAmount() is turned into a string before safeText sees it, so a null amount throws
        // here and onBindViewHolder's catch stops the rest of this row's binding.
        vh.priceText.setText(AppUtils.safeText(order.getAmount().toString()));
        vh.shopName.setText(AppUtils.safeText(order.getMerchantName()));
        vh.shopAddress.setText(AppUtils.safeText(order.getMerchantAddress()));
        vh.clientAddress.setText(AppUtils.safeText(order.getAreaName()) + " - " + AppUtils.safeText(order.getReceiverAddress()));
    }
    /**
     * Fills every part of a full row inside one try block whose catch does nothing. The first
     * exception, such as a null phone or a missing coordinate or time, ends the bind, and the
     * views not yet set keep what the recycled holder showed before.
     */
    @SuppressLint("StringFormatInvalid")
    private void bindFullItem(OrderBean.RiderOrderVOS order, OrderViewHolder vh) {
        try {
            // Distances are refreshed only when a rider position is known. Each coordinate goes
            // through Double.valueOf, so a missing coordinate throws here before anything else is
            // set.
            if (currentLocation != null) {
                String receiverDistance = AppUtils.formatDistance(DistanceUtil.getDistance(currentLocation,
                        AppUtils.toLatLng(Double.valueOf(order.getReceiverLatitude()), Double.valueOf(order.getReceiverLongitude()))));
                String merchantDistance = AppUtils.formatDistance(DistanceUtil.getDistance(currentLocation,
                        AppUtils.toLatLng(Double.valueOf(order.getMerchantLatitude()), Double.valueOf(order.getMerchantLongitude()))));
                vh.shopDistance.setText(AppUtils.safeText(merchantDistance));
                vh.clientDistance.setText(AppUtils.safeText(receiverDistance));
            }
            // Shown only for type '6' orders, though onBindViewHolder has already set its text and
            // colors from checkStatus.
            vh.remarkStatusText.setVisibility(order.getType().equals("6") ? View.VISIBLE : View.GONE);
            vh.setTypeLabel(order);
            // Used without a null check, so an order with no receiver phone ends the bind at the
            // contains call.
            String recePhone = order.getReceiverPhone();
            // numbers already containing '*' are shown as they are
            if (!recePhone.contains("*")) {
                // Numbers carrying a +853 or +852 prefix go through the area-code formatter and
                // all others through the plain formatter.
                if (recePhone.contains("+853") || recePhone.contains("+852")) {
                    recePhone = AppUtils.formatAreaCodePhone(recePhone);
                } else {
                    recePhone = AppUtils.formatPhone(recePhone);
                }
            }

            // Type '5' rows swap the two address blocks. The customer's area, address, name and
            // phone appear in the upper (shop) fields, the merchant appears in the lower (client)
            // fields, and the client name is emptied.
            if (!order.getType().equals("5")) {
                vh.shopName.setText(AppUtils.safeText(order.getMerchantName()));
                vh.shopAddress.setText(AppUtils.safeText(order.getMerchantAddress()));
                vh.clientName.setText(AppUtils.safeText(AppUtils.formatName(order.getReceiverName()))+recePhone);
                vh.clientAddress.setText(AppUtils.safeText(order.getAreaName()) + " - " + AppUtils.safeText(order.getReceiverAddress()));
                vh.clientAddressDetail.setText(AppUtils.safeText(order.getAreaDetailed()));
            } else {
                vh.shopName.setText(AppUtils.safeText(order.getAreaName()) + " - " + AppUtils.safeText(order.getReceiverAddress()));
                vh.shopAddress.setText(AppUtils.safeText(order.getAreaDetailed()) + "\n" + AppUtils.formatName(order.getReceiverName()) + recePhone);
                vh.clientName.setText("");
                vh.clientAddress.setText(AppUtils.safeText(order.getMerchantName()));
                vh.clientAddressDetail.setText(AppUtils.safeText(order.getMerchantAddress()));
            }
            // urgeFlag is a boxed Boolean, and null counts as not urgent.
            vh.urgentView.setVisibility(order.getUrgeFlag() != null && order.getUrgeFlag() ? View.VISIBLE : View.GONE);
            // Only cancel types '2' and '3' open the return panel, each with its own hint and
            // button text. Every other value, empty or not, hides it so a recycled row does not
            // keep an old panel.
            if (!AppUtils.isEmpty(order.getCancelType())) {
                switch (order.getCancelType()) {
                    case "2":
                        vh.returnLayout.setVisibility(View.VISIBLE);
                        vh.returnReasonHint.setText(R.string.return_reason_hint_1);
                        vh.returnConfirmButton.setText(R.string.return_confirm_1);
                        break;
                    case "3":
                        vh.returnLayout.setVisibility(View.VISIBLE);
                        vh.returnReasonHint.setText(R.string.return_reason_hint_2);
                        vh.returnConfirmButton.setText(R.string.return_confirm_2);
                        break;
                    default:
                        vh.returnLayout.setVisibility(View.GONE);
                }
            } else {
                vh.returnLayout.setVisibility(View.GONE);
            }

            // A row with no status gets the default layout, its time, price, tip and pickup code,
            // and then returns early. Time hint, status-button styling and the unread badge are
            // left untouched for it.
            if (order.getStatus() == null || TextUtils.isEmpty(order.getStatus())) {
                vh.showDefaultState();
                vh.arrivalTime.setText(buildTimeText(order));
                vh.priceText.setText(AppUtils.safeText(order.getAmount().toString()));
                // The tip rule text takes the tip fee and the delivery time's hour and minute as
                // its two format arguments.
                if (order.isHasTip()) {
                    vh.redBagLayout.setVisibility(View.VISIBLE);
                    vh.redRuleText.setText(String.format(context.getString(R.string.get_red_rule), AppUtils.safeText(order.getTipFee()),
                            AppUtils.formatTime(Long.valueOf(order.getDeliveryTime()).longValue(), "HH:mm")));
                }
                vh.pickupCode.setText(AppUtils.safeText(order.getPickupCode()));
                String text = context.getString(R.string.item_order_num) + " " + order.getOrderId();
                vh.orderIdText.setText(text);

                if (order.getMerchantPhone() == null || order.getMerchantPhone().length() <= 0) {
                    vh.clientPhoneButton.setVisibility(View.INVISIBLE);
                }
                return;
            }
            // Read before the status switch so the tip text below can reuse it. A delivery time
            // that cannot become a Long ends the bind before any status styling.
            Long deliveryTime = Long.valueOf(order.getDeliveryTime());
            vh.arrivalTime.setText(buildTimeText(order));
            // The hint is computed first, and the switch below may then override its visibility.
            // For example, status '1' hides it again.
            updateTimeHint(order, vh.timeHint);
            vh.priceText.setText(AppUtils.safeText(order.getAmount().toString()));
            vh.pickupCode.setText(AppUtils.safeText(order.getPickupCode()));
            vh.orderIdText.setText(context.getString(R.string.item_order_num) + " " + AppUtils.safeText(order.getOrderId()));

            // Each status picks a layout and a status-button look. '1' shows the grab button with
            // the shipping plan text. '2', '3', '4' and '6' show the button bar with a step label
            // and colors. '5' runs two layout helpers and may add the goods button.
            switch (order.getStatus()) {
                case "1":
                    vh.showGrabState(order.getShippingPlanTypeDesc());
                    vh.timeHint.setVisibility(View.GONE);
                    break;
                case "3":
                    // At status '3', type '6' orders get the pick_up label and their own
                    // background, and every other type gets check_goods.
                    if (order.getType().equals("6")) {
                        vh.showArrivalState(R.string.pick_up);
                        vh.statusButton.setBackgroundResource(R.drawable.shape_100_5b_42);
                    } else {
                        vh.showArrivalState(R.string.check_goods);
                        vh.statusButton.setBackgroundResource(R.drawable.shape_100_fe_f8);
                    }
                    vh.statusButton.setTextColor(Color.parseColor("#FFFFFF"));
                    vh.timeHint.setVisibility(View.VISIBLE);
                    break;
                case "6":
                    vh.showArrivalState(R.string.delivery_success);
                    vh.statusButton.setBackgroundResource(R.drawable.shape_100_0a_06);
                    vh.statusButton.setTextColor(Color.parseColor("#1A1A1A"));
                    vh.timeHint.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    // The order of the two calls matters. showGrabButton(true) shows and enables
                    // the grab button, then showArrivalState hides it again and shows the button
                    // bar and inner pickup code, so the bar is what the finished row ends with.
                    vh.showGrabButton(true);
                    vh.showArrivalState( R.string.delivery_success);
                    // Without showGoodsButton the status button keeps whatever visibility it
                    // already had. With it, the button becomes the finished-order action or the
                    // goods action depending on finishHitEnabled.
                    if (showGoodsButton) {
                        vh.statusButton.setVisibility(View.VISIBLE);
                        vh.statusButton.setText(finishHitEnabled ? context.getString(R.string.order_finish_hit) : "查看商品");
                        vh.statusButton.setTextColor(Color.parseColor("#71768C"));
                        vh.statusButton.setBackgroundResource(R.drawable.bg_100_1_71768c);
                    }
                    break;
                case "4":
                    vh.showArrivalState(R.string.arrival_point);
                    vh.statusButton.setBackgroundResource(R.drawable.shape_100_ffb600_ff7000);
                    vh.statusButton.setTextColor(Color.parseColor("#FFFFFF"));
                    vh.timeHint.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    vh.showArrivalState(R.string.report_shop);
                    vh.statusButton.setBackgroundResource(R.drawable.shape_100_ff_fe);
                    vh.statusButton.setTextColor(Color.parseColor("#FFFFFF"));
                    vh.timeHint.setVisibility(View.VISIBLE);
            }
            // Tip rows reuse the delivery time read above as the deadline shown in get_red_rule.
            if (order.isHasTip()) {
                vh.redBagLayout.setVisibility(View.VISIBLE);
                vh.redRuleText.setText(String.format(context.getString(R.string.get_red_rule), AppUtils.safeText(order.getTipFee()),
                        AppUtils.formatTime(deliveryTime, "HH:mm")));
            }

            // A count of 0 or less hides the badge, and 3 shows the text '3'.
            if (order.getUnreadCount() > 0) {
                vh.clientLineBadge.showTextBadge(order.getUnreadCount() + "");
            } else {
                vh.clientLineBadge.hiddenBadge();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Re-enables the refresh button and stops its rotation. It does nothing while refreshView is
     * null.
     */
    public void stopRefreshAnimation() {
        if (refreshView != null) {
            refreshView.setEnabled(true);
            refreshView.clearAnimation();
        }
    }

    /**
     * Exposes the list that onBindViewHolder indexes by position.
     */
    @Override
    public List<OrderBean.RiderOrderVOS> getData() {
        return data;
    }

    /**
     * Tells callers whether a new refresh may start: true when there is no refresh view, otherwise
     * the button's enabled flag.
     */
    public boolean isRefreshEnabled() {
        if (refreshView == null) {
            return true;
        } else {
            return refreshView.isEnabled();
        }
    }

    /**
     * Binds in a fixed order: per-bind click handlers, the remark and check-status panels, region
     * descriptions, and then the mode-specific binding. Any exception is logged with the position,
     * and the row is left as far as it got.
     */
    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, final int position) {
        try {
            final OrderBean.RiderOrderVOS order = data.get(position);
            // The holder's fixed click handlers read this field, so it must be set before anything
            // below can throw.
            holder.order = order;
            // These two handlers are replaced on every bind because they capture order and
            // position. The captured position stays as it was until the row is bound again.
            holder.clientAddressDesc.setOnClickListener(v -> onRowClick(order, position, v));
            holder.returnConfirmButton.setOnClickListener(v -> onReturnConfirm(order, position, v));

            // The remark block is hidden when the order has no user remarks, and its text is still
            // set so a later visible bind is not stale.
            holder.remarkInnerLayout.setVisibility(AppUtils.isEmpty(order.getUserRemarks()) ? View.GONE : View.VISIBLE);
            holder.remarkText.setText(AppUtils.safeText(order.getUserRemarks()));

            // Only goodsTypes '1' shows the special icon; null or any other value hides it.
            if (order.getGoodsTypes() != null && order.getGoodsTypes().equals("1")) {
                holder.specialIcon.setVisibility(View.VISIBLE);
            } else {
                holder.specialIcon.setVisibility(View.GONE);
            }
            // A non-empty checkStatus shows the status strip. '2' shows the pack time in green
            // with one icon, and any other value shows a fixed blue message with another icon.
            holder.remarkLayout.setVisibility(AppUtils.isEmpty(order.getCheckStatus()) ? View.GONE : View.VISIBLE);
            if (!AppUtils.isEmpty(order.getCheckStatus())) {
                if (order.getCheckStatus().equals("2")) {
                    String packTime = String.format(context.getString(R.string.order_statue), AppUtils.safeText(order.getPackTime()));
                    holder.remarkStatusText.setText(packTime);
                    holder.remarkStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ycc, 0, 0, 0);
                    holder.remarkLayout.setBackgroundResource(R.drawable.shape_0_e8f7e8);
                    holder.remarkStatusText.setTextColor((context.getColor(R.color.color_11b111)));
                } else {
                    holder.remarkLayout.setBackgroundResource(R.drawable.shape_0_eef5ff);
                    holder.remarkStatusText.setTextColor((context.getColor(R.color.color_008df6)));
                    holder.remarkStatusText.setText(context.getString(R.string.order_statue2));
                    holder.remarkStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.wcc, 0, 0, 0);
                }
            }

            // Each region description is hidden when its name is empty, so the customer region tap
            // target only appears when there is text.
            holder.shopDesc.setVisibility(AppUtils.isEmpty(order.getMchRegionName()) ? View.GONE : View.VISIBLE);
            holder.clientAddressDesc.setVisibility(AppUtils.isEmpty(order.getUserRegionName()) ? View.GONE : View.VISIBLE);
            holder.shopDesc.setText(AppUtils.safeText(order.getMchRegionName()));
            holder.clientAddressDesc.setText(AppUtils.safeText(order.getUserRegionName()));
            switch (mode) {
                case 1:
                    bindFullItem(order, holder);
                    break;
                case 2:
                    bindCompactItem(order, holder);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.d("OrderListAdapter", "bind failed at " + position + ": " + e);
        }
    }

    /**
     * Every row inflates item_order with attachToRoot false so the RecyclerView attaches the view
     * itself; viewType is not consulted.
     */
    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new OrderViewHolder(view);
    }

    /**
     * Replaces the list and the rider position together. The position is stored before the list
     * changes so any rebind that follows sees the new distances.
     */
    public void updateNearbyData(List<OrderBean.RiderOrderVOS> data, LatLng curr) {
        currentLocation = curr;
        super.setData(data);
    }

    /**
     * Appends a page of orders and updates the rider position, which then applies to every row
     * bound afterwards, not just the new ones.
     */
    public void addNearbyData(List<OrderBean.RiderOrderVOS> data, LatLng curr) {
        currentLocation = curr;
        super.addData(data);

    }
    /**
     * Stores a positive numeric string as is, so '5000' becomes 5000. An empty string or a value
     * of zero or less falls back to the device clock in seconds, as '0' does. A non-numeric string
     * throws NumberFormatException out of Long.valueOf and leaves the previous serverTime in
     * place.
     */
    public void setServerTime(String serverTime) {
        if (!TextUtils.isEmpty(serverTime) && Long.valueOf(serverTime) != null && Long.valueOf(serverTime) > 0){
            this.serverTime = Long.valueOf(serverTime);
        }else {
            this.serverTime  = System.currentTimeMillis() / 1000;
        }
    }

    /**
     * Replaces any earlier listener, and the holders read it at tap time, so already-bound rows
     * use the new one without rebinding.
     */
    public void setListener(OrderActionListener listener) {
        this.listener9 = listener;
    }

    /**
     * Takes effect the next time a status '5' row is bound.
     */
    public void setShowGoodsButton(boolean value) {
        showGoodsButton = value;
    }

    /**
     * Callbacks for every row action. onItemSelected comes from OnItemSelectedListener and fires
     * right after onDetailClick on a row tap.
     */
    public interface OrderActionListener extends OnItemSelectedListener {

        /**
         * Row taps pass -1 here instead of the adapter position, along with the current rider
         * position.
         */
        void onDetailClick(Object obj, int position, LatLng myLoc);

        void onNavigate(OrderBean.RiderOrderVOS order, LatLng myLoc);

        void onGrabOrder(OrderBean.RiderOrderVOS order);

        /**
         * The second argument is 0 for a tap on the shop name and 1 for a tap on the client
         * address, not an adapter position.
         */
        void onAddressClick(OrderBean.RiderOrderVOS order, int position);

        void onAddressDetailClick(OrderBean.RiderOrderVOS order, int position);

        void onReturnConfirm(OrderBean.RiderOrderVOS order, int position);

        void onCallClient(OrderBean.RiderOrderVOS order);

        void onCallShop(OrderBean.RiderOrderVOS order);

        /**
         * Called by the footer refresh button after it has disabled itself and started spinning.
         */
        void onRefresh();
        void onOpenChat(OrderBean.RiderOrderVOS order);

    }

    /**
     * Looks up every view of item_order once and wires the click handlers that do not depend on
     * position. The handlers read order, listener9 and currentLocation at tap time rather than at
     * construction.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        ImageView specialIcon;
        View urgentView;
        TextView returnConfirmButton;
        TextView returnReasonHint;
        View returnLayout;
        TextView arrivalTime;
        TextView statusLabel;
        View redBagLayout;
        TextView priceText;
        TextView shopDistance;
        TextView clientDistance;
        TextView shopName;
        TextView shopAddress;
        TextView clientName;
        TextView clientAddress;
        TextView clientAddressDetail;
        View pickupCodeLayout;
        TextView pickupCode;
        TextView orderIdText;
        View shopPhoneButton;
        View clientPhoneButton;
        TextView statusButton;

        TextView grabButton;
        View threeButtonLayout;
        TextView redRuleText;
        View pickupCodeInnerLayout;
        TextView timeHint;
        TextView remarkText;
        TextView remarkStatusText;
        View remarkInnerLayout;
        TextView shopDesc;
        TextView clientAddressDesc;
        View remarkLayout;
        BGABadgeLinearLayout clientLineBadge;

        /**
         * Set by onBindViewHolder. A tap that arrives before the first bind forwards null.
         */
        OrderBean.RiderOrderVOS order;

        public OrderViewHolder(View itemView) {
            super(itemView);
            specialIcon = itemView.findViewById(R.id.item_order_special);
            urgentView = itemView.findViewById(R.id.item_order_urgent);
            returnConfirmButton = itemView.findViewById(R.id.item_order_return_confirm);
            returnReasonHint = itemView.findViewById(R.id.item_order_return_reason);
            returnLayout = itemView.findViewById(R.id.item_order_return_layout);
            arrivalTime = itemView.findViewById(R.id.item_order_arrival_time);
            statusLabel = itemView.findViewById(R.id.item_order_status);
            redBagLayout = itemView.findViewById(R.id.item_order_red_bag_layout);
            priceText = itemView.findViewById(R.id.item_order_price);
            shopDistance = itemView.findViewById(R.id.item_order_shop_distance);
            clientDistance = itemView.findViewById(R.id.item_order_client_distance);
            shopName = itemView.findViewById(R.id.item_order_shop_name);
            shopAddress = itemView.findViewById(R.id.item_order_shop_address);
            clientAddress = itemView.findViewById(R.id.item_order_client_address);
            clientAddressDetail = itemView.findViewById(R.id.item_order_client_address_2);
            clientName = itemView.findViewById(R.id.item_order_client_name);
            pickupCodeLayout = itemView.findViewById(R.id.item_order_getcode_layout);
            pickupCode = itemView.findViewById(R.id.item_order_get_code);
            orderIdText = itemView.findViewById(R.id.item_order_order_id);
            shopPhoneButton = itemView.findViewById(R.id.item_order_shop_tel);
            clientPhoneButton = itemView.findViewById(R.id.item_order_client_tel);
            statusButton = itemView.findViewById(R.id.item_order_change_status);
            grabButton = itemView.findViewById(R.id.item_order_grab);
            threeButtonLayout = itemView.findViewById(R.id.item_order_three_button_layout);
            redRuleText = itemView.findViewById(R.id.item_order_red_rule);
            pickupCodeInnerLayout = itemView.findViewById(R.id.item_order_get_code_inside_layout);
            timeHint = itemView.findViewById(R.id.item_order_time_hint);
            remarkText = itemView.findViewById(R.id.item_order_remake);
            remarkInnerLayout = itemView.findViewById(R.id.item_order_remake_inside_layout);
            remarkStatusText = itemView.findViewById(R.id.item_order_remake_statue);
            remarkLayout = itemView.findViewById(R.id.item_order_remake_ll);
            shopDesc = itemView.findViewById(R.id.item_order_shop_desc);
            clientAddressDesc = itemView.findViewById(R.id.item_order_shop_desc2);
            clientLineBadge = itemView.findViewById(R.id.item_order_client_line);

            // These handlers are attached once per holder. Only clientAddressDesc and
            // returnConfirmButton get new handlers on each bind.
            itemView.setOnClickListener(view -> onOrderClick(view));
            grabButton.setOnClickListener(view -> onGrabClick(view));
            statusButton.setOnClickListener(view -> onStatusClick(view));
            shopPhoneButton.setOnClickListener(view -> onShopPhoneClick(view));
            clientPhoneButton.setOnClickListener(view -> onClientPhoneClick(view));
            // The badge starts hidden. bindFullItem shows the unread count for rows that have a
            // status.
            clientLineBadge.hiddenBadge();
            clientLineBadge.setOnClickListener(view -> onBadgeClick(view));
            shopName.setOnClickListener(view -> onShopNameClick(view));
            clientAddress.setOnClickListener(view -> onClientAddressClick(view));
        }
        /**
         * Sends both a detail request with the rider position and an item selection, each with -1
         * as the position.
         */
        private void onOrderClick(View view) {
            if (AppUtils.isFastClick()) {
                return;
            }
            if (listener9 != null) {
                listener9.onDetailClick(order, -1,  currentLocation);
                listener9.onItemSelected(order, -1);
            }
        }

        private void onGrabClick(View view) {
            if (AppUtils.isFastClick()) {
                return;
            }
            if (listener9 != null) {
                listener9.onGrabOrder(order);
            }
        }

        /**
         * The status button always asks for navigation, whatever text the row's status gave it.
         */
        private void onStatusClick(View view) {
            if (AppUtils.isFastClick()) {
                return;
            }
            if (listener9 != null) {
                listener9.onNavigate(order, currentLocation);
            }
        }
    ////店铺电话
        private void onShopPhoneClick(View view) {
            if (AppUtils.isFastClick()) {
                return;
            }
            if (listener9 != null) {
                listener9.onCallShop(order);
            }
        }
        ///客户电话
        private void onClientPhoneClick(View view) {
            if (AppUtils.isFastClick()) {
                return;
            }
            if (listener9 != null) {
                listener9.onCallClient(order);
            }
        }
        ///点击聊天
        private void onBadgeClick(View view) {
            if (AppUtils.isFastClick()) {
                return;
            }
            if (listener9 != null) {

                listener9.onOpenChat(order);
            }
        }
        //点击店铺地址
        private void onShopNameClick(View view) {
            if (AppUtils.isFastClick()) {
                return;
            }
            if (listener9 != null) {
                listener9.onAddressClick(order,0);
            }
        }
        ///点击客户位置
        private void onClientAddressClick(View view) {
            if (AppUtils.isFastClick()) {
                return;
            }
            if (listener9 != null) {
                listener9.onAddressClick(order,1);
            }
        }
        /**
         * orderType 2 overrides the type string and returns early. Type '3' sets only the text, so
         * its color and background stay from the recycled row, and unknown types leave the label
         * untouched.
         */
        public void setTypeLabel(OrderBean.RiderOrderVOS order) {
            String type = order.getType();
            if (order.getOrderType() == 2) {
                statusLabel.setText(R.string.express_collect);
                statusLabel.setTextColor(Color.parseColor("#FFFFFF"));
                statusLabel.setBackgroundResource(R.drawable.shape_100_coll_bg);
                return;
            }
            switch (type) {
                case "1":
                    statusLabel.setText(R.string.market_order);
                    statusLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    statusLabel.setBackgroundResource(R.drawable.bg_fe682f_fe4224);
                    break;
                case "2":
                    statusLabel.setText(R.string.express_order);
                    statusLabel.setTextColor(Color.parseColor("#0e66f9"));
                    statusLabel.setBackgroundResource(R.drawable.shape_20_0e66f9);
                    break;
                case "7":
                    statusLabel.setText(R.string.take_away_retail);
                    statusLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    statusLabel.setBackgroundResource(R.drawable.bg_3ca0ff_0069ff);
                    break;
                case "3":
                    statusLabel.setText(R.string.van_order);
                    break;
                case "4":
                    statusLabel.setText(R.string.change_order);
                    statusLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    statusLabel.setBackgroundResource(R.drawable.bg_fe682f_fe4224);
                    break;
                case "5":
                    statusLabel.setText(R.string.refund_order);
                    statusLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    statusLabel.setBackgroundResource(R.drawable.bg_fe682f_fe4224);
                    break;
                case "6":
                    statusLabel.setText(R.string.take_away_order);
                    statusLabel.setTextColor(Color.parseColor("#1A1A1A"));
                    statusLabel.setBackgroundResource(R.drawable.bg_ffeb0a_fdcc06);
                    break;
                default:
                    return;
            }
        }

        /**
         * Layout for rows with no status: the pickup code block and button bar are shown, while
         * the inner pickup code, red bag, grab button and status button are hidden.
         */
        public void showDefaultState() {
            pickupCodeLayout.setVisibility(View.VISIBLE);
            threeButtonLayout.setVisibility(View.VISIBLE);
            redBagLayout.setVisibility(View.GONE);
            pickupCodeInnerLayout.setVisibility(View.GONE);
            grabButton.setVisibility(View.GONE);
            statusButton.setVisibility(View.GONE);
        }
        /**
         * Layout for in-progress and finished rows: pickup code and button bar shown, grab button
         * and red bag hidden. Only the status button's text is set here, and callers set its
         * colors afterwards.
         */
        public void showArrivalState(@StringRes int text) {
            pickupCodeLayout.setVisibility(View.VISIBLE);
            pickupCodeInnerLayout.setVisibility(View.VISIBLE);
            threeButtonLayout.setVisibility(View.VISIBLE);
            redBagLayout.setVisibility(View.GONE);
            grabButton.setVisibility(View.GONE);
            statusButton.setText(text);
        }
        /**
         * Replaces the button bar with an enabled grab button labelled as delivered and shows the
         * full pickup code block.
         */
        public void showDeliveredState() {
            pickupCodeLayout.setVisibility(View.VISIBLE);
            pickupCodeInnerLayout.setVisibility(View.VISIBLE);
            threeButtonLayout.setVisibility(View.GONE);
            redBagLayout.setVisibility(View.GONE);
            grabButton.setVisibility(View.VISIBLE);
            grabButton.setEnabled(true);
            grabButton.setText(context.getString(R.string.delivery_success));
            grabButton.setBackgroundResource(R.drawable.shape_100_0a_06);
        }
        /**
         * Shows the grab button with the button bar hidden, and sets its enabled state and
         * background from the flag. Its text is left as it was.
         */
        public void showGrabButton(boolean isCanGrab) {
            pickupCodeLayout.setVisibility(View.VISIBLE);
            threeButtonLayout.setVisibility(View.GONE);
            redBagLayout.setVisibility(View.GONE);
            grabButton.setVisibility(View.VISIBLE);
            if (!isCanGrab) {
                grabButton.setEnabled(isCanGrab);
                grabButton.setBackgroundResource(R.drawable.shape_100_0a_06);
            } else {
                grabButton.setEnabled(isCanGrab);
                grabButton.setBackgroundResource(R.drawable.shape_100_a9acba);
            }
        }

        /**
         * Layout for grabbable rows. A non-empty fee is put into the grab_order format, and an
         * empty or null fee falls back to grab_order2.
         */
        public void showGrabState(String fee) {
            pickupCodeLayout.setVisibility(View.GONE);
            threeButtonLayout.setVisibility(View.GONE);
            redBagLayout.setVisibility(View.GONE);
            grabButton.setVisibility(View.VISIBLE);
            grabButton.setEnabled(true);
            grabButton.setText(AppUtils.isEmpty(fee) ? context.getString(R.string.grab_order2) : String.format(context.getString(R.string.grab_order), fee));
            grabButton.setBackgroundResource(R.drawable.shape_100_0a_06);
        }
    }
    /**
     * Holds the footer's refresh button. A tap disables it, starts the rotation and then calls
     * onRefresh, and the button stays disabled until something enables it again.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        Animation rotateAnimation;
        ImageView refreshButton;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // The rotation is loaded once per footer holder and reused on every tap.
            rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
            refreshButton = itemView.findViewById(R.id.bottom_view_refresh);
            refreshButton.setOnClickListener(view -> onRefreshClick(view));
        }
        private void onRefreshClick(View view) {
            refreshButton.setEnabled(false);
            refreshButton.setAnimation(rotateAnimation);
            refreshButton.startAnimation(rotateAnimation);
            if (listener9 != null) {
                listener9.onRefresh();
            }
        }
    }


}
