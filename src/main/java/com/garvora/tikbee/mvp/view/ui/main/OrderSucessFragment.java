/*
 * Shows the rider's orders for one chosen day in a pull-to-refresh list and routes each row action
 * to dialogs, chat or navigation. Pull-to-refresh, load-more and date picks all call
 * presenter.loadOrders with selectedDate in seconds. The presenter answers through the view
 * callbacks: onRefreshData replaces the rows, onLoadData appends them, and showHintView and
 * releaseFreshLayout update the list state. selectedDate is shared state, so picking a day changes
 * what every later refresh fetches. Navigation picks a route from the saved navigation mode and
 * falls back to a map chooser popup. The activity captured in onAttach is the context for the
 * adapter, the dialogs and navigation.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.OrderListAdapter;
import com.garvora.tikbee.adapter.manager.WrapContentLinearLayoutManager;
import com.garvora.tikbee.bean.OrderBean;
import com.garvora.tikbee.bean.OrderDetailBean;
import com.garvora.tikbee.custom.views.HintView;
import com.garvora.tikbee.dialog.CheckDialog;
import com.garvora.tikbee.dialog.OrderDescDialog;
import com.garvora.tikbee.mvp.base.BaseMvpFragment;
import com.garvora.tikbee.mvp.presenter.main.RiderOrderPresenter2;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.DialogUtil;
import com.garvora.tikbee.utils.PopupUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.List;

import views.OrderView2;

/**
 * Acts as the OrderView2 the presenter reports to, so the fields below are filled by the generated
 * binding and read by presenter callbacks.
 */
public class OrderSucessFragment extends BaseMvpFragment<OrderView2, RiderOrderPresenter2> implements OrderView2 {

    @BindView(R.id.activity_order_history_back)
    ImageView activityOrderHistoryBack;
    @BindView(R.id.activity_order_history_title)
    TextView activityOrderHistoryTitle;
    @BindView(R.id.activity_order_history_other_title)
    TextView activityOrderHistoryOtherTitle;
    @BindView(R.id.activity_order_history_time_tv)
    TextView timeTv;
    @BindView(R.id.activity_order_history_total)
    TextView Total;
    @BindView(R.id.activity_order_history_time_layout)
    RelativeLayout activityOrderHistoryTimeLayout;
    @BindView(R.id.activity_history_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_history_refresh_layout)
    SmartRefreshLayout SmartFreshLayout;
    @BindView(R.id.activity_history_hint_view)
    HintView activityHistoryHintView;

    @BindView(R.id.activity_order_history_title_view)
    RelativeLayout titleView;

    OrderListAdapter adapter;
    Activity activity;
    CheckDialog checkDialog;
    Calendar startDate;
    /**
     * The day every order request is for. It starts as now and is replaced by the picker's choice.
     * Its millisecond time is divided by 1000 before sending, so 1700000000123 becomes 1700000000.
     */
    Calendar selectedDate = Calendar.getInstance();

    /**
     * Pattern passed to AppUtils.formatDate for the date label, both at start-up and after each
     * pick.
     */
    String dateFormat = "yyyy年MM月dd日";
    /**
     * Built on first use and kept, so later opens reuse the same picker and its range.
     */
    TimePickerView timePicker;

    @Override
    protected RiderOrderPresenter2 createPresenter() {
        return new RiderOrderPresenter2();
    }

    /**
     * Creates the check dialog on the first call and reuses it afterwards, so its listener is
     * attached only once.
     */
    public void showCheckDialog(List<OrderDetailBean.OrderItems> list, OrderBean.RiderOrderVOS datasource){
        if (checkDialog == null){
            checkDialog = new CheckDialog(getcontext());
            checkDialog.setConfirmListener(new CheckDialog.ConfirmListener2() {
                @Override
                public void onConfirm(boolean delivered, Object data, Dialog dialog) {
                }
            });
        }
        // Mode is set again on every show, and the row's own status colour is passed along with
        // its items.
        checkDialog.setConfirmMode(2);
        checkDialog.show(list,(OrderBean.RiderOrderVOS) datasource, ((OrderBean.RiderOrderVOS) datasource).getStatusColor());
    }


