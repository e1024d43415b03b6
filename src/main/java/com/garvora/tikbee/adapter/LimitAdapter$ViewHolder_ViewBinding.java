/*
 * Finds the single text view of a LimitAdapter row and stores it in itemLimitText; no listeners
 * are set. unbind clears that field and the target, and it throws on a second call.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class LimitAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LimitAdapter.ViewHolder target;

    @UiThread
    public LimitAdapter$ViewHolder_ViewBinding(LimitAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws with a message naming itemLimitText if item_efficiency_limit is missing or is not
        // a TextView.
        target.itemLimitText = Utils.findRequiredViewAsType(source, R.id.item_efficiency_limit, "field 'itemLimitText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LimitAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemLimitText = null;
    }
}
