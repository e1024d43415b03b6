/*
 * Connects a dialog object to its inflated view. The constructor looks up each required view by
 * ID, stores it on the target, and routes taps on the confirm, cancel and loading views to
 * target.onViewClicked. unbind undoes all of this and may run only once.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

/**
 * Binds the views and click handlers of {@link UploadPhotoDialog}.
 */
public class UploadPhotoDialog_ViewBinding implements Unbinder {
    private UploadPhotoDialog target;

    /**
     * These views are kept so that unbind can detach the click listeners attached here.
     */
    private View checkPhotoConfirmView;

    private View checkPhotoCancelView;

    private View checkPhotoLoadingView;

    @UiThread
    public UploadPhotoDialog_ViewBinding(UploadPhotoDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the ID is missing from source
        // or the view has the wrong type, so the layout must contain every bound ID.
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.check_photo_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.checkPhotoHint = Utils.findRequiredViewAsType(source, R.id.check_photo_hint, "field 'checkPhotoHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.check_photo_confirm, "field 'checkPhotoConfirm' and method 'onViewClicked'");
        target.checkPhotoConfirm = Utils.castView(view, R.id.check_photo_confirm, "field 'checkPhotoConfirm'", TextView.class);
        checkPhotoConfirmView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession and passes the
        // rest to onViewClicked, which tells them apart by view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_photo_cancel, "field 'checkPhotoCancel' and method 'onViewClicked'");
        target.checkPhotoCancel = Utils.castView(view, R.id.check_photo_cancel, "field 'checkPhotoCancel'", ImageView.class);
        checkPhotoCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_photo_loading, "field 'checkPhotoLoading' and method 'onViewClicked'");
        target.checkPhotoLoading = Utils.castView(view, R.id.check_photo_loading, "field 'checkPhotoLoading'", FrameLayout.class);
        checkPhotoLoadingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadPhotoDialog target = this.target;
        // Nulling target first makes a second unbind throw. Removing the listeners releases the
        // target that the anonymous listeners captured.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
        target.mRecyclerview = null;
        target.checkPhotoHint = null;
        target.checkPhotoConfirm = null;
        target.checkPhotoCancel = null;
        target.checkPhotoLoading = null;

        checkPhotoConfirmView.setOnClickListener(null);
        checkPhotoConfirmView = null;
        checkPhotoCancelView.setOnClickListener(null);
        checkPhotoCancelView = null;
        checkPhotoLoadingView.setOnClickListener(null);
        checkPhotoLoadingView = null;
    }
}
