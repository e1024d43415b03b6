/*
 * Wires the sub-adapter row holder to its layout: the constructor looks up the required
 * item_toast_tv text view in the inflated row and stores it on the holder, and unbind clears that
 * field.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class RespOrderAdapter$RespSubAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RespOrderAdapter.RespSubAdapter.ViewHolder target;

    @UiThread
    public RespOrderAdapter$RespSubAdapter$ViewHolder_ViewBinding(RespOrderAdapter.RespSubAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemToast = Utils.findRequiredViewAsType(source, R.id.item_toast_tv, "field 'itemToast'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RespOrderAdapter.RespSubAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemToast = null;
    }
}
