/*
 * Looks up the one text view of a LeaveTypeAdapter row and stores it in the holder's itemName; no
 * click listener is attached here. unbind nulls that field once and throws if it is called again.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class LeaveTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LeaveTypeAdapter.ViewHolder target;

    @UiThread
    public LeaveTypeAdapter$ViewHolder_ViewBinding(LeaveTypeAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws with a message naming itemName if item_leave_text is missing or is not a
        // TextView.
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_leave_text, "field 'itemName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveTypeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemName = null;
    }
}
