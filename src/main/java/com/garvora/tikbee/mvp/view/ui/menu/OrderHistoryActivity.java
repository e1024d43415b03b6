/*
 * Lists orders in either TODAY or HISTORY style, chosen by an intent extra, with pull-to-refresh
 * and load-more backed by OrderHistoryPresenter. The shared calendar field holds the time sent to
 * the presenter, in seconds. In HISTORY style that time is moved to the first of a month picked
 * with a year-and-month picker. Every request first disables both gestures through
 * releaseFreshLayout(false), and they return only when releaseFreshLayout(true) is called. Results
 * arrive through onRefreshData, onLoadData and showHintView.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.OrderHistoryAdapter;
import com.garvora.tikbee.adapter.manager.WrapContentLinearLayoutManager;
import com.garvora.tikbee.bean.OrderHistoryBean;
import com.garvora.tikbee.custom.views.HintView;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.menu.OrderHistoryPresenter;
import com.garvora.tikbee.utils.AppUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.view.OrderHistoryView;

public class OrderHistoryActivity extends BaseMvpActivity<OrderHistoryView, OrderHistoryPresenter> implements OrderHistoryView {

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

    OrderHistoryAdapter adapter;
    /**
     * Year-and-month pattern used for the timeTv label.
     */
    String timeFormat = "yyyy年MM月";
    /**
     * Created along with the activity. In TODAY style the month row is hidden, so every request
     * there uses the time the activity was created.
     */
    Calendar calendar = Calendar.getInstance();
    Calendar endDate,startDate;
    TimePickerView timePicker;
    StyleType type;
    public static final String STYLE_TYPE = "style_type";

    public enum StyleType{
        TODAY,HISTORY,
    }

    /**
     * Stores the enum in the intent under STYLE_TYPE; initStatusViews reads it back.
     */
    public static void StartActivity(Context c, StyleType type) {
        Intent intent = new Intent(c, OrderHistoryActivity.class);
        intent.putExtra(STYLE_TYPE, type);
        c.startActivity(intent);
    }

    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }

    @Override
    public StyleType getType() {
        return type;
    }

    @Override
    public TextView getTotalTV() {
        return activityOrderHistoryTotal;
    }

    @Override
    protected OrderHistoryPresenter createPresenter() {
        return new OrderHistoryPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        // Binding must come before initStatusViews and initRefreshLayout, which use the bound
        // views. type must also be set before autoRefresh, because onRefresh branches on it.
        ButterKnife.bind(this);
        initStatusViews();
        initRefreshLayout();
        // The label starts at the current month, while calendar keeps the time the activity was
        // created.
        timeTv.setText(AppUtils.formatTime(Calendar.getInstance().getTimeInMillis(),timeFormat));
        // autoRefresh starts a refresh that runs onRefresh below, so the first request is made
        // here.
        activityHistoryRefreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        adapter = new OrderHistoryAdapter(null, this);
        activityHistoryRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        activityHistoryRecyclerView.setAdapter(adapter);
        activityHistoryRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Disables both gestures while the request is out, so a pull and a load-more
                // cannot overlap. Nothing is finished here, since state is false.
                releaseFreshLayout(false);
                // History pages are queried from the start of the selected month
                if (type == StyleType.HISTORY) {
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                }
                // Dividing by 1000 sends whole seconds, e.g. 1,234,567 ms becomes 1,234 s. This
                // also drops any milliseconds left in calendar, since MILLISECOND is never reset.
                presenter.loadOrders(calendar.getTimeInMillis() / 1000, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                releaseFreshLayout(false);
                // For example, a calendar at 14:32:05 on the 17th becomes 00:00:00 on the 1st of
                // the same month before the request.
                if (type == StyleType.HISTORY) {
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                }
                presenter.loadOrders(calendar.getTimeInMillis() / 1000, true);
            }
        });
    }

    private void initStatusViews() {
        // With no extra present, the style falls back to TODAY.
        if(getIntent().hasExtra(STYLE_TYPE))
            type = (StyleType)getIntent().getSerializableExtra(STYLE_TYPE);
        else type = StyleType.TODAY;
        switch (type) {
            case TODAY:
                activityOrderHistoryTitle.setText(R.string.today_order_hint);
                // Only TODAY relabels otherTitle; in HISTORY style it keeps the layout's text, and
                // only HISTORY shows the month row.
                otherTitle.setText(R.string.history_order_hint);
                activityOrderHistoryTimeLayout.setVisibility(View.GONE);
                break;
            case HISTORY:
                activityOrderHistoryTitle.setText(R.string.history_order_hint);
                activityOrderHistoryTimeLayout.setVisibility(View.VISIBLE);
                break;
        }
        activityHistoryHintView.setStatusResource(R.string.has_no_information,R.mipmap.no_info);
    }

    @OnClick({R.id.activity_order_history_back, R.id.activity_order_history_time_layout, R.id.activity_order_history_other_title})
    public void onViewClicked(View view) {
        if (AppUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.activity_order_history_back:
                finish();
                break;
            case R.id.activity_order_history_time_layout:
                showTimePicker();
                break;
            case R.id.activity_order_history_other_title:
                // Opens a new HISTORY-style instance on top of this one, from either style.
                StartActivity(getcontext(), StyleType.HISTORY);
                break;
        }
    }

    private void showTimePicker() {
        // The range runs from two months before now up to now; opened in month 5, it spans months
        // 3 to 5. These limits take effect only when the picker is built below.
        endDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -2);
        // calendar is reset to now only on the first opening, when the picker is built, so its
        // initial selection stays at the first opening's time.
        if (timePicker == null) {
            calendar = Calendar.getInstance();
        }
        // The built picker is cached in timePicker and reused, and its confirm callback sends the
        // chosen date to onTimeSelected.
        if (timePicker == null) {
             // Year and month picker covering the last two months up to now
             timePicker = new TimePickerBuilder(getcontext(), (date, v) -> onTimeSelected(date, v))
                            .setType(new boolean[]{true, true, false, false, false, false})
                            .setCancelText(getString(R.string.cancel))
                            .setSubmitText(getString(R.string.confirm))
                            .setContentTextSize(21)
                            .setTitleSize(16)
                            .setTitleText("")
                            .setOutSideCancelable(true)
                            .isCyclic(false)
                            .setTitleColor(0xff121213)
                            .setSubmitColor(Color.parseColor("#FFA800"))
                            .setCancelColor(Color.parseColor("#121213"))
                            .setTitleBgColor(Color.parseColor("#ffffff"))
                            .setBgColor(Color.parseColor("#ffffff"))
                            .setDate(calendar)
                            .setRangDate(startDate, endDate)
                            .setLabel("", "", "", "", "", "")
                            .isCenterLabel(true)
                            .isDialog(false)
                            .build();
        }
        timePicker.show();
    }

    /**
     * The label is set from the full picked date before any truncation. In HISTORY style, calendar
     * then moves to 00:00:00 on the 1st of that month. The request passes true, as onRefresh does.
     */
    private void onTimeSelected(Date date, View view) {
        calendar.setTime(date);
        timeTv.setText(AppUtils.formatTime(calendar.getTimeInMillis(), timeFormat));
        if (type == StyleType.HISTORY) {
            calendar.setTime(date);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        }
        presenter.loadOrders(calendar.getTimeInMillis() / 1000, true);

    }

    @Override
    public Activity getcontext() {
        return this;
    }

    @Override
    public void releaseFreshLayout(boolean state) {
        // Only true ends a running pull or load-more animation; both gestures are then enabled or
        // disabled together to match state.
        if (state) {
            activityHistoryRefreshLayout.finishLoadMore();
            activityHistoryRefreshLayout.finishRefresh();
        }
        activityHistoryRefreshLayout.setEnableLoadMore(state);
        activityHistoryRefreshLayout.setEnableRefresh(state);
    }

    @Override
    public void onRefreshData(List<OrderHistoryBean.Vo> data) {
        // The null check covers calls made before initRefreshLayout has created the adapter.
        if (adapter != null) {
            adapter.setData(data);
        }
    }

    @Override
    public void onLoadData(List<OrderHistoryBean.Vo> data) {
        if (adapter != null) {
            adapter.addData(data);
        }
    }

    @Override
    public void showHintView() {
            // Shows the hint only when the adapter holds no rows, e.g. zero rows after a refresh
            // makes the hint visible.
            activityHistoryHintView.setVisibility(adapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }
}
