/*
 * Connects UploadRepresentDialog's annotated fields to views in the inflated layout and routes
 * clicks on the cancel, confirm and loading views to its onViewClicked. The constructor does all
 * lookups at bind time. unbind reverses them once, nulling the fields and detaching the click
 * listeners, and a second unbind throws.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class UploadRepresentDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private UploadRepresentDialog target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View cancelView;
  private View confirmView;
  private View loadingView;

  @UiThread
  public UploadRepresentDialog_ViewBinding(final UploadRepresentDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type; the quoted text names the field in that error.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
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
    // Views without a click binding only get a field assignment.
    target.remarkEd = Utils.findRequiredViewAsType(source, R.id.check_photo_edit_text, "field 'remarkEd'", EditText.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.check_photo_limit, "field 'limitTv'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.check_photo_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.checkPhotoHint = Utils.findRequiredViewAsType(source, R.id.check_photo_hint, "field 'checkPhotoHint'", TextView.class);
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
    UploadRepresentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the check above.
    this.target = null;

    target.text = null;
    target.checkPhotoCancel = null;
    target.remarkEd = null;
    target.limitTv = null;
    target.mRecyclerview = null;
    target.layout = null;
    target.checkPhotoHint = null;
    target.checkPhotoConfirm = null;
    target.checkPhotoLoading = null;

    // Listeners are removed so the views no longer call back into the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    loadingView.setOnClickListener(null);
    loadingView = null;
  }
}
