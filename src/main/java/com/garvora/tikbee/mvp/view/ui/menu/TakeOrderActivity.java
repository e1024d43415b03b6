/*
 * Shows grab details as a vertical list with a tip line. onCreate builds an empty adapter,
 * attaches it to the list, then asks WalletPresenter to load the grab detail. setGrabDetail, the
 * GrabView callback, fills the adapter and the tip text. Only the back button is clickable.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.TakeOrderAdapter;
import com.garvora.tikbee.bean.EfficiencyBean;
import com.garvora.tikbee.bean.GrabDetailBean;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.menu.WalletPresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.StatusBarUtil;

import app.view.GrabView;

public class TakeOrderActivity extends BaseMvpActivity<GrabView, WalletPresenter>
        implements GrabView {


    @BindView(R.id.activity_take_rv)
    RecyclerView activityTakeRv;
    TakeOrderAdapter adapter;
    @BindView(R.id.activity_take_tip)
    TextView activityTakeTip;

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_take_order);
        // The status bar is made translucent right after the layout is set and before the views
        // are bound.
        StatusBarUtil.setTranslucentStatusBar(this);

        ButterKnife.bind(this);

        // The adapter is created with null data, so the list stays empty until setGrabDetail
        // supplies rows.
        adapter = new TakeOrderAdapter(null, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        activityTakeRv.setLayoutManager(layoutManager);
        activityTakeRv.setAdapter(adapter);

        // The load is requested after the adapter is attached, so a result that arrives later has
        // a list to fill.
        presenter.loadGrabDetail();

    }

    @OnClick(R.id.activity_efficiency_back_bt)
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before the back action runs.
        if (AppUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.activity_efficiency_back_bt) {//返回
            this.finish();
        }
    }

    @Override
    public void setWallent(EfficiencyBean wallent) {
    }

    @Override
    public void setGrabDetail(GrabDetailBean grabDetailBean) {
        // A null result leaves both the list and the tip unchanged.
        if (grabDetailBean == null) return;
        // Any exception while setting the list or tip is caught and ignored, leaving whatever was
        // already applied.
        try {
            adapter.setData(grabDetailBean.getDataList());
            String tip = grabDetailBean.getTip();
            activityTakeTip.setText(tip);
        } catch (Exception e) {
        }

    }

    @Override
    public Activity getcontext() {
        return this;
    }

    @Override
    public Dialog getLoadingDialog() {
        return this.dialog;
    }
}
