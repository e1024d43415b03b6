/*
 * Fills a HomeFragment's view fields from a supplied root view and routes clicks on one view to
 * the fragment's onClick; unbind undoes both. There is no one-argument constructor, so the caller
 * passes in the inflated fragment view. The refreshBtn field and the clickable view use different
 * ids, so the listener sits on a separate view from refreshBtn.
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

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Kept only so unbind can remove the click listener; the fragment has no field for this view.
     */
    private View refreshView;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.fragmentRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_recyclerview, "field 'fragmentRecyclerview'", RecyclerView.class);
        target.SmartFreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_smartFreshLayout, "field 'SmartFreshLayout'", SmartRefreshLayout.class);
        target.hintView = Utils.findRequiredViewAsType(source, R.id.activity_assess_hint_view, "field 'hintView'", HintView.class);
        target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.bottom_view_refresh, "field 'refreshBtn'", ImageView.class);
        // Looked up without a cast because only its click is used; the lookup still fails if
        // source lacks this id.
        View view = Utils.findRequiredView(source, R.id.bottom_view_refresh_cbv, "method 'onClick'");
        refreshView = view;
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
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentRecyclerview = null;
        target.SmartFreshLayout = null;
        target.hintView = null;
        target.refreshBtn = null;

        // Detaching the listener drops the anonymous class's reference to the fragment.
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
