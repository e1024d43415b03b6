/*
 * Binds ChoiceMapActivity's back button and its three map option views, each of which is both an
 * injected field and a click target. The constructor looks up, casts and stores each view, then
 * attaches a listener that forwards to onViewClicked. unbind, allowed once, nulls the four fields
 * and detaches the four listeners.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class ChoiceMapActivity_ViewBinding implements Unbinder {
    private ChoiceMapActivity target;

    private View backView;
    private View insideView;
    private View baiduView;
    private View gaodeView;

    @UiThread
    public ChoiceMapActivity_ViewBinding(ChoiceMapActivity target) {
        // Searches from the window's decor view, which holds views only after the activity has set
        // its content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceMapActivity_ViewBinding(final ChoiceMapActivity target, View source) {
        this.target = target;

        // One local is reused for all four lookups, and each result is copied into its own field
        // before the next lookup overwrites it, because unbind needs all four views.
        View view;
        view = Utils.findRequiredView(source, R.id.activity_change_back, "field 'activityChangeBack' and method 'onViewClicked'");
        // The cast throws if the view at this id is not an ImageView, and the quoted name appears
        // in that error.
        target.activityChangeBack = Utils.castView(view, R.id.activity_change_back, "field 'activityChangeBack'", ImageView.class);
        backView = view;
        // Every listener forwards to the same onViewClicked, which tells the four views apart only
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_map_inside, "field 'dialogMapInside' and method 'onViewClicked'");
        target.dialogMapInside = Utils.castView(view, R.id.dialog_map_inside, "field 'dialogMapInside'", TextView.class);
        insideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_map_baidu, "field 'dialogMapBaidu' and method 'onViewClicked'");
        target.dialogMapBaidu = Utils.castView(view, R.id.dialog_map_baidu, "field 'dialogMapBaidu'", TextView.class);
        baiduView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_map_gaode, "field 'dialogMapGaode' and method 'onViewClicked'");
        target.dialogMapGaode = Utils.castView(view, R.id.dialog_map_gaode, "field 'dialogMapGaode'", TextView.class);
        gaodeView = view;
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
        ChoiceMapActivity target = this.target;
        // Target is nulled immediately after this check, so a second unbind fails here instead of
        // touching the cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityChangeBack = null;
        target.dialogMapInside = null;
        target.dialogMapBaidu = null;
        target.dialogMapGaode = null;

        // The listeners are removed from the retained views after the fields are cleared, so none
        // of the four views keeps the activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        insideView.setOnClickListener(null);
        insideView = null;
        baiduView.setOnClickListener(null);
        baiduView = null;
        gaodeView.setOnClickListener(null);
        gaodeView = null;
    }
}
