/*
 * Connects the order row holder to its inflated layout: the constructor fetches each required view
 * by id, stores the typed views on the holder, and attaches debounced click listeners that all
 * forward to the holder's single onClicked handler. The four clickable views are also kept here so
 * unbind can detach their listeners after nulling the holder's fields; unbind works once, and a
 * later call throws.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.RoundAngleImageView;

public class RespOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RespOrderAdapter.ViewHolder target;

    /**
     * Kept only so unbind can remove the listener set on the nav view; the other three view fields
     * below serve the same role.
     */
    private View navView;

    private View newImgView;

    private View changeView;

    private View preView;

    @UiThread
    public RespOrderAdapter$ViewHolder_ViewBinding(final RespOrderAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.itemHead = Utils.findRequiredViewAsType(source, R.id.item_order_resp_head, "field 'itemHead'", RoundAngleImageView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_order_resp_name, "field 'itemName'", TextView.class);
        target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_order_resp_address, "field 'itemAddress'", TextView.class);
        target.itemRecycler = Utils.findRequiredViewAsType(source, R.id.item_order_resp_rv, "field 'itemRecycler'", RecyclerView.class);
        target.itemLabel = Utils.findRequiredViewAsType(source, R.id.item_order_resp_label, "field 'itemLabel'", TextView.class);
        target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_order_resp_time, "field 'itemTime'", TextView.class);
        // itemLl is looked up as a plain View, so no type cast is checked for it.
        target.itemLl = Utils.findRequiredView(source, R.id.item_order_resp_Ll, "field 'itemLl'");
        // The lookup message names both the field and the method so a missing view reports which
        // binding needed it; castView then checks that the found view is a TextView.
        view = Utils.findRequiredView(source, R.id.item_order_resp_nav, "field 'itemNav' and method 'onClicked'");
        target.itemNav = Utils.castView(view, R.id.item_order_resp_nav, "field 'itemNav'", TextView.class);
        navView = view;
        // The debouncing listener passes the click to onClicked, which tells the four sources
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_order_new_img, "field 'itemImg' and method 'onClicked'");
        target.itemImg = Utils.castView(view, R.id.item_order_new_img, "field 'itemImg'", TextView.class);
        newImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.itemImgLl = Utils.findRequiredViewAsType(source, R.id.item_order_img_ll, "field 'itemImgLl'", LinearLayout.class);
        // The change and pre views get a listener but no holder field, so they are reachable only
        // through these saved references.
        view = Utils.findRequiredView(source, R.id.item_order_img_change, "method 'onClicked'");
        changeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_order_img_pre, "method 'onClicked'");
        preView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RespOrderAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeated unbind hit the exception above.
        this.target = null;

        target.itemHead = null;
        target.itemName = null;
        target.itemAddress = null;
        target.itemRecycler = null;
        target.itemLabel = null;
        target.itemTime = null;
        target.itemLl = null;
        target.itemNav = null;
        target.itemImg = null;
        target.itemImgLl = null;

        // Listeners are removed before the references are dropped so the views no longer call into
        // the released holder.
        navView.setOnClickListener(null);
        navView = null;
        newImgView.setOnClickListener(null);
        newImgView = null;
        changeView.setOnClickListener(null);
        changeView = null;
        preView.setOnClickListener(null);
        preView = null;
    }
}
