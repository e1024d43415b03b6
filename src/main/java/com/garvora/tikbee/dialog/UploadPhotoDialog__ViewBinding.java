/*
 * Connects UploadPhotoDialog_ to its inflated layout. ButterKnife.bind(this, view) in that class's
 * constructor creates this class, whose constructor assigns all fifteen @BindView fields by ID and
 * attaches click listeners to eight of those views. Each of the eight listeners forwards the
 * tapped view to target.onViewClicked, which switches on its ID. unbind clears the fields and
 * listeners in one pass and may run only once.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

/**
 * Binds the views and click handlers of {@link UploadPhotoDialog_}.
 */
public class UploadPhotoDialog__ViewBinding implements Unbinder {
    private UploadPhotoDialog_ target;

    private View checkPhotoCancelView;

    private View checkPhotoConfirmView;

    private View checkPhotoLoadingView;

    /**
     * motorbikeView through liftView hold the five choice buttons so unbind can remove their
     * listeners; the matching target fields are nulled separately.
     */
    private View motorbikeView;

    private View microbusView;

    private View takeView;

    private View stairView;

    private View liftView;

    @UiThread
    public UploadPhotoDialog__ViewBinding(UploadPhotoDialog_ target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the field and method when the ID is
        // missing. In UploadPhotoDialog_, the try block in the constructor catches that exception,
        // so binding stops partway.
        view = Utils.findRequiredView(source, R.id.check_photo_cancel, "field 'checkPhotoCancel' and method 'onViewClicked'");
        target.checkPhotoCancel = Utils.castView(view, R.id.check_photo_cancel, "field 'checkPhotoCancel'", ImageView.class);
        checkPhotoCancelView = view;
        // The listener captures the constructor's target parameter rather than this.target, so it
        // keeps calling the dialog until unbind removes it from the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without click handling are only looked up and cast. A view of the wrong type makes
        // the cast fail with IllegalStateException.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.check_photo_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.checkPhotoHint = Utils.findRequiredViewAsType(source, R.id.check_photo_hint, "field 'checkPhotoHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.check_photo_confirm, "field 'checkPhotoConfirm' and method 'onViewClicked'");
        target.checkPhotoConfirm = Utils.castView(view, R.id.check_photo_confirm, "field 'checkPhotoConfirm'", TextView.class);
        checkPhotoConfirmView = view;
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
        // remarkEd, limitTv and remarkRecyclerView are assigned here, before the dialog's
        // constructor adds the text watcher and chip adapter, because bind returns before those
        // steps run.
        target.remarkEd = Utils.findRequiredViewAsType(source, R.id.check_photo_edit_text, "field 'remarkEd'", EditText.class);
        target.limitTv = Utils.findRequiredViewAsType(source, R.id.check_photo_limit, "field 'limitTv'", TextView.class);
        target.remarkRecyclerView = Utils.findRequiredViewAsType(source, R.id.check_photo_flowlayout, "field 'remarkRecyclerView'", RecyclerView.class);
        // onViewClicked maps motorbike and microbus to setFloorMark(0) and setFloorMark(1).
        view = Utils.findRequiredView(source, R.id.check_photo_radio_motorbike, "field 'motorbike' and method 'onViewClicked'");
        target.motorbike = Utils.castView(view, R.id.check_photo_radio_motorbike, "field 'motorbike'", TextView.class);
        motorbikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_photo_radio_microbus, "field 'microbus' and method 'onViewClicked'");
        target.microbus = Utils.castView(view, R.id.check_photo_radio_microbus, "field 'microbus'", TextView.class);
        microbusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The two groups are layout containers with no click handling; the dialog only toggles
        // their visibility.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.check_photo_radio_group, "field 'radioGroup'", RelativeLayout.class);
        target.radioGroup2 = Utils.findRequiredViewAsType(source, R.id.check_photo_radio_2_group, "field 'radioGroup2'", RelativeLayout.class);
        // onViewClicked maps take, stair and lift to setMark(1), setMark(3) and setMark(2); the
        // binding order here does not affect those values.
        view = Utils.findRequiredView(source, R.id.check_photo_radio_2_take, "field 'take' and method 'onViewClicked'");
        target.take = Utils.castView(view, R.id.check_photo_radio_2_take, "field 'take'", TextView.class);
        takeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_photo_radio_2_stair, "field 'stair' and method 'onViewClicked'");
        target.stair = Utils.castView(view, R.id.check_photo_radio_2_stair, "field 'stair'", TextView.class);
        stairView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_photo_radio_2_lift, "field 'lift' and method 'onViewClicked'");
        target.lift = Utils.castView(view, R.id.check_photo_radio_2_lift, "field 'lift'", TextView.class);
        liftView = view;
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
        UploadPhotoDialog_ target = this.target;
        // target is nulled before anything else, so a second unbind throws instead of touching
        // views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards, dialog methods that use these fields without a null check, such as
        // setLoading or reset, would throw NullPointerException. setRadioGroupVisible and
        // setRadioGroup2Visible check for null first.
        target.checkPhotoCancel = null;
        target.mRecyclerview = null;
        target.checkPhotoHint = null;
        target.checkPhotoConfirm = null;
        target.checkPhotoLoading = null;
        target.remarkEd = null;
        target.limitTv = null;
        target.remarkRecyclerView = null;
        target.motorbike = null;
        target.microbus = null;
        target.radioGroup = null;
        target.radioGroup2 = null;
        target.take = null;
        target.stair = null;
        target.lift = null;

        // Removing each listener drops the view's reference to the dialog, which it held through
        // the captured target.
        checkPhotoCancelView.setOnClickListener(null);
        checkPhotoCancelView = null;
        checkPhotoConfirmView.setOnClickListener(null);
        checkPhotoConfirmView = null;
        checkPhotoLoadingView.setOnClickListener(null);
        checkPhotoLoadingView = null;
        motorbikeView.setOnClickListener(null);
        motorbikeView = null;
        microbusView.setOnClickListener(null);
        microbusView = null;
        takeView.setOnClickListener(null);
        takeView = null;
        stairView.setOnClickListener(null);
        stairView = null;
        liftView.setOnClickListener(null);
        liftView = null;
    }
}
