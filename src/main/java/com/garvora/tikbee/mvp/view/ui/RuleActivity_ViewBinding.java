/*
 * Binds RuleActivity's agree text and notification row, and sends clicks from the agree, disagree,
 * user-agreement and privacy views to onViewClicked. Each clickable view is kept in a field so
 * unbind can remove its listener. The listeners are DebouncingOnClickListener instances, which
 * suppress repeated clicks in quick succession, so a double tap on agree does not request
 * permissions twice.
 */
package com.garvora.tikbee.mvp.view.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class RuleActivity_ViewBinding implements Unbinder {
  private RuleActivity target;

  private View agreeView;

  private View privacyView;

  private View userAgreementView;

  private View disagreeView;

  @UiThread
  public RuleActivity_ViewBinding(RuleActivity target) {
    // Searches the whole window, so binding must follow setContentView, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleActivity_ViewBinding(final RuleActivity target, View source) {
    this.target = target;

    View view;
    // The agree view is both the agreeRule field and a click source, so one lookup serves both and
    // the error message names both uses.
    view = Utils.findRequiredView(source, R.id.activity_rule_agree, "field 'agreeRule' and method 'onViewClicked'");
    target.agreeRule = Utils.castView(view, R.id.activity_rule_agree, "field 'agreeRule'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // notification is only shown or hidden, so it gets a field but no listener.
    target.notification = Utils.findRequiredView(source, R.id.notification, "field 'notification'");
    view = Utils.findRequiredView(source, R.id.activity_rule_privacy_agreement, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_rule_user_agreement, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_rule_disagree, "method 'onViewClicked'");
    disagreeView = view;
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
    RuleActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreeRule = null;
    target.notification = null;

    // Removing each listener stops clicks from reaching an activity that has already been
    // released.
    agreeView.setOnClickListener(null);
    agreeView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    disagreeView.setOnClickListener(null);
    disagreeView = null;
  }
}
