/*
 * Lists finished orders for today, yesterday or the day before, with pull-to-refresh and load-more
 * paging. dayType holds the chosen day. The refresh listener and the day buttons both read it when
 * they call presenter.loadOrders. The boolean passed is true on refresh and on day switches, and
 * false on load-more. The presenter answers through onRefreshData, onLoadData, releaseFreshLayout
 * and showHintView. Loading begins in onCreate through autoRefresh, which runs the same onRefresh
 * path as a user pull.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.baidu.mapapi.model.LatLng;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.ItemDecoration.FirstItemSpacingDecoration;
import com.garvora.tikbee.adapter.OrderListAdapter;
import com.garvora.tikbee.adapter.manager.WrapContentLinearLayoutManager;
import com.garvora.tikbee.bean.OrderBean;
import com.garvora.tikbee.custom.views.HintView;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.menu.OrderListPresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import mvpview.OrderListView;

public class TodayOrderActivity extends BaseMvpActivity<OrderListView, OrderListPresenter> implements OrderListView {
    @BindView(R.id.activity_order_today_back)
    ImageView activityOrderTodayBack;
    @BindView(R.id.activity_order_today_title)
    TextView title;
    @BindView(R.id.activity_today_finish_hint_view)
    HintView activityTodayFinishHintView;
    @BindView(R.id.activity_today_finish_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_today_finish_refresh_layout)
    SmartRefreshLayout activityTodayFinishRefreshLayout;
    @BindView(R.id.activity_today_type_layout)
    LinearLayout activityTodayTypeLayout;
    @BindView(R.id.activity_today_today)
    TextView activityTodayToday;
    @BindView(R.id.activity_today_yesterday)
    TextView activityTodayYesterday;
    @BindView(R.id.activity_today_before_yesterday)
    TextView activityTodayBeforeYesterday;
    OrderListAdapter orderAdapter;
    /**
     * Written by the day buttons and read each time the refresh listener calls the presenter.
     */
    private volatile int dayType = 1;//1:今天 2:昨天 3:前天

    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public Activity getcontext() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_finish);
        ButterKnife.bind(this);
        initViews();
        // Called after initViews because the refresh listener it triggers is set there.
        activityTodayFinishRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.activity_order_today_back, R.id.activity_order_today_title, R.id.activity_today_today, R.id.activity_today_yesterday, R.id.activity_today_before_yesterday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_order_today_back:
                finish();
                break;
            case R.id.activity_order_today_title:
                // Tapping the title toggles the day picker.
                activityTodayTypeLayout.setVisibility(activityTodayTypeLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.activity_today_before_yesterday:
                dayType = 3;
                // Each day button clears the current rows and reloads that day with
                // loadOrders(true, ...). It then retitles the screen and toggles the picker. The
                // picker was visible for the tap, so it closes.
                orderAdapter.clear2();
                presenter.loadOrders(true, dayType);
                String dayAdv3 = getString(R.string.before_yesterday) + getString(R.string.finish_order);
                title.setText(dayAdv3);
                activityTodayTypeLayout.setVisibility(activityTodayTypeLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.activity_today_today:
                dayType = 1;
                orderAdapter.clear2();
                presenter.loadOrders(true, dayType);
                String day = getString(R.string.today) + getString(R.string.finish_order);
                title.setText(day);
                activityTodayTypeLayout.setVisibility(activityTodayTypeLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.activity_today_yesterday:
                dayType = 2;
                orderAdapter.clear2();
                presenter.loadOrders(true, dayType);
                String dayAdv = getString(R.string.yesterday) + getString(R.string.finish_order);
                title.setText(dayAdv);
                activityTodayTypeLayout.setVisibility(activityTodayTypeLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @Override
    public void onLoadData(List<OrderBean.RiderOrderVOS> orderVOList, LatLng latLng) {
        // The null check drops results that arrive while no adapter exists.
        if (orderAdapter != null) {
            orderAdapter.addNearbyData(orderVOList, latLng);
        }
    }

    @Override
    public void onRefreshData(List<OrderBean.RiderOrderVOS> orderVOList, LatLng latLng) {
        if (orderAdapter != null) {
            orderAdapter.updateNearbyData(orderVOList, latLng);
        }
    }

    @Override
    public void releaseFreshLayout(boolean isRefreshOrLoadMore) {
        // Passing true stops both spinners and re-enables both gestures. Passing false leaves the
        // spinners alone and disables refresh and load-more, so no second pull can start from the
        // layout.
        if (isRefreshOrLoadMore) {
            activityTodayFinishRefreshLayout.finishLoadMore();
            activityTodayFinishRefreshLayout.finishRefresh();
        }
        activityTodayFinishRefreshLayout.setEnableLoadMore(isRefreshOrLoadMore);
        activityTodayFinishRefreshLayout.setEnableRefresh(isRefreshOrLoadMore);
    }

    @Override
    public void showHintView() {
        // The hint view appears only while the adapter holds zero rows.
        activityTodayFinishHintView.setVisibility(orderAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        String day = getString(R.string.today) + getString(R.string.finish_order);
        title.setText(day);
        // Starts with no data. Rows come later through onRefreshData and onLoadData.
        orderAdapter = new OrderListAdapter(null, this, 2, false, false);
        mRecyclerView.addItemDecoration(new FirstItemSpacingDecoration(this));
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerView.setAdapter(orderAdapter);
        activityTodayFinishRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // refresh
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both gestures lock the layout first. They then request a refresh (true) or the
                // next page (false) for the current dayType.
                releaseFreshLayout(false);
                presenter.loadOrders(true, dayType);
            }

            // load more
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                releaseFreshLayout(false);
                presenter.loadOrders(false, dayType);
            }
        });
    }

}
