/*
 * Binds PunchCheckActivity's layout to its fields: each view is looked up by id under source,
 * checked against its declared type and stored on the target. The back, example and record views
 * also get one shared click listener. unbind reverses this once: it clears every field and
 * detaches the three listeners, and a second call throws. A binding must be built after the
 * activity's layout is set, or the required lookups fail.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

/**
 * Binds PunchCheckActivity's views; back, example and record share onViewClicked.
 */
public class PunchCheckActivity_ViewBinding implements Unbinder {
    /**
     * Set for the binding's lifetime; null after unbind, which is how a repeated unbind is
     * detected.
     */
    private PunchCheckActivity target;

    /**
     * The clickable views are kept here as well as on the target, so unbind can still reach them
     * after the target's fields are nulled.
     */
    private View backView;
    private View exampleView;
    private View btnView;

    @UiThread
    public PunchCheckActivity_ViewBinding(PunchCheckActivity target) {
        // The decor view is used as the lookup root, so this constructor only works once
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PunchCheckActivity_ViewBinding(final PunchCheckActivity target, View source) {
        this.target = target;

        View view;
        // The one listener instance serves all three views, so onViewClicked has to tell them
        // apart by v's id. Debouncing drops a click that arrives before the previous one is
        // handled.
        DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        // The description string is only used in the error thrown when the id is absent or has the
        // wrong type.
        view = Utils.findRequiredView(source, R.id.activity_punch_back, "field 'activityPunchBack' and method 'onViewClicked'");
        target.activityPunchBack = Utils.castView(view, R.id.activity_punch_back, "field 'activityPunchBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(clickListener);
        target.activityPunchSwipe = Utils.findRequiredViewAsType(source, R.id.activity_punch_swipe, "field 'activityPunchSwipe'", SwipeRefreshLayout.class);
        target.activityPunchStatus = Utils.findRequiredViewAsType(source, R.id.activity_punch_status, "field 'activityPunchStatus'", TextView.class);
        target.activityPunchAddress = Utils.findRequiredViewAsType(source, R.id.activity_punch_address, "field 'activityPunchAddress'", TextView.class);
        target.activityPunchStartInfo = Utils.findRequiredViewAsType(source, R.id.activity_punch_start_info, "field 'activityPunchStartInfo'", TextView.class);
        target.activityPunchStopInfo = Utils.findRequiredViewAsType(source, R.id.activity_punch_stop_info, "field 'activityPunchStopInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_punch_example, "field 'activityPunchExample' and method 'onViewClicked'");
        target.activityPunchExample = Utils.castView(view, R.id.activity_punch_example, "field 'activityPunchExample'", TextView.class);
        exampleView = view;
        view.setOnClickListener(clickListener);
        view = Utils.findRequiredView(source, R.id.activity_punch_btn, "field 'activityPunchBtn' and method 'onViewClicked'");
        target.activityPunchBtn = Utils.castView(view, R.id.activity_punch_btn, "field 'activityPunchBtn'", TextView.class);
        btnView = view;
        view.setOnClickListener(clickListener);
    }

    @Override
    @CallSuper
    public void unbind() {
        PunchCheckActivity target = this.target;
        // A second unbind fails fast here instead of dereferencing nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityPunchBack = null;
        target.activityPunchSwipe = null;
        target.activityPunchStatus = null;
        target.activityPunchAddress = null;
        target.activityPunchStartInfo = null;
        target.activityPunchStopInfo = null;
        target.activityPunchExample = null;
        target.activityPunchBtn = null;

        // The listener captures the activity, so removing it stops these views from keeping a
        // destroyed activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        exampleView.setOnClickListener(null);
        exampleView = null;
        btnView.setOnClickListener(null);
        btnView = null;
    }
}