    /**
     * Presenter callback carrying an order's item list together with the order; it only forwards
     * both to the check dialog.
     */
    @Override
    public void showOrders(List<OrderDetailBean.OrderItems> list, OrderBean.RiderOrderVOS datasource) {
        showCheckDialog( list, (OrderBean.RiderOrderVOS) datasource);
    }

    @Override
    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * Returns the activity saved in onAttach, so it is null before the fragment is attached. The
     * adapter, dialogs and navigation helpers all take their context from here.
     */
    @Override
    public Activity getcontext() {
        return activity;
    }

    /**
     * Hides the title bar and total and sets up the list and its row actions. It then wires the
     * refresh gestures and starts an automatic refresh after a 300 ms delay, so the day's orders
     * load without user input.
     */
    @Override
    public void initView() {
        titleView.setVisibility(View.GONE);
        Total.setVisibility(View.GONE);

        SmartFreshLayout.setBackgroundColor(Color.parseColor("#F2F2F8"));
        // 初始化适配器
        adapter = new OrderListAdapter(null, getcontext(), 1, true,true);
        adapter.setShowGoodsButton(true);
        // 设置适配器的 OrderActionListener
        adapter.setListener(new OrderListAdapter.OrderActionListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onGrabOrder(OrderBean.RiderOrderVOS order) {
            }

            @Override
            public void onItemSelected(Object item, int position) {
            }

            @Override
            public void onCallClient(OrderBean.RiderOrderVOS order) {
                // A display name is built only when a receiver name exists: the name followed by a
                // salutation chosen by getSex() == 1. An empty name yields null.
                String clientName = TextUtils.isEmpty(order.getReceiverName())?null:order.getReceiverName()+(order.getSex()==1?"(先生)": "(女士)");

                DialogUtil.showShopCallDialogWithName(getcontext(), order.getReceiverPhone()
                        , "client", clientName,null);
            }

            @Override
            public void onCallShop(OrderBean.RiderOrderVOS order) {
                // Only the merchant's phone is passed, with no name.
                DialogUtil.showShopCallDialog(getcontext(), order.getMerchantPhone()
                        , "shop",null);
            }

            @Override
            public void onDetailClick(Object data, int order, LatLng rider) {
                // The rider's location from the adapter goes to the presenter along with the
                // order.
                presenter.openOrderDetail((OrderBean.RiderOrderVOS) data, rider);
            }

            @Override
            public void onNavigate(OrderBean.RiderOrderVOS datasource, LatLng rider) {
                // Orders of type "6" go straight to the detail screen. Any other type first has
                // its items loaded by order id.
                if (datasource.getType().equals("6")) {
                    presenter.openOrderDetail((OrderBean.RiderOrderVOS) datasource, rider);
                } else {
                    presenter.loadOrderItems(datasource.getId(), (OrderBean.RiderOrderVOS) datasource);
                }
            }

            @Override
            public void onOpenChat(OrderBean.RiderOrderVOS order) {
                // Chat opens only for a logged-in user and passes the receiver's display name and
                // uid. When there is no receiver name, the name is an empty string rather than
                // null. Without a login, an information dialog is shown instead.
                if (AppUtils.isLoggedIn(getcontext())) {
                    String name = TextUtils.isEmpty(order.getReceiverName()) ? "" : order.getReceiverName() + (order.getSex() == 1 ? "(先生)" : "(女士)");
                    Intent intent = new Intent(getContext(), ChatActivity.class).putExtra("name", name);
                    intent.putExtra("uid", order.getUid());
                    startActivity(intent);
                } else {
                    showDialogInformation(getString(R.string.fragment_home_type_im), false);
                }
            }

            @Override
            public void onAddressClick(OrderBean.RiderOrderVOS order, int order2) {
                // order2 tells which address was tapped, and type "5" swaps how it maps to
                // navigateOrder's target, where 0 is the shop. A type "5" order tapped with order2
                // 0 goes to target 1 (client). Any other type with order2 0 goes to target 0
                // (shop).
                if (order2 == 0) {
                    navigateOrder(order.getType().equals("5") ? 1 : 0, order);
                } else {
                    navigateOrder(order.getType().equals("5") ? 0 : 1, order);
                }
            }

            @Override
            public void onReturnConfirm(OrderBean.RiderOrderVOS order, int position) {
                // Passes a null second argument and the row position to the presenter's grabOrder.
                presenter.grabOrder(order, null, position);
            }

            @Override
            public void onAddressDetailClick(OrderBean.RiderOrderVOS order, int position) {
                // Shows the order's user remarks and region image in a new dialog on each tap.
                new OrderDescDialog(getcontext(), order.getUserRemarks(), order.getUserRegionImage()).show();
            }
        });

