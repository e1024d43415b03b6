/*
 * Connects UploadRespDialog's annotated fields to the views of its inflated layout and routes
 * clicks on the cancel, confirm and loading views to onViewClicked. unbind nulls the fields and
 * detaches those listeners exactly once, and throws on a second call.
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

public class UploadRespDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, marking the bindings as cleared.
   */
  private UploadRespDialog target;

  /**
   * Held only so unbind can detach their click listeners.
   */
  private View cancelView;
  private View confirmView;
  private View loadingView;

  @UiThread
  public UploadRespDialog_ViewBinding(final UploadRespDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is of another type; the quoted text
    // names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_photo_cancel, "field 'checkPhotoCancel' and method 'onViewClicked'");
    target.checkPhotoCancel = Utils.castView(view, R.id.check_photo_cancel, "field 'checkPhotoCancel'", ImageView.class);
    cancelView = view;
    // Clicks that arrive in quick succession after one is delivered are ignored, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.check_photo_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.check_photo_confirm, "field 'checkPhotoConfirm' and method 'onViewClicked'");
    target.checkPhotoConfirm = Utils.castView(view, R.id.check_photo_confirm, "field 'checkPhotoConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_photo_loading, "field 'checkPhotoLoading' and method 'onViewClicked'");
    target.checkPhotoLoading = Utils.castView(view, R.id.check_photo_loading, "field 'checkPhotoLoading'", FrameLayout.class);
    loadingView = view;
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
    UploadRespDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later unbind call hits the check above.
    this.target = null;

    target.titleTv = null;
    target.checkPhotoCancel = null;
    target.mRecyclerview = null;
    target.checkPhotoConfirm = null;
    target.checkPhotoLoading = null;

    // After this, the views no longer call back into the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    loadingView.setOnClickListener(null);
    loadingView = null;
  }
}
