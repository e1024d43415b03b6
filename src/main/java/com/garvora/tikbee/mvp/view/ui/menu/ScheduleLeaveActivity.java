/*
 * Lists the days of one week for applying for or withdrawing leave of a single type, which is
 * passed in the launching intent, with the same week paging as the schedule screen. A row action
 * from the adapter either opens a shared confirm dialog or asks the presenter for that day's
 * detail. Confirming builds a LeaveParams and calls submitLeave or updateLeave with the current
 * dateRange. Detail comes back through setLeaveDet and is shown in a second dialog. Both dialogs
 * are created on first use and reused. setLeaveDate fills the list, and releaseFreshLayout
 * switches between the list and the hint.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.app.Activity;
import android.app.Dialog;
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

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.ItemDecoration.UniformSpacingDecoration;
import com.garvora.tikbee.adapter.ScheduleLeaveAdapter;
import com.garvora.tikbee.bean.EfficiencyBean;
import com.garvora.tikbee.bean.GrabDetailBean;
import com.garvora.tikbee.bean.LeaveParams;
import com.garvora.tikbee.bean.LeaveTypeBean;
import com.garvora.tikbee.bean.ScheduleLeaveBean;
import com.garvora.tikbee.custom.views.HintView;
import com.garvora.tikbee.dialog.Confirm4Dialog;
import com.garvora.tikbee.dialog.ConfirmDialog;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.menu.LeavePresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.StatusBarUtil;
import com.garvora.tikbee.utils.DateUtil;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import app.view.LeaveView;

public class ScheduleLeaveActivity extends BaseMvpActivity<LeaveView, LeavePresenter> implements LeaveView {


    @BindView(R.id.activity_holiday_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_holiday_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_schedule_end_tv)
    TextView endTimeTv;
    @BindView(R.id.activity_schedule_start_tv)
    TextView startTimeTv;

    @BindView(R.id.activity_history_hint_view)
    HintView hintView;

    /**
     * Weeks from the current one, used only to cap forward paging; the current-week button resets
     * it to 0.
     */
    int weekOffset = 0;
    /**
     * [0] start and [1] end date strings of the shown week; loads, refreshes and leave submissions
     * all use it.
     */
    String[] dateRange;
    ScheduleLeaveAdapter adapter;
    /**
     * Created on the first row action; its confirm listener is bound once and serves every later
     * row.
     */
    ConfirmDialog confirmDialog;
    Confirm4Dialog confirm4Dialog;
    /**
     * Read once from the "leave Type" extra; the apply and quit paths use its name and type, so
     * the launching intent must carry a LeaveTypeBean under the key "leaveType".
     */
    LeaveTypeBean leaveType;

    /**
     * Runs after ButterKnife.bind and before dateRange is set; it reads the intent extra first, so
     * leaveType is in place before any row action can fire.
     */
    private void initView() {
        leaveType = (LeaveTypeBean) getIntent().getSerializableExtra("leaveType");
        adapter = new ScheduleLeaveAdapter(null, ScheduleLeaveActivity.this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ScheduleLeaveActivity.this));
        mRecyclerView.addItemDecoration(new UniformSpacingDecoration(ScheduleLeaveActivity.this));
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads the week already shown; it does not move weeks or touch
                // weekOffset.
                presenter.loadScheduleLeave(dateRange[0], dateRange[1]);
            }
        });
        // The adapter reports row actions as the strings "apply", "quit" and "det"; any other
        // string is ignored.
        adapter.setListener(new ScheduleLeaveAdapter.ItemActionListener() {
            @Override
            public void onItemAction(String action, ScheduleLeaveBean leaveBean, int position) {

                switch (action) {

                    case "apply":
                        // The message formats the row date concatenated with the leave name into a
                        // string resource; the date itself goes in as the dialog's data.
                        initConfirmDialog(leaveBean.getDate(),
                                String.format(getString(R.string.time_leave_apply), leaveBean.getDate()+leaveType.getLeaveName()), action);

                        break;
                    case "quit":

                        initConfirmDialog(leaveBean.getDate(),
                                String.format(getString(R.string.time_leave_quit), leaveBean.getDate()+leaveType.getLeaveName()), action);

                        break;
                    case "det":
                        // Only the date is sent; the answer arrives later in setLeaveDet.
                        presenter.loadLeaveDetail(leaveBean.getDate());
                        break;
                }
            }
        });
    }

    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }


    /**
     * Every call updates the one shared dialog with this row's message, action and date before
     * showing it.
     */
    public void initConfirmDialog(String data, String message, String action) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getcontext());

            confirmDialog.setListener(new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Object data, String action) {

                    LeaveParams leaveParams = new LeaveParams();

                    switch (action) {

                        // Withdrawing sets only the date and leave type; the reason is left unset.
                        case "quit":
                            leaveParams.setDate(data.toString());
                            leaveParams.setLeaveType(leaveType.getLeaveType());
                            // copy the params through a JSON round trip
                            LeaveParams params = new Gson().fromJson(new Gson().toJson(leaveParams), LeaveParams.class);

                            // The current week bounds travel with the request; the dialog is
                            // dismissed only after the presenter call returns.
                            presenter.updateLeave(dateRange, params);
                            confirmDialog.dismiss();
                            break;
                        case "apply":


                            // Applying also sets the reason, to the leave type's name.
                            leaveParams.setReason(leaveType.getLeaveName());
                            leaveParams.setDate(data.toString());
                            leaveParams.setLeaveType(leaveType.getLeaveType());
                            LeaveParams leave = new Gson().fromJson(new Gson().toJson(leaveParams), LeaveParams.class);

                            presenter.submitLeave(dateRange, leave);
                            confirmDialog.dismiss();

                            break;
                    }
                }


            });
        }
        // Runs on every call, including the first, so a reused dialog never shows the previous
        // row's text or date.
        confirmDialog.updateContent(message, action, data);
        confirmDialog.show();
    }

    @Override
    protected LeavePresenter createPresenter() {
        return new LeavePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As on the schedule screen, bind follows setContentView and initView follows bind; the
        // first load is always the current week.
        StatusBarUtil.applyStatusBarColor(this, this.getResources().getColor(R.color.sure_yellow), true);
        setContentView(R.layout.activity_holiday);
        ButterKnife.bind(this);
        initView();
        dateRange = DateUtil.getCurrentWeekBounds();
        startTimeTv.setText(DateUtil.toDotDate(dateRange[0]));
        endTimeTv.setText(DateUtil.toDotDate(dateRange[1]));
        presenter.loadScheduleLeave(dateRange[0], dateRange[1]);

    }


    @OnClick({R.id.activity_order_holiday_back, R.id.activity_schedule_cur_tv,
            R.id.activity_schedule_last_tv, R.id.activity_schedule_next_tv})
    public void onViewClicked(View view) {

        // Repeated taps that come too fast are dropped before any branch runs.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.activity_order_holiday_back:
                finish();
                break;
            case R.id.activity_schedule_cur_tv:
                weekOffset = 0;

                dateRange = DateUtil.getCurrentWeekBounds();
                startTimeTv.setText(DateUtil.toDotDate(dateRange[0]));
                endTimeTv.setText(DateUtil.toDotDate(dateRange[1]));
                presenter.loadScheduleLeave(dateRange[0], dateRange[1]);
                break;

            case R.id.activity_schedule_last_tv:

                // No lower bound; paging back only lowers the offset.
                weekOffset--;

                // The earlier week is derived from the shown start date with a second argument of
                // 0; the next-week branch uses the end date with 1.
                dateRange = DateUtil.getWeekBounds(dateRange[0], 0);

                startTimeTv.setText(DateUtil.toDotDate(dateRange[0]));
                endTimeTv.setText(DateUtil.toDotDate(dateRange[1]));

                presenter.loadScheduleLeave(dateRange[0], dateRange[1]);
                break;
            case R.id.activity_schedule_next_tv:
                // only a limited number of weeks ahead can be viewed
                if (weekOffset > 3) {
                    // As on the schedule screen, the fifth forward press from offset 0 sees 4 > 3
                    // and stops here with this screen's own message.
                    showDialogInformation(getString(R.string.schedule_leave_view_4), false);
                    return;
                }
                weekOffset++;
                dateRange = DateUtil.getWeekBounds(dateRange[1], 1);// next

                startTimeTv.setText(DateUtil.toDotDate(dateRange[0]));
                endTimeTv.setText(DateUtil.toDotDate(dateRange[1]));

                presenter.loadScheduleLeave(dateRange[0], dateRange[1]);
                break;

        }
    }

    @Override
    public void setGrabDetail(GrabDetailBean grabDetailBean) {

    }

    /**
     * The detail dialog is created once. Its confirm button dismisses it and cancel does nothing.
     * The title is the date followed by a string resource, and the third argument is the button
     * text.
     */
    @Override
    public void setLeaveDet(String date, String detail) {

        if (confirm4Dialog == null) {
            confirm4Dialog = new Confirm4Dialog(getcontext()).setListener(new Confirm4Dialog.OnButtonClickListener() {
                @Override
                public void onConfirm(Object data, Confirm4Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onCancel(Object data, Confirm4Dialog dialog) {

                }
            });
        }
        confirm4Dialog.showContent(date + getString(R.string.time_schedule_leave), detail, getString(R.string.dialog_cancel_close));
    }

    @Override
    public void setLeaveApply(String date, String message) {

    }

    /**
     * The list and the hint are always set opposite each other: for example, 0 items shows the
     * hint and hides the list, and 3 items does the reverse.
     */
    @Override
    public void releaseFreshLayout() {
        mRefreshLayout.finishRefresh();
        mRecyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        hintView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void setLeaveDate(List<ScheduleLeaveBean> data) {


        // A null list leaves the rows already shown in place.
        if (data == null) return;
        // Any exception from the adapter update is caught and ignored.
        try {
            adapter.setData(data);
        } catch (Exception e) {

        }
    }

    @Override
    public void setWallent(EfficiencyBean efficiencyBean) {

    }


    @Override
    public Activity getcontext() {
        return this;
    }
}
