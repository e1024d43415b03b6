/*
 * Connects the fragment's annotated view fields to views in the inflated layout and sends clicks
 * on the time row to onViewClicked. unbind reverses this by nulling the fields and removing the
 * click listener. The constructor must run after the layout is inflated, and unbind may run only
 * once per binding.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.HintView;

public class OrderSucessTypeFragment_ViewBinding implements Unbinder {
    private OrderSucessTypeFragment target;

    /**
     * Kept only so unbind can remove the click listener that the constructor set on the time row.
     */
    private View timeLayoutView;

    @UiThread
    public OrderSucessTypeFragment_ViewBinding(OrderSucessTypeFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception if the id is missing or the view has another type,
        // and the quoted field name is used in that error.
        target.activityOrderHistoryBack = Utils.findRequiredViewAsType(source, R.id.activity_order_history_back, "field 'activityOrderHistoryBack'", ImageView.class);
        target.activityOrderHistoryTitle = Utils.findRequiredViewAsType(source, R.id.activity_order_history_title, "field 'activityOrderHistoryTitle'", TextView.class);
        target.activityOrderHistoryOtherTitle = Utils.findRequiredViewAsType(source, R.id.activity_order_history_other_title, "field 'activityOrderHistoryOtherTitle'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.activity_order_history_time_tv, "field 'timeTv'", TextView.class);
        target.Total = Utils.findRequiredViewAsType(source, R.id.activity_order_history_total, "field 'Total'", TextView.class);
        // The time row is looked up once as a plain View because it serves both as a field and as
        // the click source, then cast for the field.
        view = Utils.findRequiredView(source, R.id.activity_order_history_time_layout, "field 'activityOrderHistoryTimeLayout' and method 'onViewClicked'");
        target.activityOrderHistoryTimeLayout = Utils.castView(view, R.id.activity_order_history_time_layout, "field 'activityOrderHistoryTimeLayout'", RelativeLayout.class);
        timeLayoutView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
        // double tap opens the date picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_history_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.SmartFreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_history_refresh_layout, "field 'SmartFreshLayout'", SmartRefreshLayout.class);
        target.activityHistoryHintView = Utils.findRequiredViewAsType(source, R.id.activity_history_hint_view, "field 'activityHistoryHintView'", HintView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.activity_order_history_title_view, "field 'titleView'", RelativeLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderSucessTypeFragment target = this.target;
        // A second call throws, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityOrderHistoryBack = null;
        target.activityOrderHistoryTitle = null;
        target.activityOrderHistoryOtherTitle = null;
        target.timeTv = null;
        target.Total = null;
        target.activityOrderHistoryTimeLayout = null;
        target.mRecyclerView = null;
        target.SmartFreshLayout = null;
        target.activityHistoryHintView = null;
        target.titleView = null;
        target.mTabLayout = null;

        // Removes the click listener so the view no longer calls back into the cleared fragment.
        timeLayoutView.setOnClickListener(null);
        timeLayoutView = null;
    }
}
