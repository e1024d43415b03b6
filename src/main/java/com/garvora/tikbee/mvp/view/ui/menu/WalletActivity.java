/*
 * Shows a courier's wallet screen: income figures, points, level list and an unread-fine badge,
 * plus buttons that open related screens. onCreate inflates the layout, binds the views and builds
 * an empty level list before the presenter fills anything in. The presenter then pushes data back
 * through the three setters setWallent, setScore and setLevelData. Those setters update bound
 * views and keep the latest WalletBean for the last-month detail dialog. Every click goes through
 * one handler, which opens screens directly or through presenter.initModel.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeTextView;
import cn.bingoogolapple.badgeview.BGABadgeViewHelper;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.LevelAdapter;
import com.garvora.tikbee.bean.LevelBean;
import com.garvora.tikbee.bean.ScoreBean;
import com.garvora.tikbee.bean.WalletBean;
import com.garvora.tikbee.dialog.Confirm2Dialog;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.menu.WalletPresenter2;
import com.garvora.tikbee.mvp.view.ui.main.TodayOrderActivity;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.OptionalChain;
import com.garvora.tikbee.utils.StatusBarUtil;

import java.util.List;

import app.view.PointsView;

/**
 * Acts as both the activity and the PointsView that WalletPresenter2 reports to, so the
 * presenter's callbacks land on the setters below.
 */
public class WalletActivity extends BaseMvpActivity<PointsView, WalletPresenter2> implements PointsView {

    @BindView(R.id.activity_wallet_bill)
    TextView activityWalletBill;
    @BindView(R.id.activity_wallet_month_income)
    TextView activityWalletMonthIncome;
    @BindView(R.id.activity_wallet_last_month_income)
    TextView activityWalletLastMonthIncome;
    @BindView(R.id.activity_wallet_today_order_count)
    TextView activityWalletTodayOrderCount;
    @BindView(R.id.activity_wallet_today_income)
    TextView activityWalletTodayIncome;
    @BindView(R.id.activity_bonus_layout)
    View activityBonusLayout;
    @BindView(R.id.activity_punish_tv)
    BGABadgeTextView activityPunishTv;
    @BindView(R.id.activity_punish_layout)
    View activityPunishLayout;
    @BindView(R.id.activity_wallet_point_month)
    TextView pointMonthTv;
    @BindView(R.id.activity_wallet_point_deduct)
    TextView pointDeductTv;
    @BindView(R.id.activity_wallet_point_get)
    TextView pointGetTv;
    @BindView(R.id.activity_wallet_level_recycler)
    RecyclerView levelRecycler;
    @BindView(R.id.activity_wallet_level_order_finish)
    TextView orderFinishTv;

    /**
     * Last wallet data received; it stays null until setWallent runs, and the last-month detail
     * click depends on it.
     */
    WalletBean walletBean;
    LevelAdapter levelAdapter;

    /**
     * Starts the adapter with no data; setLevelData fills it later, so this must run before any
     * presenter callback can reach levelAdapter.
     */
    private void initLevelList() {
        levelAdapter = new LevelAdapter(null, this);
        levelRecycler.setLayoutManager(new LinearLayoutManager(this));
        levelRecycler.setAdapter(levelAdapter);
    }

    private void setPointMonth(String s) {
        pointMonthTv.setText(s);
    }

    private void setPointDeduct(String s) {
        pointDeductTv.setText(s);
    }

    private void setPointGet(String s) {
        pointGetTv.setText(s);
    }

    @Override
    public Dialog getLoadingDialog() {
        // Returns the dialog field inherited from the base class.
        return dialog;
    }

    @Override
    protected WalletPresenter2 createPresenter() {
        return new WalletPresenter2();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        StatusBarUtil.setTranslucentStatusBar(this);
        // Binding must follow setContentView, because the generated binder searches the window's
        // decor view for every required id.
        ButterKnife.bind(this);

        initLevelList();
        presenter.release();
    }


