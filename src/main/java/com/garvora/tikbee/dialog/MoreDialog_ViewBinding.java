/*
 * Connects MoreDialog to its inflated layout. The constructor looks up seven views under source
 * and stores five of them in the dialog's fields. Clicks on all seven go to the dialog's single
 * onViewClicked, which tells them apart by the view it receives. Each view is also kept here so
 * that unbind can detach its listener later. The constructor must run on the UI thread, and unbind
 * may run only once; after it, the dialog's view fields are null.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class MoreDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MoreDialog target;

  /**
   * Kept only so that unbind can remove this view's click listener; the matching field on the
   * target is cleared separately.
   */
  private View transitView;

  private View changeView;

  private View callCustomerView;

  private View dialogBgView;

  private View noCallCustomerView;

  private View callService1View;

  private View callService2View;

  @UiThread
  public MoreDialog_ViewBinding(final MoreDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when the ID is absent under
    // source, so every ID bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.dialog_information_transit, "field 'transitTv' and method 'onViewClicked'");
    target.transitTv = Utils.castView(view, R.id.dialog_information_transit, "field 'transitTv'", TextView.class);
    transitView = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks before forwarding to the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_information_change, "field 'changeTv' and method 'onViewClicked'");
    target.changeTv = Utils.castView(view, R.id.dialog_information_change, "field 'changeTv'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_information_call_customer, "field 'callCustomerTv' and method 'onViewClicked'");
    target.callCustomerTv = Utils.castView(view, R.id.dialog_information_call_customer, "field 'callCustomerTv'", TextView.class);
    callCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The background layout takes clicks too, so a touch on it reaches onViewClicked the same way
    // the text views do.
    view = Utils.findRequiredView(source, R.id.dialog_information_bg, "field 'dialogBG' and method 'onViewClicked'");
    target.dialogBG = Utils.castView(view, R.id.dialog_information_bg, "field 'dialogBG'", LinearLayout.class);
    dialogBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_information_call, "field 'noCallCustomerTv' and method 'onViewClicked'");
    target.noCallCustomerTv = Utils.castView(view, R.id.dialog_information_call, "field 'noCallCustomerTv'", TextView.class);
    noCallCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two service views have no field on the target; they are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.dialog_information_call_service_1, "method 'onViewClicked'");
    callService1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_information_call_service_2, "method 'onViewClicked'");
    callService2View = view;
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
    // The field is copied to a local and then nulled, so a second unbind call hits the exception
    // below.
    MoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transitTv = null;
    target.changeTv = null;
    target.callCustomerTv = null;
    target.dialogBG = null;
    target.noCallCustomerTv = null;

    // Removing the listeners drops the anonymous classes that hold the dialog, so these views stop
    // referencing it.
    transitView.setOnClickListener(null);
    transitView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    callCustomerView.setOnClickListener(null);
    callCustomerView = null;
    dialogBgView.setOnClickListener(null);
    dialogBgView = null;
    noCallCustomerView.setOnClickListener(null);
    noCallCustomerView = null;
    callService1View.setOnClickListener(null);
    callService1View = null;
    callService2View.setOnClickListener(null);
    callService2View = null;
  }
}
