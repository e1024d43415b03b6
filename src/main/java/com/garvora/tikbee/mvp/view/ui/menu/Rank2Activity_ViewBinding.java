/*
 * Connects Rank2Activity to its layout. The constructor looks up each view by id, checks its type,
 * stores it in the activity's fields and attaches click listeners to six views that all forward to
 * onViewClicked. unbind reverses this by clearing the fields and removing those listeners, and the
 * bindings can be cleared only once.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.HintView;

public class Rank2Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private Rank2Activity target;

  /**
   * Clickable views are kept here only so that unbind can detach their listeners.
   */
  private View dateView;

  private View areaView;

  private View labelView;

  private View sortView;

  private View backView;

  private View popupCloseView;

  @UiThread
  public Rank2Activity_ViewBinding(Rank2Activity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Rank2Activity_ViewBinding(final Rank2Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or of the wrong type, naming the field in
    // the message, so a layout change that drops a view fails at bind time rather than later.
    target.levelImg = Utils.findRequiredViewAsType(source, R.id.activity_level_img, "field 'levelImg'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_level_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.levelbg = Utils.findRequiredViewAsType(source, R.id.activity_level_bg, "field 'levelbg'", CoordinatorLayout.class);
    target.levelTab = Utils.findRequiredViewAsType(source, R.id.activity_level_tab, "field 'levelTab'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_level_appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_level_text, "field 'titleTv'", TextView.class);
    // For views that are both fields and click targets, the view is found once, cast into the
    // field and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.activity_level_date, "field 'levelDate' and method 'onViewClicked'");
    target.levelDate = Utils.castView(view, R.id.activity_level_date, "field 'levelDate'", LinearLayout.class);
    dateView = view;
    // Repeated clicks that arrive before the debouncing listener re-enables itself on the main
    // thread are ignored, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_level_area, "field 'levelArea' and method 'onViewClicked'");
    target.levelArea = Utils.castView(view, R.id.activity_level_area, "field 'levelArea'", LinearLayout.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_level_label, "field 'levelLabel' and method 'onViewClicked'");
    target.levelLabel = Utils.castView(view, R.id.activity_level_label, "field 'levelLabel'", LinearLayout.class);
    labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_level_sort, "field 'levelSortLl' and method 'onViewClicked'");
    target.levelSortLl = Utils.castView(view, R.id.activity_level_sort, "field 'levelSortLl'", LinearLayout.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.levelLl = Utils.findRequiredViewAsType(source, R.id.activity_level_ll, "field 'levelLl'", LinearLayout.class);
    target.popupRv = Utils.findRequiredViewAsType(source, R.id.popup_rv, "field 'popupRv'", RecyclerView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.activity_level_date_tv, "field 'dateTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.activity_level_area_tv, "field 'areaTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.activity_level_label_tv, "field 'labelTv'", TextView.class);
    target.sortTv = Utils.findRequiredViewAsType(source, R.id.activity_level_sort_tv, "field 'sortTv'", TextView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.activity_hint_view, "field 'hintView'", HintView.class);
    // backBg is only ever used as a plain View, so no type check is applied.
    target.backBg = Utils.findRequiredView(source, R.id.activity_level_back_bg, "field 'backBg'");
    target.SmartFreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_smartFreshLayout, "field 'SmartFreshLayout'", SmartRefreshLayout.class);
    // The back button and the popup close button have no field in the activity and are bound only
    // for clicks.
    view = Utils.findRequiredView(source, R.id.activity_level_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_close, "method 'onViewClicked'");
    popupCloseView = view;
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
    Rank2Activity target = this.target;
    // Fails if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelImg = null;
    target.mRecyclerView = null;
    target.levelbg = null;
    target.levelTab = null;
    target.appBarLayout = null;
    target.titleTv = null;
    target.levelDate = null;
    target.levelArea = null;
    target.levelLabel = null;
    target.levelSortLl = null;
    target.levelLl = null;
    target.popupRv = null;
    target.dateTv = null;
    target.areaTv = null;
    target.labelTv = null;
    target.sortTv = null;
    target.hintView = null;
    target.backBg = null;
    target.SmartFreshLayout = null;

    // Listeners are removed before the references are dropped, so these views no longer hold a
    // path back to the activity.
    dateView.setOnClickListener(null);
    dateView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    labelView.setOnClickListener(null);
    labelView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    backView.setOnClickListener(null);
    backView = null;
    popupCloseView.setOnClickListener(null);
    popupCloseView = null;
  }
}
