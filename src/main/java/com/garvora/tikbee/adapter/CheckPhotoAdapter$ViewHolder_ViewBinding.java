/*
 * Binds the three views of one photo-grid row to its CheckPhotoAdapter.ViewHolder and sends every
 * click on them to that holder's onViewClicked, which tells them apart by view id. The constructor
 * runs once, when the holder calls ButterKnife.bind. unbind reverses it and may run only once,
 * because it clears target and throws if called again. The views are also kept in fields of their
 * own so that unbind can detach their listeners after the holder's fields have been nulled.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class CheckPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CheckPhotoAdapter.ViewHolder target;

    private View itemPhotoAddView;
    private View itemPhotoImageView;
    private View itemPhotoCancelView;

    @UiThread
    public CheckPhotoAdapter$ViewHolder_ViewBinding(final CheckPhotoAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming this field and method if the inflated row
        // has no view with this id, so the row layout must contain all three ids.
        view = Utils.findRequiredView(source, R.id.item_photo_add, "field 'itemPhotoAdd' and method 'onViewClicked'");
        target.itemPhotoAdd = Utils.castView(view, R.id.item_photo_add, "field 'itemPhotoAdd'", TextView.class);
        itemPhotoAddView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_photo_image, "field 'itemPhotoImage' and method 'onViewClicked'");
        target.itemPhotoImage = Utils.castView(view, R.id.item_photo_image, "field 'itemPhotoImage'", ImageView.class);
        itemPhotoImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_photo_cancel, "field 'itemPhotoCancel' and method 'onViewClicked'");
        target.itemPhotoCancel = Utils.castView(view, R.id.item_photo_cancel, "field 'itemPhotoCancel'", ImageView.class);
        itemPhotoCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckPhotoAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemPhotoAdd = null;
        target.itemPhotoImage = null;
        target.itemPhotoCancel = null;

        // The listeners are removed before the references are dropped, so the views no longer hold
        // anonymous listeners that capture the holder.
        itemPhotoAddView.setOnClickListener(null);
        itemPhotoAddView = null;
        itemPhotoImageView.setOnClickListener(null);
        itemPhotoImageView = null;
        itemPhotoCancelView.setOnClickListener(null);
        itemPhotoCancelView = null;
    }
}
