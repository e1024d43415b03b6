/*
 * Binds AssessActivity's annotated fields to views in its layout and wires its click and check
 * handlers, then undoes all of it in unbind. The constructor looks up each required view, casts
 * it, and stores it on the activity. For the four filter buttons and the back button it also
 * installs a listener that forwards to the activity's handler. The views that carry listeners are
 * kept in private fields so unbind can detach those listeners later. unbind may run only once: it
 * clears the target reference first, so a second call throws.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.StartView;

public class AssessActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private AssessActivity target;

  private View allButtonView;

  private View praiseButtonView;

  private View averageButtonView;

  private View negativeButtonView;

  private View backView;

  @UiThread
  public AssessActivity_ViewBinding(AssessActivity target) {
    // Uses the window's decor view as the search root, so every id must already be in the content
    // set by setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessActivity_ViewBinding(final AssessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has another type, instead of leaving the field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.clientAssess = Utils.findRequiredViewAsType(source, R.id.client_assess, "field 'clientAssess'", TextView.class);
    target.activityAssessPoint = Utils.findRequiredViewAsType(source, R.id.activity_assess_point, "field 'activityAssessPoint'", TextView.class);
    target.activityAssessStartview = Utils.findRequiredViewAsType(source, R.id.activity_assess_startview, "field 'activityAssessStartview'", StartView.class);
    // The button is looked up once as a plain View so the same instance can be cast for the field,
    // remembered for unbind and given the check listener.
    view = Utils.findRequiredView(source, R.id.activity_assess_all, "field 'activityAssessAll' and method 'onCheckedChanged'");
    target.activityAssessAll = Utils.castView(view, R.id.activity_assess_all, "field 'activityAssessAll'", RadioButton.class);
    allButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_assess_praiseVal, "field 'activityAssessPraiseVal' and method 'onCheckedChanged'");
    target.activityAssessPraiseVal = Utils.castView(view, R.id.activity_assess_praiseVal, "field 'activityAssessPraiseVal'", RadioButton.class);
    praiseButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_assess_averageVal, "field 'activityAssessAverageVal' and method 'onCheckedChanged'");
    target.activityAssessAverageVal = Utils.castView(view, R.id.activity_assess_averageVal, "field 'activityAssessAverageVal'", RadioButton.class);
    averageButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_assess_negativeVal, "field 'activityAssessNegativeVal' and method 'onCheckedChanged'");
    target.activityAssessNegativeVal = Utils.castView(view, R.id.activity_assess_negativeVal, "field 'activityAssessNegativeVal'", RadioButton.class);
    negativeButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.activityAssessRadiogroup = Utils.findRequiredViewAsType(source, R.id.activity_assess_radiogroup, "field 'activityAssessRadiogroup'", RadioGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartFreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_supermarket_smartFreshLayout, "field 'mSmartFreshLayout'", SmartRefreshLayout.class);
    // Bound as a plain View, since the activity only changes its visibility.
    target.hintView = Utils.findRequiredView(source, R.id.activity_assess_hint_view, "field 'hintView'");
    // The back button has no field on the activity; it is kept here only so its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.activity_assess_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener filters repeated clicks before they reach onClick, on top of the
    // activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessActivity target = this.target;
    // Clearing target before the fields means a second unbind sees null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding these views after unbinding.
    target.title = null;
    target.clientAssess = null;
    target.activityAssessPoint = null;
    target.activityAssessStartview = null;
    target.activityAssessAll = null;
    target.activityAssessPraiseVal = null;
    target.activityAssessAverageVal = null;
    target.activityAssessNegativeVal = null;
    target.activityAssessRadiogroup = null;
    target.mRecyclerView = null;
    target.mSmartFreshLayout = null;
    target.hintView = null;

    ((CompoundButton) allButtonView).setOnCheckedChangeListener(null);
    allButtonView = null;
    ((CompoundButton) praiseButtonView).setOnCheckedChangeListener(null);
    praiseButtonView = null;
    ((CompoundButton) averageButtonView).setOnCheckedChangeListener(null);
    averageButtonView = null;
    ((CompoundButton) negativeButtonView).setOnCheckedChangeListener(null);
    negativeButtonView = null;

    // backView is the same view that received the click listener in the constructor.
    backView.setOnClickListener(null);
    backView = null;
  }
}
