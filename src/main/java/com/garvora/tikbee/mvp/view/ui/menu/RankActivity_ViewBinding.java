/*
 * Wires RankActivity's annotated fields to views from its layout and routes clicks on the back
 * control to onViewClicked; unbind undoes both. The one-argument constructor searches the window's
 * decor view, so it only works after setContentView.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.CustomViewPager;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  private View backView;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the string names
    // the field in the error.
    target.img = Utils.findRequiredViewAsType(source, R.id.activity_level_ranking_img, "field 'img'", ImageView.class);
    target.levelImg = Utils.findRequiredViewAsType(source, R.id.activity_level_img, "field 'levelImg'", ImageView.class);
    target.levelbg = Utils.findRequiredViewAsType(source, R.id.activity_level_bg, "field 'levelbg'", LinearLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.activity_level_ranking_tab, "field 'tab'", TabLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_rank_tab_sub, "field 'mTabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.activity_level_ranking_viewpager, "field 'viewpager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.activity_level_ranking_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops a click that arrives while the previous one is still
    // pending, so a fast double tap finishes the activity once.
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
    RankActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.levelImg = null;
    target.levelbg = null;
    target.tab = null;
    target.mTabLayout = null;
    target.viewpager = null;

    // Removing the listener stops the back view from holding the captured activity after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
