/*
 * Shows a pull-to-refresh list of leave types; tapping one opens ScheduleLeaveActivity. onCreate
 * binds the views, sets up the list and the refresh listener, then asks LeavePresenter for the
 * types. Results come back through the LeaveView callbacks setLeaveType and releaseFreshLayout.
 * The first load and every later pull use the same presenter call.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.garvora.tikbee.adapter.Base.OnItemSelectedListener;
import com.garvora.tikbee.adapter.ItemDecoration.UniformSpacingDecoration;
import com.garvora.tikbee.adapter.LeaveTypeAdapter;
import com.garvora.tikbee.bean.EfficiencyBean;
import com.garvora.tikbee.bean.GrabDetailBean;
import com.garvora.tikbee.bean.LeaveTypeBean;
import com.garvora.tikbee.custom.views.HintView;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.menu.LeavePresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.StatusBarUtil;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import app.view.LeaveView;

public class LeaveTypeActivity extends BaseMvpActivity<LeaveView, LeavePresenter> implements LeaveView {
    @BindView(R.id.activity_holiday_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_holiday_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_history_hint_view)
    HintView hintView;

    LeaveTypeAdapter adapter;

    @Override
    public Dialog getLoadingDialog() {
        // Returns the dialog field inherited from BaseMvpActivity; it is not created in this
        // class.
        return dialog;
    }

    @Override
    protected LeavePresenter createPresenter() {
        return new LeavePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyStatusBarColor(this, getResources().getColor(R.color.sure_yellow), true);
        setContentView(R.layout.activity_leave_type);
        // Binding must come before initViews, which reads mRecyclerView and mRefreshLayout through
        // these fields.
        ButterKnife.bind(this);
        initViews();
        presenter.loadLeaveTypes();
    }

    @OnClick({R.id.activity_leave_type_back})
    public void onViewClicked(View view) {
        // Taps that AppUtils.isFastClick rejects are dropped before the view id is checked.
        if (AppUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.activity_leave_type_back:
                finish();
                break;
        }
    }

    private void initViews() {
        // The adapter starts empty; rows arrive later through setLeaveType.
        adapter = new LeaveTypeAdapter(null, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new UniformSpacingDecoration(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemSelectedListener(new OnItemSelectedListener<LeaveTypeBean>() {
            @Override
            public void onItemSelected(LeaveTypeBean data, int position) {
                Intent i = new Intent(getcontext(), ScheduleLeaveActivity.class);
                // The whole selected bean is passed under the key "leaveType", and the receiving
                // activity must read it with that key.
                i.putExtra("leaveType", data);
                startActivity(i);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.loadLeaveTypes();
            }
        });
    }

    @Override
    public void releaseFreshLayout() {
        // Ends the pull animation, then shows the list when it has at least one row and the hint
        // view otherwise; zero rows hides the list and shows the hint. The choice uses the
        // adapter's count at call time, so it reflects new rows only if setLeaveType ran first.
        mRefreshLayout.finishRefresh();
        mRecyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        hintView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

    }

    @Override
    public void setGrabDetail(GrabDetailBean bean) {

    }

    @Override
    public void setLeaveType(List<LeaveTypeBean> type) {
        // A null list is ignored and the current rows stay. Any exception thrown by setData is
        // also swallowed, leaving the previous rows in place.
        if (type == null) return;
        try {
            adapter.setData(type);
        }catch (Exception ignored){

        }
    }

    @Override
    public void setWallent(EfficiencyBean bean) {

    }

    @Override
    public Activity getcontext() {
        return this;
    }
}
