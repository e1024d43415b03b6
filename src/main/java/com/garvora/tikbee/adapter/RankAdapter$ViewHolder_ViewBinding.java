/*
 * Connects a RankAdapter.ViewHolder to its ranking row. The constructor finds fourteen views by id
 * and expected type and stores each one in a holder field. It then attaches debouncing click
 * listeners to two containers, the level layout and the image layout. Both listeners pass the
 * tapped view to onItemClick, which tells the two apart by the view's id. unbind clears all
 * fourteen fields, removes both listeners and throws if it is called again.
 */
package com.garvora.tikbee.adapter;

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

public class RankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RankAdapter.ViewHolder target;

  /**
   * These two fields keep the clickable containers only so that unbind can remove their listeners.
   * The holder itself holds no reference to either container.
   */
  private View imageLayoutView;

  private View levelLayoutView;

  @UiThread
  public RankAdapter$ViewHolder_ViewBinding(final RankAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails while the row is being bound if the layout lacks the id or holds a view of
    // another type. A layout change therefore shows up here rather than at first use.
    target.itemRankingImg = Utils.findRequiredViewAsType(source, R.id.item_ranking_img, "field 'itemRankingImg'", CircleImageView.class);
    target.itemRankingLevelImg2 = Utils.findRequiredViewAsType(source, R.id.item_ranking_level_img_2, "field 'itemRankingLevelImg2'", ImageView.class);
    target.itemRankingLevelText = Utils.findRequiredViewAsType(source, R.id.item_ranking_level_text, "field 'itemRankingLevelText'", TextView.class);
    target.itemRankingLevelImg = Utils.findRequiredViewAsType(source, R.id.item_ranking_level_img, "field 'itemRankingLevelImg'", ImageView.class);
    target.itemRankingName = Utils.findRequiredViewAsType(source, R.id.item_ranking_name, "field 'itemRankingName'", TextView.class);
    target.itemRankingOrderValScore = Utils.findRequiredViewAsType(source, R.id.item_ranking_orderVal_score, "field 'itemRankingOrderValScore'", TextView.class);
    // Taken as a plain View with no cast, so a view of any type with this id is accepted.
    target.backgroundView = Utils.findRequiredView(source, R.id.item_ranking_background, "field 'backgroundView'");
    target.itemRankingDay = Utils.findRequiredViewAsType(source, R.id.item_ranking_day, "field 'itemRankingDay'", TextView.class);
    target.itemRankingMileage = Utils.findRequiredViewAsType(source, R.id.item_ranking_mileage, "field 'itemRankingMileage'", TextView.class);
    target.itemRankingAging = Utils.findRequiredViewAsType(source, R.id.item_ranking_aging, "field 'itemRankingAging'", TextView.class);
    target.itemRankingNear = Utils.findRequiredViewAsType(source, R.id.item_ranking_near, "field 'itemRankingNear'", TextView.class);
    target.itemRankingFar = Utils.findRequiredViewAsType(source, R.id.item_ranking_far, "field 'itemRankingFar'", TextView.class);
    target.itemRankingElev = Utils.findRequiredViewAsType(source, R.id.item_ranking_elev, "field 'itemRankingElev'", TextView.class);
    target.itemRankingIcon = Utils.findRequiredViewAsType(source, R.id.item_ranking_icon, "field 'itemRankingIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_ranking_level_ll, "method 'onItemClick'");
    levelLayoutView = view;
    // The debouncing listener filters rapid repeated taps before they reach onItemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view on, because onItemClick switches on its id to decide which click
        // type to report.
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_layout, "method 'onItemClick'");
    imageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so the fields are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRankingImg = null;
    target.itemRankingLevelImg2 = null;
    target.itemRankingLevelText = null;
    target.itemRankingLevelImg = null;
    target.itemRankingName = null;
    target.itemRankingOrderValScore = null;
    target.backgroundView = null;
    target.itemRankingDay = null;
    target.itemRankingMileage = null;
    target.itemRankingAging = null;
    target.itemRankingNear = null;
    target.itemRankingFar = null;
    target.itemRankingElev = null;
    target.itemRankingIcon = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding an
    // anonymous listener that captures target.
    levelLayoutView.setOnClickListener(null);
    levelLayoutView = null;
    imageLayoutView.setOnClickListener(null);
    imageLayoutView = null;
  }
}
