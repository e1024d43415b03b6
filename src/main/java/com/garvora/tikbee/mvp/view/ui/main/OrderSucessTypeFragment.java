/*
 * Shows a rider's orders for one chosen day in a tabbed list with pull-to-refresh and load-more,
 * and sends each row's actions (detail, call, chat, navigation, item check) to the presenter or to
 * dialogs. initView builds the tabs, the adapter with its action listener and the refresh
 * listeners, then starts an automatic refresh. Every load passes the selected day to
 * presenter.loadOrders as epoch seconds. The presenter answers through the OrderView2 callbacks
 * onRefreshData, onLoadData, releaseFreshLayout and showHintView. selectedDate is shared state
 * read by tab switches, refreshes and the date picker, while navigation reads a saved map choice
 * to either open a chooser or navigate at once.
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

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.tabs.TabLayout;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import views.OrderView2;

@Deprecated
public class OrderSucessTypeFragment extends BaseMvpFragment<OrderView2, RiderOrderPresenter2> implements OrderView2{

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

    @BindView(R.id.fragment_home_tab_layout)
    TabLayout mTabLayout;
    List<String> tabTitles = new ArrayList<>();


    /**
     * Set in onAttach and returned by getcontext, so every dialog, inflater and picker built here
     * uses the attached Activity, which is null before attachment.
     */
    Activity activity;
    OrderListAdapter adapter;
    CheckDialog checkDialog;
    TimePickerView timePicker;
    /**
     * Starts at the current time and is changed in place by onTimeConfirmed. Each load divides its
     * millis by 1000, e.g. 1700000000123 ms is sent as 1700000000 s.
     */
    Calendar selectedDate = Calendar.getInstance();

    /**
     * Pattern used for timeTv both on first display and after each date pick, so the two labels
     * always match in format.
     */
    String dateFormat = "yyyy年MM月dd日";
    Calendar minDate;
    Calendar currentDate;

    @Override
    protected RiderOrderPresenter2 createPresenter() {
        return new RiderOrderPresenter2();
    }

    /**
     * The dialog is created once and reused for every order, and the confirm listener is attached
     * only at creation. Mode 2 is set again before each show, so the reused dialog is always shown
     * in that mode whatever state it was left in.
     */
    public void showCheckDialog(List<OrderDetailBean.OrderItems> items, OrderBean.RiderOrderVOS order) {
        if (checkDialog == null) {
            checkDialog = new CheckDialog(getcontext());
            checkDialog.setConfirmListener(new CheckDialog.ConfirmListener2() {
                @Override
                public void onConfirm(boolean isConfirm, Object someVariable, Dialog dialog) {

                }
            });
        }
        checkDialog.setConfirmMode(2);
        checkDialog.show(items, order, order.getStatusColor());
    }



    /**
     * Builds one custom tab view per title in list order and marks only the first tab's text as
     * selected. A null list skips the whole setup, including the selection listener.
     */
    private void initTabLayout() {
        if (tabTitles == null) return;
        mTabLayout.removeAllTabs();
        for(int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            View root = LayoutInflater.from(getcontext()).inflate(R.layout.home_item_tab_view, null);
            TextView tabTv = root.findViewById(R.id.product_item_tab_tv);
            BGABadgeTextView tabCount = root.findViewById(R.id.tab_count);
            if (i == 0) {
                tabTv.setSelected(true);
            }
            tabTv.setText(tabTitles.get(i));
            // The tab view is tagged with its own title string.
            root.setTag(tabTitles.get(i));
            tab.setCustomView(root);
            mTabLayout.addTab(tab);
        }
        // The listener is added after all tabs exist, so the automatic selection of the first
        // added tab fires no load; the first load comes from autoRefresh in initView.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position plus one is stored in presenter.pageCount, e.g. the third tab
                // (position 2) stores 3. Then the selected day is reloaded with the same true flag
                // that pull-to-refresh uses.
                presenter.pageCount = tab.getPosition() + 1;
                presenter.loadOrders(selectedDate.getTimeInMillis() / 1000, true);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    @Override
    public Activity getcontext() {
        return activity;
    }

    @Override
    public void initView() {
        // Hides the title bar and the total label, so only the tabs, the date row and the list
        // remain visible.
        titleView.setVisibility(View.GONE);

        Total.setVisibility(View.GONE);
        // Six titles in a fixed order; tab position i is later sent to the presenter as pageCount
        // i + 1.
        tabTitles.add("全部");
        tabTitles.add("外短");
        tabTitles.add("外長");
        tabTitles.add("外遠");
        tabTitles.add("外跨");
        tabTitles.add("超市");
        initTabLayout();

        SmartFreshLayout.setBackgroundColor(Color.parseColor("#F2F2F8"));
        adapter = new OrderListAdapter(null, getcontext(), 1, true, true);
        adapter.setShowGoodsButton(true);
        adapter.setListener(new OrderListAdapter.OrderActionListener() {
            @Override
            public void onDetailClick(Object data, int position, LatLng checkedPosition) {
                presenter.openOrderDetail((OrderBean.RiderOrderVOS) data, checkedPosition);
            }

            @Override
            public void onNavigate(OrderBean.RiderOrderVOS item, LatLng position) {
                // Orders whose type is "6" open the detail screen directly. All others first load
                // their items, which come back through showOrderItems into the check dialog.
                // getType() must not be null here.
                if (item.getType().equals("6")) {
                    presenter.openOrderDetail(item, position);
                } else {
                    presenter.loadOrderItems(item.getId(), item);
                }
            }

            @Override
            public void onItemSelected(Object data, int checkedPosition) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onGrabOrder(OrderBean.RiderOrderVOS orderBean) {

            }

            @Override
            public void onCallShop(OrderBean.RiderOrderVOS order) {
                DialogUtil.showShopCallDialog(getcontext(), order.getMerchantPhone(), "shop",null);
            }

            @Override
            public void onCallClient(OrderBean.RiderOrderVOS order) {
                // An empty or null receiver name gives a null display name. Otherwise sex == 1
                // appends "(先生)" and any other value appends "(女士)".
                String userName = !TextUtils.isEmpty(order.getReceiverName()) ?
                        order.getReceiverName() + (order.getSex() == 1 ? "(先生)" : "(女士)") : null;
                DialogUtil.showShopCallDialogWithName(getcontext(), order.getReceiverPhone(), "client", userName,null);
            }

            @Override
            public void onOpenChat(OrderBean.RiderOrderVOS order) {
                String userName = !TextUtils.isEmpty(order.getReceiverName()) ?
                        order.getReceiverName() + (order.getSex() == 1 ? "(先生)" : "(女士)") : null;
                Intent intent  ;
                // The chat screen receives the display name under "name" and the order's uid under
                // "uid".
                intent = new Intent(getContext(), ChatActivity.class).putExtra("name", userName);
                intent.putExtra("uid", order.getUid());
                startActivity(intent);
            }

            @Override
            public void onAddressClick(OrderBean.RiderOrderVOS order, int type) {
                // Address type 0 picks pos 1 for orders of type "5" and pos 0 for the rest, and
                // any other address type swaps this. pos 0 means shop and 1 means client once it
                // reaches navigateToMap.
                if (type == 0) {
                    int pos = order.getType().equals("5") ? 1 : 0;
                    navigateToMap(pos, order);
                } else {
                    int pos = order.getType().equals("5") ? 0 : 1;
                    navigateToMap(pos, order);
                }
            }

            @Override
            public void onReturnConfirm(OrderBean.RiderOrderVOS order, int pos) {
                // Passes null as the second argument and the row position through to grabOrder.
                presenter.grabOrder(order, null, pos);
            }

            @Override
            public void onAddressDetailClick(OrderBean.RiderOrderVOS order, int type) {
                new OrderDescDialog(getcontext(), order.getUserRemarks(), order.getUserRegionImage()).show();
            }
        });
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getcontext()));
        // The first row gets no top gap and every other row gets sw_10dp on top. Every row gets
        // sw_10dp at the bottom, so two neighbouring rows are separated by twice that value.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                                            @Override
                                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                                super.getItemOffsets(outRect, view, parent, state);

                                                if (parent.getChildLayoutPosition(view) == 0) {
                                                    outRect.top = 0;
                                                } else {
                                                    outRect.top = getResources().getDimensionPixelOffset(R.dimen.sw_10dp);
                                                }
                                                outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.sw_10dp);

                                            }
                                        }
        );
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setPadding(getResources().getDimensionPixelSize(R.dimen.sw_10dp), 0, getResources().getDimensionPixelSize(R.dimen.sw_10dp), 0);

        // Shows today's date, which matches selectedDate's starting value before any pick.
        timeTv.setText(AppUtils.formatTime(Calendar.getInstance().getTimeInMillis(), dateFormat));

        SmartFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // releaseFreshLayout(false) turns off both refresh and load-more until the
                // presenter calls releaseFreshLayout(true), so a second gesture cannot start an
                // overlapping request. The true flag replaces the list, and false in onLoadMore
                // appends the next page.
                releaseFreshLayout(false);
                presenter.loadOrders(selectedDate.getTimeInMillis() / 1000, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                releaseFreshLayout(false);
                presenter.loadOrders(selectedDate.getTimeInMillis() / 1000, false);
            }
        });
        // Starts the refresh after a 300 ms delay, which runs onRefresh above and performs the
        // first load.
        SmartFreshLayout.autoRefresh(300);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's location updates when the fragment is destroyed.
        presenter.stopLocating();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onLoadData(List<OrderBean.RiderOrderVOS> listBeans) {
        // Appends a page. The null check covers callbacks that arrive before initView has created
        // the adapter.
        if (adapter != null) {
            adapter.addData(listBeans);
        }
    }

    @Override
    public void onRefreshData(List<OrderBean.RiderOrderVOS> listBeans) {
        // Replaces the whole list, as used after a refresh.
        if (adapter != null) {
            adapter.setData(listBeans);
        }
    }

    @OnClick(R.id.activity_order_history_time_layout)
    public void onViewClicked() {
        showTimePicker();
    }

    @Override
    public void releaseFreshLayout(boolean data) {
        // With true, both running animations are finished and both gestures are enabled again.
        // With false, the gestures are only disabled and any animation keeps running.
        if (data) {
            SmartFreshLayout.finishLoadMore();
            SmartFreshLayout.finishRefresh();
        }
        SmartFreshLayout.setEnableLoadMore(data);
        SmartFreshLayout.setEnableRefresh(data);
    }

    @Override
    public void showHintView() {

        activityHistoryHintView.setStatusResource(R.string.has_no_order, R.mipmap.no_result);
        // The hint is visible only when the adapter holds no orders, so it must run after the data
        // has been set.
        activityHistoryHintView.setVisibility(adapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Scrolls back to the top and refreshes, but only when no refresh or load is already
        // running, so repeated calls do not stack requests.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }

        if (SmartFreshLayout != null && !SmartFreshLayout.isRefreshing() && !SmartFreshLayout.isLoading()) {
            SmartFreshLayout.autoRefresh();
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_order_type_history;
    }


    @Override
    public void onVisible() {

    }

    @Override
    public void showOrderItems(List<OrderDetailBean.OrderItems> items, OrderBean.RiderOrderVOS order) {
        showCheckDialog(items, order);
    }

    private void showMapChooser(int pos, OrderBean.RiderOrderVOS order) {

        // Index 0 is true when the first package is installed and index 1 when the second is.
        // Tapping the outer layout only closes the popup.
        final boolean[]  isInstallArray =AppUtils.getInstalledMaps(getcontext(),"com.baidu.BaiduMap","com.autonavi.minimap");
        View picker = LayoutInflater.from(getcontext()).inflate(R.layout.dialog_map, null);
        PopupWindow mapChooser = PopupUtils.createPopupWindow(picker);
        picker.findViewById(R.id.dialog_map_inside).setOnClickListener(v -> handleInsideMapClick(pos, order, mapChooser, v));
        picker.findViewById(R.id.dialog_map_baidu).setOnClickListener(v -> handleBaiduMapClick(isInstallArray, pos, order, mapChooser, v));
        picker.findViewById(R.id.dialog_map_gaode).setOnClickListener(v -> handleGaodeMapClick(isInstallArray, pos, order, mapChooser, v));
        picker.findViewById(R.id.dialog_map_layout).setOnClickListener(v -> dismissWindow(mapChooser, v));
    }

    private void handleInsideMapClick(int pos, OrderBean.RiderOrderVOS order, PopupWindow mapChooser, View v) {
        // Saves choice 1, so later navigateToMap calls skip the chooser and go straight to in-app
        // navigation. pos 0 starts shop navigation and any other value starts client navigation.
        AppUtils.saveMapChoice(getcontext(),1);
        if (pos == 0) {
            presenter.startShopNavigation(order);
        } else {
            presenter.startClientNavigation(order);
        }
        mapChooser.dismiss();
    }

    private void handleBaiduMapClick(boolean[] isInstallArray, int pos, OrderBean.RiderOrderVOS order, PopupWindow mapChooser, View v) {
        // The choice is saved and the popup closed only when the app is installed. Otherwise a
        // hint is shown and the popup stays open for another pick.
        if (isInstallArray[0]) {
            AppUtils.saveMapChoice(getcontext(), 2);
            presenter.navigateWithBaidu(pos, order);
            mapChooser.dismiss();
        } else {
            showDialogInformation(getString(R.string.map_hints), false);
        }
    }

    private void handleGaodeMapClick(boolean[] isInstallArray, int pos, OrderBean.RiderOrderVOS order, PopupWindow mapChooser, View v) {
        // Same flow as the handler above, but it reads the second install flag and saves choice 3.
        if (isInstallArray[1]) {
            AppUtils.saveMapChoice(getcontext(), 3);
            presenter.navigateWithAmap(pos, order);
            mapChooser.dismiss();
        } else {
            showDialogInformation(getString(R.string.map_hints), false);
        }
    }


    private static void dismissWindow(PopupWindow mapChooser, View v) {
        mapChooser.dismiss();
    }
    /**
     * Saved choice 0 opens the chooser, while 1, 2 and 3 navigate directly, and any other value
     * does nothing. Example: picking the second map app once saves 2, so every later address tap
     * calls navigateWithBaidu at once.
     */
    private void navigateToMap(int pos, OrderBean.RiderOrderVOS order) {
        int choice = AppUtils.getMapChoice(getcontext());
        switch (choice) {
            case 0:
                showMapChooser(pos, order);
                break;
            case 1:
                if (pos == 0) {
                    presenter.startShopNavigation(order);
                } else {
                    presenter.startClientNavigation(order);
                }
                break;
            case 2:
                presenter.navigateWithBaidu(pos, order);
                break;
            case 3:
                presenter.navigateWithAmap(pos, order);
                break;
        }
    }


    /**
     * currentDate and minDate are replaced on every open. The picker is built only on the first
     * open, so it received the objects from that time. Tab switches and reloads keep using the last
     * confirmed date.
     */
    private void showTimePicker() {
        currentDate = Calendar.getInstance(); // 当前日期
        minDate = Calendar.getInstance();
        minDate.set(2023, 0, 1); // 设置最小日期，注意月份是从0开始的
        // Recreates selectedDate if it is null, so the picker and onTimeConfirmed always have a
        // Calendar to use.
        if (selectedDate == null) selectedDate = Calendar.getInstance();
        if (timePicker == null) {
            // The picker shows only year, month and day columns. Its confirm callback is
            // onTimeConfirmed.
            timePicker = new TimePickerBuilder(getcontext(), (date, v) -> onTimeConfirmed(date, v))
                    .setType(new boolean[]{true, true, true, false, false, false})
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
                    .setDate(selectedDate)
                    .setRangDate(minDate, null)
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
        }
        timePicker.show();
    }

    private void onTimeConfirmed(Date date, View view) {
        // Updates the shared selectedDate in place and reloads with the refresh flag.
        // presenter.pageCount is left as it was, so the current tab is kept for the new day.
        selectedDate.setTime(date);
        // 点击确定后执行的操作
        timeTv.setText(AppUtils.formatTime(selectedDate.getTimeInMillis(), dateFormat));
        presenter.loadOrders(selectedDate.getTimeInMillis() / 1000, true);
    }

}
