/*
 * Binds the views of UpdateTipDialog from an inflated layout and routes taps on three of them to
 * its onClick, then undoes all of it on unbind. The constructor looks up each required view by id
 * and stores it in the target's field. It also keeps the three clickable views in its own fields
 * so that unbind can detach their listeners. unbind may run only once per binding.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class UpdateTipDialog_ViewBinding implements Unbinder {
    private UpdateTipDialog target;

    /**
     * These are kept separately from the target's fields because unbind nulls the target's fields
     * before it clears the listeners.
     */
    private View updateBtnViewS;
    private View cancelView;
    private View manualView;


    @UiThread
    public UpdateTipDialog_ViewBinding(UpdateTipDialog target, View source) {
        this.target = target;

        target.signInBg = Utils.findRequiredViewAsType(source, R.id.sign_in_bg, "field 'signInBg'", ImageView.class);
        target.timedSpikeSignSuccess = Utils.findRequiredViewAsType(source, R.id.timed_spike_sign_success, "field 'timedSpikeSignSuccess'", TextView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
        // If the id is missing from source, the lookup fails with a message built from this
        // description string, naming both the field and the click method that depend on it.
        View view = Utils.findRequiredView(source, R.id.update_btn, "field 'updateBtn' and method 'onClick'");
        target.updateBtn = Utils.castView(view, R.id.update_btn, "field 'updateBtn'", TextView.class);
        updateBtnViewS = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not call onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", ImageView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.manual_tv, "field 'manual' and method 'onClick'");
        target.manual = Utils.castView(view, R.id.manual_tv, "field 'manual'", TextView.class);
        manualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateTipDialog target = this.target;
        // Clearing this.target right after the null check marks the binding as spent, so a second
        // unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signInBg = null;
        target.timedSpikeSignSuccess = null;
        target.versionTv = null;
        target.updateBtn = null;
        target.cancel = null;
        target.manual = null;
        target.lay = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the target dialog.
        updateBtnViewS.setOnClickListener(null);
        updateBtnViewS = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        manualView.setOnClickListener(null);
        manualView = null;
    }
}
