/*
 * Shows one week of schedule entries in a pull-to-refresh list, with buttons to page between weeks
 * and a button that opens LeaveTypeActivity. dateRange holds the shown week's start and end
 * strings. Every paging path replaces it, writes both ends into the two date labels in dot form,
 * and asks the presenter to load that range. Results arrive through the ScheduleView methods:
 * setData fills the adapter and the leave button, and releaseFreshLayout stops the refresh
 * animation and shows the hint when the list is empty. weekOffset counts steps from the current
 * week so forward paging can be capped.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.ItemDecoration.ItemSpacingDecoration;
import com.garvora.tikbee.adapter.ScheduleAdapter;
import com.garvora.tikbee.bean.AmerceBean;
import com.garvora.tikbee.bean.ScheduleBean;
import com.garvora.tikbee.custom.views.HintView;
import com.garvora.tikbee.mvp.base.BaseMvpFragmentActivity;
import com.garvora.tikbee.mvp.presenter.menu.SchedulePresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.StatusBarUtil;
import com.garvora.tikbee.utils.DateUtil;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import app.view.ScheduleView;

public class ScheduleActivity extends BaseMvpFragmentActivity<ScheduleView, SchedulePresenter> implements ScheduleView {


    @BindView(R.id.activity_history_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_history_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_schedule_end_tv)
    TextView endTimeTv;
    @BindView(R.id.activity_schedule_start_tv)
    TextView startTimeTv;

    @BindView(R.id.activity_history_hint_view)
    HintView hintView;
    @BindView(R.id.activity_schedule_holiday)
    TextView scheduleLeaveTV;

    /**
     * Weeks between the shown range and the current week: 0 for the current week, positive after
     * it, negative before it. Only the current-week button resets it, and it is read only by the
     * forward cap.
     */
    int weekOffset = 0;
    /**
     * Two elements, [0] the start and [1] the end date string of the shown week, as returned by
     * DateUtil; the refresh listener and every paging button read it, and paging derives the next
     * range from it.
     */
    String[] dateRange;
    /**
     * Starts with null data; releaseFreshLayout reads adapter.getData().size(), so the adapter
     * must exist before any load result comes back.
     */
    ScheduleAdapter adapter;

    /**
     * Needs the ButterKnife-bound views, so onCreate calls it only after bind.
     */
    private void initView() {
        adapter = new ScheduleAdapter(null, ScheduleActivity.this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ScheduleActivity.this));
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(ScheduleActivity.this));
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the pull gesture at once with a false result and recomputes the hint from
                // the list as it stands, then requests the reload of the same week.
                releaseFreshLayout(false);
                presenter.loadSchedules(dateRange[0], dateRange[1]);
            }
        });
    }


    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }

    @Override

    protected SchedulePresenter createPresenter() {
        return new SchedulePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyStatusBarColor(this, this.getResources().getColor(R.color.sure_yellow), true);
        setContentView(R.layout.activity_schedule);
        // Must follow setContentView so the bound ids resolve in the inflated layout, and precede
        // initView, which uses those fields.
        ButterKnife.bind(this);
        initView();
        // The first load is always the current week; weekOffset is already 0 here.
        dateRange = DateUtil.getCurrentWeekBounds();
        startTimeTv.setText(DateUtil.toDotDate(dateRange[0]));
        endTimeTv.setText(DateUtil.toDotDate(dateRange[1]));
        presenter.loadSchedules(dateRange[0], dateRange[1]);

    }


    @OnClick({R.id.activity_order_history_back, R.id.activity_schedule_cur_tv, R.id.activity_schedule_holiday,
            R.id.activity_schedule_last_tv, R.id.activity_schedule_next_tv})
    public void onViewClicked(View view) {

        // A click arriving too soon after the previous one is dropped before any branch runs, so a
        // double tap cannot page two weeks.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.activity_order_history_back:
                finish();
                break;
            case R.id.activity_schedule_cur_tv:
                // Returning to the current week sets the offset back to 0, so the forward cap
                // counts from here again.
                weekOffset = 0;

                dateRange = DateUtil.getCurrentWeekBounds();
                startTimeTv.setText(DateUtil.toDotDate(dateRange[0]));
                endTimeTv.setText(DateUtil.toDotDate(dateRange[1]));
                presenter.loadSchedules(dateRange[0], dateRange[1]);
                break;
            case R.id.activity_schedule_holiday:

                Intent intent = new Intent(ScheduleActivity.this, LeaveTypeActivity.class);
                startActivity(intent);
                break;

            case R.id.activity_schedule_last_tv:

                // There is no lower bound; going back is unlimited and only makes later forward
                // paging start from a negative offset.
                weekOffset--;

                // The earlier week is derived from the shown start date with a second argument of
                // 0, while the next-week branch passes the end date with 1.
                dateRange = DateUtil.getWeekBounds(dateRange[0], 0);

                startTimeTv.setText(DateUtil.toDotDate(dateRange[0]));
                endTimeTv.setText(DateUtil.toDotDate(dateRange[1]));

                presenter.loadSchedules(dateRange[0], dateRange[1]);
                break;
            case R.id.activity_schedule_next_tv:
                // only a limited number of weeks ahead can be viewed
                if (weekOffset > 3) {
                    // Worked example: starting at offset 0, presses one to four pass the check
                    // (offsets 0 to 3) and reach offset 4; the fifth press sees 4 > 3, shows the
                    // message and returns without changing dateRange or reloading.
                    showDialogInformation(getString(R.string.schedule_limit_view_4), false);
                    return;
                }
                weekOffset++;
                dateRange = DateUtil.getWeekBounds(dateRange[1], 1);// next

                startTimeTv.setText(DateUtil.toDotDate(dateRange[0]));
                endTimeTv.setText(DateUtil.toDotDate(dateRange[1]));

                presenter.loadSchedules(dateRange[0], dateRange[1]);
                break;

        }
    }

    /**
     * Left empty; this screen fills its list only through setData.
     */
    @Override
    public void onLoadData(List<AmerceBean> list) {

    }

    /**
     * Called by the refresh listener and through the view interface; it ends both the refresh and
     * load-more animations and turns refreshing back on.
     */
    @Override
    public void releaseFreshLayout(boolean isSuccess) {

        // The refresh and load-more animations are finished either way, with the result passed on.
        // The hint below is updated either way.
        mRefreshLayout.finishLoadMore(isSuccess);
        mRefreshLayout.finishRefresh(isSuccess);
        mRefreshLayout.setEnableRefresh(true);
        // Worked example: an empty adapter list gives size 0, so the hint becomes VISIBLE; one or
        // more entries hide it.
        hintView.setVisibility(adapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRefreshData() {


    }

    /**
     * The leave button is hidden when getBtnDisable is true, and its label is passed through
     * AppUtils.safeText. Any exception, such as from a null bean, is caught and ignored, so
     * updates made before it stay and the rest are skipped.
     */
    @Override
    public void setData(ScheduleBean scheduleBean) {
        try {
            scheduleLeaveTV.setVisibility(scheduleBean.getBtnDisable() ? View.GONE : View.VISIBLE);
            scheduleLeaveTV.setText(AppUtils.safeText(scheduleBean.getBtnText()));
            if (adapter != null)
                adapter.setData(scheduleBean.getDateList());
        } catch (Exception e) {

        }
    }


    /**
     * Supplies the activity itself wherever the view interface needs a context.
     */
    @Override
    public Activity getcontext() {
        return this;
    }
}
