/*
 * Fills a HomeTypeFragment's view fields from a supplied root view and sends clicks on the refresh
 * button to the fragment's onClick; unbind clears both the fields and the listener. Here the
 * refreshBtn field and the clickable view are the same view, found once and then cast, unlike the
 * home fragment binding where they differ. Each instance can be unbound once.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.HintView;

public class HomeTypeFragment_ViewBinding implements Unbinder {
    private HomeTypeFragment target;
    /**
     * This is the same view as refreshBtn, held separately so unbind can still reach it after that
     * field is set to null.
     */
    private View refreshView;

    @UiThread
    public HomeTypeFragment_ViewBinding(HomeTypeFragment target, View source) {
        this.target = target;

        target.fragmentRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_recyclerview, "field 'fragmentRecyclerview'", RecyclerView.class);
        target.SmartFreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_smartFreshLayout, "field 'SmartFreshLayout'", SmartRefreshLayout.class);
        target.hintView = Utils.findRequiredViewAsType(source, R.id.activity_assess_hint_view, "field 'hintView'", HintView.class);

        View view = Utils.findRequiredView(source, R.id.bottom_view_refresh, "field 'refreshBtn' and method 'onClick'");
        target.refreshBtn = Utils.castView(view, R.id.bottom_view_refresh, "field 'refreshBtn'", ImageView.class);
        refreshView = view;
        // The debouncing listener drops clicks that follow each other too quickly, so rapid repeat
        // taps are not all delivered to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTypeFragment target = this.target;
        // A null target means unbind already ran, so a repeat call throws instead of touching
        // cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentRecyclerview = null;
        target.SmartFreshLayout = null;
        target.hintView = null;
        target.refreshBtn = null;

        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