    @OnClick({R.id.activity_wallet_bill, R.id.activity_wallet_today_order_count, R.id.activity_wallet_today_income,
            R.id.activity_bonus_layout, R.id.activity_punish_layout, R.id.activity_wallet_point_deduct_detail_btn,
            R.id.activity_wallet_level_read, R.id.activity_wallet_last_month_ic, R.id.activity_wallet_back_bt,
            R.id.activity_wallet_rule,R.id.activity_wallet_today_order_count_2,R.id.activity_wallet_today_income_2,R.id.activity_envelopes_level_read})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped here, on top of the debouncing listener the binder
        // installs.
        if (AppUtils.isFastClick())return;
        switch (view.getId()) {
            case R.id.activity_wallet_bill://账单
                OrderHistoryActivity.StartActivity(getcontext(), OrderHistoryActivity.StyleType.HISTORY);
                break;
            // Each pair of stacked case labels lets two different views share one action, such as
            // the two today-order entries.
            case R.id.activity_wallet_today_order_count_2://今日订单
            case R.id.activity_wallet_today_order_count://今日订单
                presenter.initModel(TodayOrderActivity.class);
                break;
            case R.id.activity_wallet_today_income_2://今日收入
            case R.id.activity_wallet_today_income://今日收入
                OrderHistoryActivity.StartActivity(getcontext(), OrderHistoryActivity.StyleType.TODAY);
                break;
            case R.id.activity_envelopes_level_read://红包记录
                presenter.initModel(RedActivity.class);
                break;

            case R.id.activity_bonus_layout://红包
                presenter.initModel(InviteActivity.class);
                break;

            case R.id.activity_punish_layout://罚单
            case R.id.activity_wallet_point_deduct_detail_btn://扣分详情跳转
                presenter.initModel(AmerceActivity.class);
                break;

            case R.id.activity_wallet_level_read://级别文档
                presenter.initModel(Rank2Activity.class);
                break;

            case R.id.activity_wallet_last_month_ic://查询详情
                // Before the first setWallent there is no data, so the click does nothing instead
                // of opening an empty dialog.
                if (walletBean != null) {
                    new Confirm2Dialog(this,walletBean.getLastRevenue(),"","").show();
                }
                break;

            case R.id.activity_wallet_rule:
                presenter.initModel(RewardRecordActivity.class);
                break;
            case R.id.activity_wallet_back_bt://返回
                finish();
                break;
        }
    }

    @Override
    public void setLevelData(List<LevelBean> levelBeans) {
        // A null or empty list leaves the previous list and caption on screen instead of clearing
        // them.
        if (levelBeans == null || levelBeans.isEmpty()) return;
        // The caption shows the first entry's order value, formatted and placed into the
        // finish_level_order string.
        orderFinishTv.setText(String.format(getString(R.string.finish_level_order), AppUtils.formatNumber(String.valueOf(levelBeans.get(0).getOrderVal()))));
        levelAdapter.setData(levelBeans);
    }

    @Override
    public void setScore(ScoreBean scoreBean) {
        if (scoreBean == null) return;
        // Reads each of the three fields separately, so a missing score does not stop the
        // deduction or total from being set.
        OptionalChain.of(scoreBean).map(ScoreBean::getScore).ifPresent((String s) -> setPointMonth(s));
        OptionalChain.of(scoreBean).map(ScoreBean::getRetribution).ifPresent((String s) -> setPointDeduct(s));
        OptionalChain.of(scoreBean).map(ScoreBean::getSum).ifPresent((String s) -> setPointGet(s));
    }

    @Override
    public void setWallent(WalletBean walletBean) {
        if (walletBean == null) return;
        // Kept so the last-month detail click can show getLastRevenue later.
        this.walletBean=walletBean;
        // A null amount shows as empty text. The monthly figures get a "$ " prefix, but today's
        // order count and income are shown bare.
        activityWalletMonthIncome.setText(walletBean.getNowRevenue()!=null?"$ "+walletBean.getNowRevenue():"");
        activityWalletLastMonthIncome.setText(walletBean.getLastRevenue()!=null?"$ "+walletBean.getLastRevenue():"");
        activityWalletTodayOrderCount.setText(walletBean.getTodayOrder()!=null?""+walletBean.getTodayOrder():"");
        activityWalletTodayIncome.setText(walletBean.getTodayRevenue()!=null?""+walletBean.getTodayRevenue():"");
        // Shows the unread-fine count as a badge at the top right of the fine label, white text on
        // red, with empty text when the count is null.
        AppUtils.showBadge(activityPunishTv,walletBean.getUnreadFine()!=null?""+walletBean.getUnreadFine():""
                        ,10, Color.parseColor("#ffffff"), Color.parseColor("#FB2D22"),false,3, BGABadgeViewHelper.BadgeGravity.RightTop,0,0);
    }

    @Override
    public Activity getcontext() {
        return this;
    }
}
