/*
 * Screen that shows efficiency and order-limit figures, filled in through the GrabView callback
 * setWallent. onCreate inflates the layout, binds the views, then creates two empty list adapters,
 * which must exist before any data arrives. When setWallent gets a bean, it writes each figure as
 * text and hands the aging list and limit-area list to their adapters. setGrabDetail is an empty
 * implementation of the same callback interface.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.AgingAdapter;
import com.garvora.tikbee.adapter.LimitAdapter;
import com.garvora.tikbee.bean.EfficiencyBean;
import com.garvora.tikbee.bean.GrabDetailBean;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.menu.WalletPresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.StatusBarUtil;

import app.view.GrabView;

public class EfficiencyActivity extends BaseMvpActivity<GrabView, WalletPresenter> implements GrabView {

    @BindView(R.id.activity_efficiency_back_bt)
    ImageView activityEfficiencyBackBt;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_efficiency_cur)
    TextView activityEfficiencyCur;
    @BindView(R.id.activity_efficiency_base)
    TextView activityEfficiencyBase;
    @BindView(R.id.activity_efficiency_deduct)
    TextView activityEfficiencyDeduct;
    @BindView(R.id.order)
    LinearLayout order;
    @BindView(R.id.activity_efficiency_time_rv)
    RecyclerView activityEfficiencyTimeRv;
    @BindView(R.id.activity_efficiency_day)
    TextView activityEfficiencyDay;
    @BindView(R.id.activity_efficiency_limit)
    TextView activityEfficiencyLimit;
    @BindView(R.id.activity_efficiency_type)
    TextView activityEfficiencyType;
    @BindView(R.id.activity_efficiency_limit_rv)
    RecyclerView activityEfficiencyLimitRv;
    /**
     * Last non-null bean passed to setWallent.
     */
    EfficiencyBean efficiencyBean;
    AgingAdapter agingAdapter;
    LimitAdapter limitAdapter;

    /**
     * Needs the bound RecyclerViews, so it must run after ButterKnife.bind. Both adapters start
     * with null data and are filled later by setWallent: the aging list is one vertical column,
     * the limit list a grid of two columns.
     */
    private void initAdapters() {
        agingAdapter = new AgingAdapter(null, this);
        activityEfficiencyTimeRv.setLayoutManager(new LinearLayoutManager(this));
        activityEfficiencyTimeRv.setAdapter(agingAdapter);

        limitAdapter = new LimitAdapter(null, this);
        activityEfficiencyLimitRv.setLayoutManager(new GridLayoutManager(this, 2));
        activityEfficiencyLimitRv.setAdapter(limitAdapter);
    }

    @Override
    public Dialog getLoadingDialog() {
        return this.dialog;
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before initAdapters, because
        // each step uses views the previous one creates or finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_efficiency);
        StatusBarUtil.setTranslucentStatusBar(this);
        ButterKnife.bind(this);
        initAdapters();
        presenter.release();
    }

    @OnClick({R.id.activity_efficiency_back_bt})
    public void onViewClicked(View view) {
        // Drops taps that come too soon after an earlier one, on top of the debouncing listener
        // the binding class attaches.
        if(AppUtils.isFastClick())
            return;
        if(view.getId() == R.id.activity_efficiency_back_bt)
            finish();

    }

    @Override
    public Activity getcontext() {
        return this;
    }

    @Override
    public void setGrabDetail(GrabDetailBean person) {

    }

    @Override
    public void setWallent(EfficiencyBean efficiencyBean) {
        // A null bean is ignored, so the screen keeps whatever it showed before.
        if(efficiencyBean == null)
            return;
        // If any step throws, the remaining updates are skipped, while fields already set keep
        // their new text.
        try{
            this.efficiencyBean = efficiencyBean;
            activityEfficiencyCur.setText(AppUtils.toText(efficiencyBean.getCurAging()));
            activityEfficiencyBase.setText(AppUtils.toText(efficiencyBean.getBaseAging()));

            // Each list is replaced only when non-null, so a missing list leaves the adapter's
            // previous rows in place.
            if(efficiencyBean.getAgingList() != null)
                agingAdapter.setData(efficiencyBean.getAgingList());

            activityEfficiencyDay.setText(AppUtils.toText(efficiencyBean.getDayOrderNum()));
            activityEfficiencyLimit.setText(AppUtils.toText(efficiencyBean.getLimitOrderNum()));
            activityEfficiencyType.setText(AppUtils.toText(efficiencyBean.getLimitTypeDesc()));
            // Same rule as the aging list: a null limit-area list keeps the old grid contents.
            if(efficiencyBean.getLimitAreaList() != null)
                limitAdapter.setData(efficiencyBean.getLimitAreaList());
        }catch (Exception e){

        }
    }
}
