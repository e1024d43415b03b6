/*
 * Fills RedActivity's annotated fields from its layout and sends back-control clicks to
 * onViewClicked; unbind clears the fields and the listener. The one-argument constructor uses the
 * window's decor view, so setContentView must come first.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvora.tikbee.R;

public class RedActivity_ViewBinding implements Unbinder {
  private RedActivity target;

  private View backView;

  @UiThread
  public RedActivity_ViewBinding(RedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedActivity_ViewBinding(final RedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the string names
    // the field in the error.
    target.img = Utils.findRequiredViewAsType(source, R.id.activity_level_ranking_img, "field 'img'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.activity_level_ranking_tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.activity_level_ranking_viewpager, "field 'viewpager'", ViewPager.class);
    target.areaRG = Utils.findRequiredViewAsType(source, R.id.activity_level_radiogroup, "field 'areaRG'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.activity_level_ranking_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores a click that arrives while the previous one is still
    // pending, so finish runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tab = null;
    target.viewpager = null;
    target.areaRG = null;

    // Detaching the listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
