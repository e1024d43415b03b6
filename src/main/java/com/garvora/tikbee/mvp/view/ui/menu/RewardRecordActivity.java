/*
 * Lists reward records for one month chosen with a year–month picker, with pull-to-refresh and
 * load-more paging. Both gestures, and each pick, set selectedDate to the first day of the month
 * at midnight and pass it to the presenter in seconds: true asks for a fresh first page and false
 * for the next page. The presenter answers through onRefreshData, which replaces the list, or
 * onLoadData, which appends to it. It also calls showHintView and releaseFreshLayout, and gets the
 * total label from getTotalTV. onCreate labels the current month and starts an automatic refresh.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.RewardRecordAdapter;
import com.garvora.tikbee.adapter.manager.WrapContentLinearLayoutManager;
import com.garvora.tikbee.bean.RewardBean;
import com.garvora.tikbee.custom.views.HintView;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.menu.RewardPresenter;
import com.garvora.tikbee.utils.AppUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.view.RewardView;

public class RewardRecordActivity extends BaseMvpActivity<RewardView, RewardPresenter> implements RewardView {

    @BindView(R.id.activity_order_history_back)
    ImageView activityOrderHistoryBack;
    @BindView(R.id.activity_order_history_title)
    TextView activityOrderHistoryTitle;
    @BindView(R.id.activity_order_history_time_tv)
    TextView timeTv;
    @BindView(R.id.activity_order_history_time_layout)
    View activityOrderHistoryTimeLayout;
    @BindView(R.id.activity_history_recyclerView)
    RecyclerView activityHistoryRecyclerView;
    @BindView(R.id.activity_history_refresh_layout)
    SmartRefreshLayout activityHistoryRefreshLayout;
    @BindView(R.id.activity_history_hint_view)
    HintView activityHistoryHintView;
    @BindView(R.id.activity_order_history_other_title)
    TextView otherTitle;
    @BindView(R.id.activity_order_history_total)
    TextView activityOrderHistoryTotal;

    RewardRecordAdapter adapter;

    /**
     * Format for the month label, used both at start-up and after each pick.
     */
    String dateFormat = "yyyy年MM月";
    TimePickerView timePicker;

    /**
     * Bounds of the picker's range, set on the first showTimePicker call. endDate is the earlier
     * bound and startDate, the moment of that call, is the later one, which is why setRangDate
     * receives them as (endDate, startDate).
     */
    Calendar startDate;
    Calendar endDate;
    /**
     * The month being viewed. It starts as the current time and each pick overwrites it.
     */
    Calendar selectedDate = Calendar.getInstance();

    private void initView() {
        adapter = new RewardRecordAdapter(null, this);
        activityHistoryRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        activityHistoryRecyclerView.setAdapter(adapter);

        // Both callbacks first call releaseFreshLayout(false), which disables refresh and
        // load-more so no second gesture can start while a request is pending.
        activityHistoryRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                releaseFreshLayout(false);

                // Moving to day 1 at 00:00:00 maps any day of the month to the same start time;
                // for example, the 17th at 15:30 becomes the 1st at 00:00:00.
                selectedDate.set(Calendar.DAY_OF_MONTH, 1);
                selectedDate.set(Calendar.HOUR_OF_DAY, 0);
                selectedDate.set(Calendar.MINUTE, 0);
                selectedDate.set(Calendar.SECOND, 0);

                // Dividing the milliseconds by 1000 gives epoch seconds. true asks for the first
                // page again.
                presenter.loadRewardRecords(selectedDate.getTimeInMillis() / 1000, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                releaseFreshLayout(false);

                selectedDate.set(Calendar.DAY_OF_MONTH, 1);
                selectedDate.set(Calendar.HOUR_OF_DAY, 0);
                selectedDate.set(Calendar.MINUTE, 0);
                selectedDate.set(Calendar.SECOND, 0);

                // Same month start as a refresh, but false asks the presenter for the next page.
                presenter.loadRewardRecords(selectedDate.getTimeInMillis() / 1000, false);
            }
        });
    }

    /**
     * The label is built from the picked date before it is moved to day 1. The chosen month then
     * loads as a fresh first page.
     */
    private void onTimeSelected(Date date, View v) {
        selectedDate.setTime(date);
        timeTv.setText(AppUtils.formatYearMonth(selectedDate.getTimeInMillis(), dateFormat));

        selectedDate.set(Calendar.DAY_OF_MONTH, 1);
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.SECOND, 0);

        presenter.loadRewardRecords(selectedDate.getTimeInMillis() / 1000, true);
    }

    private void showTimePicker() {

        // The first call sets the range bounds and points selectedDate at startDate, so the picker
        // opens on the current moment.
        if (timePicker == null) {
            startDate = Calendar.getInstance();
            endDate = Calendar.getInstance();
            endDate.set(2020, 0, 1);
            selectedDate = startDate;
        }
        // The picker is built once; later calls only show the same instance again.
        if (timePicker == null) {
            timePicker = new TimePickerBuilder(getcontext(),
                    (date, v) -> onTimeSelected(date, v))
                    .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.confirm))
                    .setContentTextSize(21)
                    .setTitleSize(16)
                    .setTitleText("")
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .setTitleColor(-15592941)
                    .setSubmitColor(Color.parseColor("#FFA800"))
                    .setCancelColor(Color.parseColor("#121213"))
                    .setTitleBgColor(Color.parseColor("#ffffff"))
                    .setBgColor(Color.parseColor("#ffffff"))
                    .setDate(selectedDate)
                    .setRangDate(endDate, startDate)
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
        }
        timePicker.show();
    }


    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }

    @Override
    public TextView getTotalTV() {
        return activityOrderHistoryTotal;
    }

    @Override
    protected RewardPresenter createPresenter() {
        return new RewardPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_record);

        ButterKnife.bind(this);
        initView();
        // The label shows the current month until the user picks another one.
        timeTv.setText(AppUtils.formatYearMonth(Calendar.getInstance().getTimeInMillis(), dateFormat));
        // autoRefresh fires the onRefresh listener above, which loads the current month's first
        // page.
        activityHistoryRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.activity_order_history_back, R.id.activity_order_history_time_layout, R.id.activity_order_history_other_title})
    public void onViewClicked(View view) {
        // Taps that isFastClick reports as too soon after the previous one are dropped.
        if (AppUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.activity_order_history_back:
                RewardRecordActivity.this.finish();
                break;

            case R.id.activity_order_history_time_layout:
                showTimePicker();
                break;
        }
    }

    @Override
    public void releaseFreshLayout(boolean isRefresh) {
        if (isRefresh) {
            activityHistoryRefreshLayout.finishLoadMore();
            activityHistoryRefreshLayout.finishRefresh();
        }
        activityHistoryRefreshLayout.setEnableLoadMore(isRefresh);
        activityHistoryRefreshLayout.setEnableRefresh(isRefresh);
    }

    @Override
    public void showHintView() {
        // The hint is visible only when the adapter holds no records.
        activityHistoryHintView.setVisibility(adapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public Activity getcontext() {
        return this;
    }

    @Override
    public void onLoadData(List<RewardBean.RecordBean> records) {
        // onLoadData appends a page, while onRefreshData below replaces the whole list. Both do
        // nothing until initView has created the adapter.
        if (adapter != null) {
            adapter.addData(records);
        }
    }

    @Override
    public void onRefreshData(List<RewardBean.RecordBean> records) {
        if (adapter != null) {
            adapter.setData(records);
        }
    }
}
