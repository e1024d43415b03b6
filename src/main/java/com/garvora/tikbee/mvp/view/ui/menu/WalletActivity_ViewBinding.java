/*
 * Connects WalletActivity's annotated fields and click handler to its layout. The constructor
 * looks up each id in the given root view, and every lookup is required. It stores the found views
 * into the activity's fields and gives each clickable view a debounced listener that forwards to
 * onViewClicked. Clickable views are also kept in private fields, so unbind can later detach their
 * listeners and null every reference. Unbind may be called only once; a second call throws.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.garvora.tikbee.R;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind detects that it
     * already ran.
     */
    private WalletActivity target;

    /**
     * Each of these private view fields holds one view that got a click listener, so unbind can
     * remove that listener. Only the clickable ids are kept; views bound just as fields are not.
     */
    private View viewBill;

    private View viewTodayOrderCount;

    private View viewTodayIncome;

    private View viewBonusLayout;

    private View viewPunishLayout;

    private View viewLastMonthIc;

    private View viewEnvelopesLevelRead;

    private View viewRule;

    private View viewLevelRead;

    private View viewPointDeductDetailBtn;

    private View viewBackBt;

    private View viewTodayOrderCount2;

    private View viewTodayIncome2;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        // Defaults the search root to the window's decor view, so the layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception if the id is absent. The description string
        // names the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.activity_wallet_bill, "field 'activityWalletBill' and method 'onViewClicked'");
        // Casts to the field's declared type, so a layout whose view at this id is not a TextView
        // fails here, not at first use.
        target.activityWalletBill = Utils.castView(view, R.id.activity_wallet_bill, "field 'activityWalletBill'", TextView.class);
        viewBill = view;
        // Each forwarding listener is ButterKnife's debouncing listener, which ignores further
        // clicks until the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These labels are display-only, so they are looked up and cast in one step and get no
        // listener.
        target.activityWalletMonthIncome = Utils.findRequiredViewAsType(source, R.id.activity_wallet_month_income, "field 'activityWalletMonthIncome'", TextView.class);
        target.activityWalletLastMonthIncome = Utils.findRequiredViewAsType(source, R.id.activity_wallet_last_month_income, "field 'activityWalletLastMonthIncome'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_wallet_today_order_count, "field 'activityWalletTodayOrderCount' and method 'onViewClicked'");
        target.activityWalletTodayOrderCount = Utils.castView(view, R.id.activity_wallet_today_order_count, "field 'activityWalletTodayOrderCount'", TextView.class);
        viewTodayOrderCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_wallet_today_income, "field 'activityWalletTodayIncome' and method 'onViewClicked'");
        target.activityWalletTodayIncome = Utils.castView(view, R.id.activity_wallet_today_income, "field 'activityWalletTodayIncome'", TextView.class);
        viewTodayIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_bonus_layout, "field 'activityBonusLayout' and method 'onViewClicked'");
        // The field is a plain View, so no cast is needed before assigning it.
        target.activityBonusLayout = view;
        viewBonusLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The fine label must be a BGABadgeTextView, because setWallent draws the unread-fine
        // badge on it.
        target.activityPunishTv = Utils.findRequiredViewAsType(source, R.id.activity_punish_tv, "field 'activityPunishTv'", BGABadgeTextView.class);
        view = Utils.findRequiredView(source, R.id.activity_punish_layout, "field 'activityPunishLayout' and method 'onViewClicked'");
        target.activityPunishLayout = view;
        viewPunishLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pointMonthTv = Utils.findRequiredViewAsType(source, R.id.activity_wallet_point_month, "field 'pointMonthTv'", TextView.class);
        target.pointDeductTv = Utils.findRequiredViewAsType(source, R.id.activity_wallet_point_deduct, "field 'pointDeductTv'", TextView.class);
        target.pointGetTv = Utils.findRequiredViewAsType(source, R.id.activity_wallet_point_get, "field 'pointGetTv'", TextView.class);
        target.levelRecycler = Utils.findRequiredViewAsType(source, R.id.activity_wallet_level_recycler, "field 'levelRecycler'", RecyclerView.class);
        target.orderFinishTv = Utils.findRequiredViewAsType(source, R.id.activity_wallet_level_order_finish, "field 'orderFinishTv'", TextView.class);
        // This and the following ids have no field in the activity; they exist only to forward
        // clicks, so they are kept just for unbind.
        view = Utils.findRequiredView(source, R.id.activity_wallet_last_month_ic, "method 'onViewClicked'");
        viewLastMonthIc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_envelopes_level_read, "method 'onViewClicked'");
        viewEnvelopesLevelRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_wallet_rule, "method 'onViewClicked'");
        viewRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_wallet_level_read, "method 'onViewClicked'");
        viewLevelRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_wallet_point_deduct_detail_btn, "method 'onViewClicked'");
        viewPointDeductDetailBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_wallet_back_bt, "method 'onViewClicked'");
        viewBackBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The second today-order and today-income views reuse the same handler; onViewClicked
        // groups their ids with the first pair.
        view = Utils.findRequiredView(source, R.id.activity_wallet_today_order_count_2, "method 'onViewClicked'");
        viewTodayOrderCount2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_wallet_today_income_2, "method 'onViewClicked'");
        viewTodayIncome2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        // Checked first so a repeated unbind fails at once instead of touching fields that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields means no view outlives the screen through them; reading
        // any field after this yields null.
        target.activityWalletBill = null;
        target.activityWalletMonthIncome = null;
        target.activityWalletLastMonthIncome = null;
        target.activityWalletTodayOrderCount = null;
        target.activityWalletTodayIncome = null;
        target.activityBonusLayout = null;
        target.activityPunishTv = null;
        target.activityPunishLayout = null;
        target.pointMonthTv = null;
        target.pointDeductTv = null;
        target.pointGetTv = null;
        target.levelRecycler = null;
        target.orderFinishTv = null;

        // Detaching each listener removes the view's reference back to the activity, and nulling
        // the stored view drops the binder's own reference.
        viewBill.setOnClickListener(null);
        viewBill = null;
        viewTodayOrderCount.setOnClickListener(null);
        viewTodayOrderCount = null;
        viewTodayIncome.setOnClickListener(null);
        viewTodayIncome = null;
        viewBonusLayout.setOnClickListener(null);
        viewBonusLayout = null;
        viewPunishLayout.setOnClickListener(null);
        viewPunishLayout = null;
        viewLastMonthIc.setOnClickListener(null);
        viewLastMonthIc = null;
        viewEnvelopesLevelRead.setOnClickListener(null);
        viewEnvelopesLevelRead = null;
        viewRule.setOnClickListener(null);
        viewRule = null;
        viewLevelRead.setOnClickListener(null);
        viewLevelRead = null;
        viewPointDeductDetailBtn.setOnClickListener(null);
        viewPointDeductDetailBtn = null;
        viewBackBt.setOnClickListener(null);
        viewBackBt = null;
        viewTodayOrderCount2.setOnClickListener(null);
        viewTodayOrderCount2 = null;
        viewTodayIncome2.setOnClickListener(null);
        viewTodayIncome2 = null;
    }
}
