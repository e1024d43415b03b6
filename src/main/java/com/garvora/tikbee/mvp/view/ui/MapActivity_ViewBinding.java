/*
 * Binds fifteen MapActivity view fields by id and sends clicks on the back and route-mode buttons
 * to the activity's single onViewClicked handler. It passes the clicked view so its id picks the
 * action. unbind clears the same fifteen fields and both listeners. The map view itself is not
 * bound here, and every lookup throws if its id is missing from the layout or the view has the
 * wrong type.
 */
package com.garvora.tikbee.mvp.view.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.CircleImageView;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MapActivity target;

  /**
   * The two clickable views are kept apart from the target fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View viewBack;

  private View viewChange;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Roots the lookups at the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.activity_map_back, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.activity_map_back, "field 'backBtn'", ImageView.class);
    viewBack = view;
    // Passing p0 lets the shared handler tell the back button from the route button by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_map_change, "field 'changeModelBtn' and method 'onViewClicked'");
    target.changeModelBtn = Utils.castView(view, R.id.activity_map_change, "field 'changeModelBtn'", TextView.class);
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, since the activity only toggles its visibility.
    target.mapRider = Utils.findRequiredView(source, R.id.activity_map_rider, "field 'mapRider'");
    target.itemRankingImg = Utils.findRequiredViewAsType(source, R.id.item_ranking_img, "field 'itemRankingImg'", CircleImageView.class);
    target.itemRankingLevelImg2 = Utils.findRequiredViewAsType(source, R.id.item_ranking_level_img_2, "field 'itemRankingLevelImg2'", ImageView.class);
    target.itemRankingLevelText = Utils.findRequiredViewAsType(source, R.id.item_ranking_level_text, "field 'itemRankingLevelText'", TextView.class);
    target.itemRankingLevelImg = Utils.findRequiredViewAsType(source, R.id.item_ranking_level_img, "field 'itemRankingLevelImg'", ImageView.class);
    target.itemRankingName = Utils.findRequiredViewAsType(source, R.id.item_ranking_name, "field 'itemRankingName'", TextView.class);
    target.itemRankingOrderValScore = Utils.findRequiredViewAsType(source, R.id.item_ranking_orderVal_score, "field 'itemRankingOrderValScore'", TextView.class);
    target.itemRankingDay = Utils.findRequiredViewAsType(source, R.id.item_ranking_day, "field 'itemRankingDay'", TextView.class);
    target.itemRankingMileage = Utils.findRequiredViewAsType(source, R.id.item_ranking_mileage, "field 'itemRankingMileage'", TextView.class);
    target.itemRankingAging = Utils.findRequiredViewAsType(source, R.id.item_ranking_aging, "field 'itemRankingAging'", TextView.class);
    target.itemRankingNear = Utils.findRequiredViewAsType(source, R.id.item_ranking_near, "field 'itemRankingNear'", TextView.class);
    target.itemRankingFar = Utils.findRequiredViewAsType(source, R.id.item_ranking_far, "field 'itemRankingFar'", TextView.class);
    target.itemRankingElev = Utils.findRequiredViewAsType(source, R.id.item_ranking_elev, "field 'itemRankingElev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.changeModelBtn = null;
    target.mapRider = null;
    target.itemRankingImg = null;
    target.itemRankingLevelImg2 = null;
    target.itemRankingLevelText = null;
    target.itemRankingLevelImg = null;
    target.itemRankingName = null;
    target.itemRankingOrderValScore = null;
    target.itemRankingDay = null;
    target.itemRankingMileage = null;
    target.itemRankingAging = null;
    target.itemRankingNear = null;
    target.itemRankingFar = null;
    target.itemRankingElev = null;

    // Removing the listeners drops the last references from these views back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
  }
}
