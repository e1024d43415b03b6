/*
 * Connects RequestListActivity's view fields and click handler to its inflated layout, and undoes
 * that on unbind. The constructor looks up each required view from the source view and writes it
 * into the activity's package-visible fields. It routes clicks on the queue button and the back
 * view to onViewClicked through debouncing listeners. unbind nulls those fields and detaches both
 * listeners. It works once, because the first call clears target.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class RequestListActivity_ViewBinding implements Unbinder {
    private RequestListActivity target;

    private View queueBtnView;
    private View backBtnView;

    @UiThread
    public RequestListActivity_ViewBinding(RequestListActivity target) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RequestListActivity_ViewBinding(final RequestListActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type.
        target.queueHintsTv = Utils.findRequiredViewAsType(source, R.id.activity_line_queue_hints, "field 'queueHintsTv'", TextView.class);
        target.queueRecycler = Utils.findRequiredViewAsType(source, R.id.activity_line_queue_recycler, "field 'queueRecycler'", RecyclerView.class);
        target.listLayout = Utils.findRequiredViewAsType(source, R.id.activity_line_queue_list_layout, "field 'listLayout'", LinearLayout.class);
        target.hintLayout = Utils.findRequiredViewAsType(source, R.id.activity_line_queue_hints_layout, "field 'hintLayout'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.activity_line_queue_btn, "field 'queueBtn' and method 'onViewClicked'");
        target.queueBtn = Utils.castView(view, R.id.activity_line_queue_btn, "field 'queueBtn'", TextView.class);
        // Kept so that unbind can remove the listener. The same local variable is reused below for
        // the back view.
        queueBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.queueDesc = Utils.findRequiredViewAsType(source, R.id.activity_line_queue_sub, "field 'queueDesc'", TextView.class);
        target.activityLineQueueSwipe = Utils.findRequiredViewAsType(source, R.id.activity_line_queue_swipe, "field 'activityLineQueueSwipe'", SwipeRefreshLayout.class);
        // The back view is only wired for clicks; it is not stored in any field of the activity.
        view = Utils.findRequiredView(source, R.id.activity_line_queue_back, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RequestListActivity target = this.target;
        // A second unbind throws here rather than touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.queueHintsTv = null;
        target.queueRecycler = null;
        target.listLayout = null;
        target.hintLayout = null;
        target.queueBtn = null;
        target.queueDesc = null;
        target.activityLineQueueSwipe = null;

        queueBtnView.setOnClickListener(null);
        queueBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
