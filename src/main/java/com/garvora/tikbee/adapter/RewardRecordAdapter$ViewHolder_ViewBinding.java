/*
 * Binds the reward-record row holder's avatar and three text views by id from the inflated row
 * when constructed, and nulls those four fields on unbind. Unbind may run only once; the saved
 * target is cleared before the fields so a second call throws.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.CircleImageView;

public class RewardRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RewardRecordAdapter.ViewHolder target;

    @UiThread
    public RewardRecordAdapter$ViewHolder_ViewBinding(RewardRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is missing from the layout or the
        // view has the wrong type.
        target.itemOrderHistoryHead = Utils.findRequiredViewAsType(source, R.id.item_order_history_head, "field 'itemOrderHistoryHead'", CircleImageView.class);
        target.itemOrderHistoryName = Utils.findRequiredViewAsType(source, R.id.item_order_history_name, "field 'itemOrderHistoryName'", TextView.class);
        target.itemOrderHistoryTime = Utils.findRequiredViewAsType(source, R.id.item_order_history_time, "field 'itemOrderHistoryTime'", TextView.class);
        target.itemOrderHistoryPrice = Utils.findRequiredViewAsType(source, R.id.item_order_history_price, "field 'itemOrderHistoryPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardRecordAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemOrderHistoryHead = null;
        target.itemOrderHistoryName = null;
        target.itemOrderHistoryTime = null;
        target.itemOrderHistoryPrice = null;
    }
}