        // 设置RecyclerView的布局管理器 (线性布局)
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getcontext()));

        // Only the first row gets no top gap, and every row gets a bottom gap. Two adjacent rows
        // are therefore separated by one row's bottom offset plus the next row's top offset, which
        // is twice sw_10dp.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 第一个Item顶部不留间距
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = getResources().getDimensionPixelOffset(R.dimen.sw_10dp);
                }
                outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.sw_10dp);
            }

        });

        mRecyclerView.setAdapter(adapter);
        // Side padding only, with none at top or bottom, so the item offsets alone set the
        // vertical spacing.
        mRecyclerView.setPadding(getResources().getDimensionPixelSize(R.dimen.sw_10dp),
                0,
                getResources().getDimensionPixelSize(R.dimen.sw_10dp),
                0);

        // The label starts at today's date, matching selectedDate's initial value.
        timeTv.setText(AppUtils.formatDate(Calendar.getInstance().getTimeInMillis(), dateFormat));

        SmartFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both gestures are disabled before the request, so a second pull cannot start
                // while one is pending. Only releaseFreshLayout(true) re-enables them and ends the
                // animations.
                releaseFreshLayout(false);
                // true asks for a fresh first page for the selected day.
                presenter.loadOrders(selectedDate.getTimeInMillis()/1000, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                releaseFreshLayout(false);
                // false asks for the next page of the same day.
                presenter.loadOrders(selectedDate.getTimeInMillis()/1000,  false);
            }
        });
        SmartFreshLayout.autoRefresh(300);
    }

    /**
     * order selects the target: 0 for the shop, anything else for the client. Mode 0 shows the
     * chooser and mode 1 navigates in-app. Modes 2 and 3 pass order to the Baidu or Amap routine
     * unchanged. A mode outside 0 to 3 does nothing.
     */
    private void navigateOrder(int order, OrderBean.RiderOrderVOS datasource) {
        switch (AppUtils.getNavigationMode(getcontext())) {
            case 0:
                showMapDialog(order, datasource);
                break;
            case 1:
                if (order == 0) {
                    presenter.startShopNavigation(datasource);
                } else {
                    presenter.startClientNavigation(datasource);
                }
                break;
            case 2:
                presenter.navigateWithBaidu(order, datasource);
                break;
            case 3:
                presenter.navigateWithAmap(order, datasource);
                break;
        }
    }

    // 导航（默认情况）展示地图选择弹窗
    private void showMapDialog(int order, OrderBean.RiderOrderVOS datasource) {
        // 定义百度地图和高德地图的包名
        String baiduPackage = "com.baidu.BaiduMap";
        String amapPackage = "com.autonavi.minimap";
        // 检查百度地图和高德地图是否已安装
        boolean[] isMapInstalled = AppUtils.checkMapInstalled(getcontext(), baiduPackage, amapPackage);

        // 加载 dialog_map 布局文件并创建对应的 View
        View popupView = LayoutInflater.from(getcontext()).inflate(R.layout.dialog_map, null);

        // 创建 PopupWindow 对象
        PopupWindow popupWindow = PopupUtils.createPopupWindow(popupView);

        // 设置各个选项的点击事件
        popupView.findViewById(R.id.dialog_map_inside).setOnClickListener(v -> {
            // Each choice records the same value that navigateOrder uses as the case label for
            // that route: 1 for in-app, 2 for Baidu, 3 for Amap.
            AppUtils.recordMapChoice(getcontext(), 1);
            if (order == 0) {
                presenter.startShopNavigation(datasource);
            } else {
                presenter.startClientNavigation(datasource);

            }
            // 解散 PopupWindow
            popupWindow.dismiss();
        });

        popupView.findViewById(R.id.dialog_map_baidu).setOnClickListener(v -> {
            // 如果百度地图已安装，跳转到百度地图
            if (isMapInstalled[0]) {
                AppUtils.recordMapChoice(getcontext(), 2);
                presenter.navigateWithBaidu(order, datasource);
                popupWindow.dismiss();
            } else {
                showDialogInformation(getString(R.string.map_hints), false);
            }
        });

        popupView.findViewById(R.id.dialog_map_gaode).setOnClickListener(v -> {
            // 如果高德地图已安装，跳转到高德地图
            if (isMapInstalled[1]) {
                AppUtils.recordMapChoice(getcontext(), 3);
                presenter.navigateWithAmap(order, datasource);
                popupWindow.dismiss();
            } else {
                showDialogInformation(getString(R.string.map_hints), false);
            }
        });
        // Tapping the popup's outer layout dismisses it without navigating or recording a choice.
        popupView.findViewById(R.id.dialog_map_layout).setOnClickListener(v -> {
            // 解散 PopupWindow
            popupWindow.dismiss();
        });
    }

    /**
     * Calendar months are zero-based, so month 0 is the first month of the year. This lower bound
     * of the range is recomputed on every call but read only when the picker is first built.
     */
    private void showTimePicker() {
        startDate = Calendar.getInstance();
        startDate.set(2023, 0, 1);
        if (timePicker == null) {
            // Only year, month and day columns are shown. On confirm, the chosen day replaces
            // selectedDate, updates the label and reloads the first page for that day.
            timePicker = new TimePickerBuilder(getcontext(), (date1, v) -> {//选中事件回调
                selectedDate.setTime(date1);
                timeTv.setText(AppUtils.formatDate(selectedDate.getTimeInMillis(), dateFormat));
                presenter.loadOrders(selectedDate.getTimeInMillis()/1000,  true);
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.confirm))
                    .setContentTextSize(21)
                    .setTitleSize(16)
                    .setTitleText("")
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .setTitleColor(0xFF121213)
                    .setSubmitColor(Color.parseColor("#FFA800"))
                    .setCancelColor(Color.parseColor("#121213"))
                    .setTitleBgColor(Color.parseColor("#ffffff"))
                    .setBgColor(Color.parseColor("#ffffff"))
                    .setDate(selectedDate)//设置默认选中的日期
                    .setRangDate(startDate, null)//设置日期范围
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
        }
        timePicker.show();
    }

    /**
     * Saves the attaching activity as the context that getcontext() returns.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's locating after the base teardown.
        presenter.stopLocating();
    }

    @Override
    public void onLoadData(List<OrderBean.RiderOrderVOS> data) {
        // Appends a page to the existing rows. The null check covers a callback arriving before
        // initView has created the adapter.
        if (adapter != null) {
            adapter.addData(data);
        }
    }

    @Override
    public void onRefreshData(List<OrderBean.RiderOrderVOS> data) {
        // Replaces all rows, so an empty list clears the screen.
        if (adapter != null) {
            adapter.setData(data);
        }
    }


    @OnClick(R.id.activity_order_history_time_layout)
    public void onViewClicked() {
        showTimePicker();
    }

    @Override
    public void releaseFreshLayout(boolean isSuccess) {
        // With true, ends any running refresh and load-more and re-enables both gestures. With
        // false, it only disables them and leaves any animation running.
        if (isSuccess) {
            SmartFreshLayout.finishLoadMore();
            SmartFreshLayout.finishRefresh();
        }
        SmartFreshLayout.setEnableLoadMore(isSuccess);
        SmartFreshLayout.setEnableRefresh(isSuccess);
    }

    @Override
    public void showHintView() {
        activityHistoryHintView.setStatusResource(R.string.has_no_order,R.mipmap.no_result);
        // The hint is visible only when the adapter holds no rows, for example after a refresh
        // that returned an empty list.
        activityHistoryHintView.setVisibility(adapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Each time the fragment is prepared, it jumps back to the top.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        // A refresh starts only when none is refreshing or loading, so requests are not stacked.
        if (SmartFreshLayout != null && !SmartFreshLayout.isRefreshing() && !SmartFreshLayout.isLoading()) {
            SmartFreshLayout.autoRefresh();
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_order_history;
    }
}
