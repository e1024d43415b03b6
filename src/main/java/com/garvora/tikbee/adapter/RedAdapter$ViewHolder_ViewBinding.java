/*
 * Fills the five view fields of a RedAdapter.ViewHolder from its row by id and expected type, and
 * attaches no click handlers. unbind clears those same five fields. Because the first call sets
 * target to null, a second call throws.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.CircleImageView;

public class RedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedAdapter.ViewHolder target;

  @UiThread
  public RedAdapter$ViewHolder_ViewBinding(RedAdapter.ViewHolder target, View source) {
    this.target = target;

    // Uses the same item_ranking_* ids as the ranking row binding. Each lookup fails while the row
    // is being bound if the item_red layout lacks the id or holds a view of another type.
    target.itemRankingImg = Utils.findRequiredViewAsType(source, R.id.item_ranking_img, "field 'itemRankingImg'", CircleImageView.class);
    target.itemRankingLevelText = Utils.findRequiredViewAsType(source, R.id.item_ranking_level_text, "field 'itemRankingLevelText'", TextView.class);
    target.itemRankingLevelImg = Utils.findRequiredViewAsType(source, R.id.item_ranking_level_img, "field 'itemRankingLevelImg'", ImageView.class);
    target.itemRedName = Utils.findRequiredViewAsType(source, R.id.item_red_name, "field 'itemRedName'", TextView.class);
    target.itemRedMoney = Utils.findRequiredViewAsType(source, R.id.item_red_money, "field 'itemRedMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRankingImg = null;
    target.itemRankingLevelText = null;
    target.itemRankingLevelImg = null;
    target.itemRedName = null;
    target.itemRedMoney = null;
  }
}
