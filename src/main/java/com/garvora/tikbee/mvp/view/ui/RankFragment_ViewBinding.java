/*
 * Connects RankFragment's list, hint and refresh view fields to the inflated layout, and clears
 * them on unbind. Each lookup uses Utils.findRequiredViewAsType, which throws when the id is
 * absent or the view has another type, naming the field in the message.
 */
package com.garvora.tikbee.mvp.view.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.HintView;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.fragment_hint_view, "field 'hintView'", HintView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_recycler_swipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    // Only one unbind is allowed: the first clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.hintView = null;
    target.mSwipeRefreshLayout = null;
  }
}
