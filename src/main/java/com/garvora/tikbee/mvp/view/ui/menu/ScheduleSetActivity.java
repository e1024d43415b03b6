/*
 * Shows a one-week schedule of day rows with time slots, lets the user edit the slots and move
 * between weeks, and submits the result through SchedulePresenter. The presenter loads a week for
 * the dateRange held here and answers through setDateConfig and releaseFreshLayout, which refill
 * the adapter and reset the edit state. The modified and editing flags are shared across click
 * handling, dialog callbacks and EventBus events. When there are unsaved changes, week navigation
 * goes through a confirm dialog instead of reloading straight away. EventBus registration in
 * onCreate is paired with unregistration in onDestroy.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.ScheduleSetAdapter;
import com.garvora.tikbee.bean.AmerceBean;
import com.garvora.tikbee.bean.BusCallEntity;
import com.garvora.tikbee.bean.LeaveParams;
import com.garvora.tikbee.bean.ScheduleBaseBean;
import com.garvora.tikbee.bean.ScheduleParams;
import com.garvora.tikbee.bean.ScheduleSetBean;
import com.garvora.tikbee.bean.TimeDuration;
import com.garvora.tikbee.bean.ScheduleBean.DateListBean.TimeListBean;
import com.garvora.tikbee.custom.views.HintView;
import com.garvora.tikbee.dialog.ConfirmDialog;
import com.garvora.tikbee.dialog.ScheduleTimeDialog;
import com.garvora.tikbee.mvp.base.BaseMvpFragmentActivity;
import com.garvora.tikbee.mvp.presenter.menu.SchedulePresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.DateUtil;
import com.garvora.tikbee.utils.StatusBarUtil;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import app.view.ScheduleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScheduleSetActivity extends BaseMvpFragmentActivity<ScheduleView, SchedulePresenter> implements ScheduleView {


    @BindView(R.id.activity_schedule_start_tv)
    TextView startTimeTv;
    @BindView(R.id.activity_schedule_end_tv)
    TextView endTimeTv;

    @BindView(R.id.activity_history_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_history_refresh_layout)
            SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_history_hint_view)
    HintView hintView;

    @BindView(R.id.activity_schedule_edit_tv)
    TextView editTv;

    /**
     * Created on first use and then reused, so each one keeps the single listener attached when it
     * was created.
     */
    ConfirmDialog confirmDialog;
    ScheduleTimeDialog timeDialog;

    ScheduleSetAdapter adapter;
    /**
     * Weeks away from the current week: negative for past weeks, positive for future weeks; it
     * gates the forward limit in onViewClicked.
     */
    int weekOffset = 0;
    /**
     * Start and end date strings of the shown week, at index 0 and 1; every reload and the submit
     * use this pair.
     */
    String[] dateRange;
    /**
     * editing follows the edit/keep button state; modified is set when a slot is changed or
     * removed and is cleared only by setDateConfig after a reload.
     */
    boolean editing = false, modified = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 StatusBarUtil.applyStatusBarColor(this, getResources().getColor(R.color.sure_yellow), true);
        setContentView(R.layout.activity_schedule_set);
        // Binding has to happen before initView, which uses the bound RecyclerView and refresh
        // layout.
        ButterKnife.bind(this);

        initView();
        EventBus.getDefault().register(this);

        // The first load always opens on the current week, with weekOffset at its initial 0.
        dateRange = DateUtil.getCurrentWeekBounds();
        startTimeTv.setText(DateUtil.toDotDate(dateRange[0]));
        endTimeTv.setText(DateUtil.toDotDate(dateRange[1]));
        presenter.loadDateConfig(dateRange[0], dateRange[1]);

    }

    @Override
    protected SchedulePresenter createPresenter() {
        return new SchedulePresenter();
    }


    @Override
    public Dialog getLoadingDialog() {
        // Returns the dialog field inherited from the base activity.
        return dialog;
    }

    @Override
    public Activity getcontext() {
        return ScheduleSetActivity.this;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further SCHEDULE_UP events from reaching a
        // finished screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.activity_schedule_set_back,
            R.id.activity_schedule_edit_tv,
            R.id.activity_schedule_last_tv,
            R.id.activity_schedule_next_tv,
            R.id.activity_schedule_cur_tv
            })
    public void onViewClicked(View view) {
        try {
            // Repeated fast taps are ignored; any exception thrown below is only logged.
            if (AppUtils.isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.activity_schedule_set_back:
                    finish();
                    break;

                case R.id.activity_schedule_cur_tv:

                    // With unsaved changes, each navigation button opens the confirm dialog with a
                    // tag string, "cur", "sub" or "add", and the chosen action runs in onConfirm.
                    if (modified) {
                        initConfirmDialog(getString(R.string.schedule_set_save_text), "cur");
                    } else {
                        // 直接恢复到本周
                        resetToCurrentWeek();
                    }
                    break;
                case R.id.activity_schedule_last_tv:

                    if (modified) {
                        initConfirmDialog(getString(R.string.schedule_set_save_text), "sub");
                    } else {
                        // 直接跳转上一周
                        shiftWeek(0);
                    }
                    break;
                case R.id.activity_schedule_next_tv:
                    // Forward navigation stops four weeks ahead: after four Next presses
                    // weekOffset is 4, and a fifth press only shows the limit message. Backward
                    // navigation has no such check.
                    if (weekOffset > 3) {
                        showDialogInformation(getString(R.string.schedule_limit_view_4), false);
                        return;
                    }

                    if (modified) {
                        initConfirmDialog(getString(R.string.schedule_set_save_text), "add");
                    } else {
                        // 直接跳转下一周
                        shiftWeek(1);
                    }
                    break;
                case R.id.activity_schedule_edit_tv:
                    // The first press enters edit mode and turns off pull-to-refresh so a reload
                    // cannot overwrite the edits; the second press submits. The button returns to
                    // its normal state only when setDateConfig runs.
                    if (editing) {
                        // 编辑此刻 保存提交接口
                        saveSchedule();
                    } else {
                        // 非编辑此刻 切换至编辑
                        editing = true;
                        adapter.setEditMode(true);
                        editTv.setText(getString(R.string.keep));
                        mRefreshLayout.setEnableRefresh(false);
                    }
                    break;
            }
        } catch (Exception e) {
            Log.e("tag", e.toString());
        }
    }

    /**
     * Shows the shared confirm dialog with the given text and tag.
     */
    public void initConfirmDialog(String content, String types) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getcontext());
            confirmDialog.setListener(new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Object data, String types) {
                    new LeaveParams();
                    // onConfirm only changes the week and closes the dialog. The reload then goes
                    // through setDateConfig, which clears modified, so the unsaved edits are
                    // replaced by the loaded data.
                    switch (types) {
                        case "add":
                            //直接跳转下一周
                            shiftWeek(1);
                            confirmDialog.dismiss();
                            break;
                        case "sub":
                            //直接跳转上一周
                            shiftWeek(0);
                            confirmDialog.dismiss();
                            break;
                        case "cur":
                            //直接恢复到本周
                            resetToCurrentWeek();
                            confirmDialog.dismiss();
                            break;
                    }
                }
            });
        }

        // updateContent is given the same tag that onConfirm switches on.
        confirmDialog.updateContent(content, types, "");
        confirmDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(BusCallEntity eventCenter) {
        switch (eventCenter.callType) {
            case SCHEDULE_UP: //更新计划
                // The payload is "a,b". The first number picks the day row in the adapter and the
                // second picks the slot removed from it, so "2,1" removes slot 1 of row 2. The row
                // is not redrawn here.
                if (eventCenter.getData() == null) return;
                modified = true;
                int sonIndex = Integer.valueOf(eventCenter.getData().split(",")[0]);
                int fatherIndex = Integer.valueOf(eventCenter.getData().split(",")[1]);
                adapter.getData().get(sonIndex).getTimeList().remove(fatherIndex);
                break;
        }
    }

    /**
     * Direction 0 goes back one week and uses the current start date as its anchor; any other
     * value goes forward and uses the end date. Both also pass the direction to
     * DateUtil.getWeekBounds, replace dateRange, update both labels and reload.
     */
    private void shiftWeek(int direction) {
        String[] range;
        if (direction == 0) {
            weekOffset -= 1;
            range = dateRange = DateUtil.getWeekBounds(dateRange[0], direction);
            startTimeTv.setText(DateUtil.toDotDate(range[0]));
            endTimeTv.setText(DateUtil.toDotDate(dateRange[1]));
            presenter.loadDateConfig(dateRange[0], dateRange[1]);
        } else {
            weekOffset += 1;
            range = dateRange = DateUtil.getWeekBounds(dateRange[1], direction);
            startTimeTv.setText(DateUtil.toDotDate(range[0]));
            endTimeTv.setText(DateUtil.toDotDate(dateRange[1]));
            presenter.loadDateConfig(dateRange[0], dateRange[1]);
        }
    }

    /**
     * Sets dateRange back to the current week and weekOffset back to 0, then reloads.
     */
    private void resetToCurrentWeek() {
        weekOffset = 0;
        String[] weekRange = dateRange = DateUtil.getCurrentWeekBounds();
        startTimeTv.setText(DateUtil.toDotDate(weekRange[0]));
        endTimeTv.setText(DateUtil.toDotDate(dateRange[1]));
        presenter.loadDateConfig(dateRange[0], dateRange[1]);
    }

    /**
     * Opens the time picker filled with the slot's current begin and end times.
     */
    private void showTimeDialog(TimeListBean time, int sonIndex, int fatherIndex) {
        try {
            if (timeDialog == null) {
                timeDialog = new ScheduleTimeDialog(getcontext());
                timeDialog.setTimeSelectListener(new ScheduleTimeDialog.TimeSelectListener() {
                    @Override
                    public void onTimeSelected(TimeDuration time, int sonIndex, int fatherIndex) {

                        modified = true;
                        // Inside the callback, fatherIndex picks the day row and sonIndex picks
                        // the slot. The slot is changed in place, and only that row is redrawn.
                        adapter.getData().get(fatherIndex).getTimeList().get(sonIndex).setBeg(time.getStartTime());
                        adapter.getData().get(fatherIndex).getTimeList().get(sonIndex).setEnd(time.getEndTime());
                        adapter.notifyItemChanged(fatherIndex);
                        timeDialog.getDialog().dismiss();
                    }
                });
            }

            TimeDuration timeDuration = new TimeDuration();
            timeDuration.setStartTime(time.getBeg());
            timeDuration.setEndTime(time.getEnd());
            timeDialog.show(fatherIndex, sonIndex, timeDuration);
        } catch (Exception e) {

        }

    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ScheduleSetAdapter(null, this);
        mRecyclerView.setAdapter(adapter);


        // A pull-to-refresh first turns refreshing off and updates the empty hint, then reloads
        // the same week.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                releaseFreshLayout(false);
                presenter.loadDateConfig(dateRange[0], dateRange[1]);
            }
        });

        adapter.setListener(new ScheduleSetAdapter.OnTimeActionListener() {
            @Override
            public void onTimeAction(String action, TimeListBean time, int sonIndex, int fatherIndex) {
                // Only the "add" action opens the time picker; the adapter can send other actions,
                // and they are ignored.
                switch (action) {
                    case "add":
                        showTimeDialog(time, sonIndex, fatherIndex);
                        break;

                }
            }
        });

    }

    @Override
    public void onRefreshData() {

    }

    @Override
    public void onLoadData(List<AmerceBean> data) {

    }

    @Override
    public void releaseFreshLayout(boolean b) {
        // Pass true when a load has finished: the refresh animation stops and pull-to-refresh is
        // turned back on. Pass false to turn it off while a load runs. Either way the hint view
        // shows when the adapter holds no rows.
        if (b)
            mRefreshLayout.finishRefresh();

        mRefreshLayout.setEnableRefresh(b);
        hintView.setVisibility(adapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void setDateConfig(ScheduleBaseBean base) {
        try {
            // Each loaded week starts unmodified and out of edit mode. The button's enabled state
            // and background both follow base.getBtnDisable.
            modified = false;
            editing = false;
            editTv.setText(getString(R.string.time_schedule_edit));
            editTv.setEnabled(!base.getBtnDisable());
            mRefreshLayout.setEnableRefresh(true);
            editTv.setBackgroundResource(!base.getBtnDisable() ? R.drawable.bg_100_fde109 : R.drawable.bg_100_87fde109);

            if (adapter != null) {
                // The adapter receives editing, which is always false at this point, so new data
                // always appears read-only.
                adapter.updateData(base.getDateList(), editing);
            }
        } catch (Exception e) {

        }


    }


    private void saveSchedule() {
        try {
            List<ScheduleParams> scheduleParams = new ArrayList<>();
            TimeListBean timeListBean;
            // Builds one ScheduleParams for each day row, in adapter order.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ScheduleSetBean schedule = adapter.getData().get(i);
                ScheduleParams param = new ScheduleParams();
                param.setDate(schedule.getDate()); // 设置 date

                List<TimeListBean> validTimes = new ArrayList<>();
                for (int j = 0; j < schedule.getTimeList().size(); j++) {
                    // Slots whose begin time is empty are dropped. For the rest, begin and end are
                    // cut at the first "(", so "09:00(x)" becomes "09:00". The cut is made on the
                    // adapter's own beans, so the shown data changes too.
                    timeListBean = schedule.getTimeList().get(j);

                    // 判断 beg 是否不为 null 且不为空
                    if (!AppUtils.isEmpty(timeListBean.getBeg())) {
                        // 截取 beg 到 ( 之前的字符串
                        timeListBean.setBeg(timeListBean.getBeg().contains("(") ? timeListBean.getBeg().substring(0, timeListBean.getBeg().indexOf("(")) : timeListBean.getBeg());
                        timeListBean.setEnd(timeListBean.getEnd().contains("(") ? timeListBean.getEnd().substring(0, timeListBean.getEnd().indexOf("(")) : timeListBean.getEnd());
                        // 将符合条件的 timeListBean 添加到 validTimes 中
                        validTimes.add(timeListBean);
                    }
                }

                // 将过滤后的 validTimes 设置到 ScheduleParams
                param.setTimeList(validTimes);
                // 将 ScheduleParams 添加到列表中
                scheduleParams.add(param);
            }
            // Writing the list to JSON and reading it back with Gson produces new objects, so the
            // submitted list shares no beans with the adapter.
            List<ScheduleParams> filteredScheduleParams = new Gson().fromJson(new Gson().toJson(scheduleParams), new TypeToken<List<ScheduleParams>>() {
            }.getType());

            // Submits together with the shown week's start and end dates.
            presenter.submitSchedules(dateRange, filteredScheduleParams);
        } catch (Exception e) {

        }
    }


    /**
     * Checks whether two minute ranges overlap, treating touching ends as no overlap: 540–600 and
     * 600–660 give 600 > 600, which is false; 540–610 and 600–660 give true.
     */
    public boolean hasInterval(int start1, int end1, int start2, int end2) {
        return end1 > start2 && end2 > start1;
    }


    /**
     * Within each day row, compares every pair of slots that have both a begin and an end, and
     * returns false at the first overlap. Each pair is tested in both orders. Any exception makes
     * it return true.
     */
    private boolean checkNoOverlap() {
        try {
            List<ScheduleSetBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < data.get(i).getTimeList().size(); j++) {
                    TimeListBean timeListBean = data.get(i).getTimeList().get(j);
                    if (AppUtils.isEmpty(timeListBean.getBeg()) || AppUtils.isEmpty(timeListBean.getEnd()))
                        continue;
                    int range[] = parseTimeRange(timeListBean);
                    for (int k = 0; k < data.get(i).getTimeList().size(); k++) {
                        if (!AppUtils.isEmpty(data.get(i).getTimeList().get(k).getBeg()) && !AppUtils.isEmpty(data.get(i).getTimeList().get(k).getEnd())) {
                            // k != j keeps a slot from being compared with itself.
                            if (k != j) {
                                int range2[] = parseTimeRange(data.get(i).getTimeList().get(k));
                                if (hasInterval(range[0], range[1], range2[0], range2[1]))
                                    return false;
                            }
                        }
                    }
                }
            }

            return true;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Converts begin and end to minutes through AppUtils.toMinutes, giving {begin, end}.
     */
    private int[] parseTimeRange(TimeListBean time) {
        return new int[]{Integer.valueOf(AppUtils.toMinutes(time.getBeg())), Integer.valueOf(AppUtils.toMinutes(time.getEnd()))};
    }
}
