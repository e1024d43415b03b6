/*
 * A custom AppBarLayout behavior that caps how far nested vertical scrolling can move the app bar.
 * Drags on the bar itself are not handled here, so only a scrolling child moves it.
 * onNestedPreScroll keeps a running total of the child's dy while the child is at its top, clamps
 * it between zero and a range worked out once from the view heights, and passes the trimmed dy to
 * the base class. All other overrides delegate to AppBarLayout.Behavior unchanged.
 */
package com.garvora.tikbee.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarBehavior extends AppBarLayout.Behavior {
  /**
   * Running sum of dy, counted only while the target sits at its top. The clamps below hold it in
   * 0..maxScrollRange when that range is non-negative. It is never reset when a scroll stops, so
   * it carries over between gestures.
   */
  int consumedScroll = 0;
  /**
   * Zero means not yet computed. If the formula itself yields zero, it is recomputed on every
   * pre-scroll.
   */
  private int maxScrollRange = 0;

  public AppBarBehavior() {
  }

  public AppBarBehavior(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, MotionEvent motionEvent) {
    return super.onInterceptTouchEvent(coordinatorLayout, appBarLayout, motionEvent);
  }

  @Override
  public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, float v, float v1) {
    return super.onNestedPreFling(coordinatorLayout, appBarLayout, view, v, v1);
  }

  @Override
  public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, MotionEvent motionEvent) {
    // Returns false without calling super, so the base class never handles drags that land on the
    // bar.
    return false;
  }

  @Override
  public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, float v, float v1, boolean b) {
    return super.onNestedFling(coordinatorLayout, appBarLayout, view, v, v1, b);
  }

  @Override
  public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int direction) {
    return super.onLayoutChild(parent, abl, direction);
  }

  @Override
  public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, @NonNull View directTargetChild, int nestedScrollAxes, int type) {
    super.onNestedScrollAccepted(coordinatorLayout, child, target, directTargetChild, nestedScrollAxes, type);
  }

  // 判断是否scrollable类型
  @Override
  public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout abl, View directTargetChild, View target, int nestedScrollAxes, int type) {
    // Accepts any nested scroll that has a vertical component, whatever the child, and skips the
    // base class's own start checks.
    return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
    // Computed lazily on the first pre-scroll, when all three views have been measured.
    if (maxScrollRange == 0) {
      // Example: target 1800, bar 600, coordinator 2000 gives 1800 + 600 - 2000 = 400.
      maxScrollRange = target.getHeight() + abl.getHeight() - coordinatorLayout.getHeight();
    }
    // Once the target has scrolled its own content, dy passes through untouched and the total is
    // left alone.
    if (target.getScrollY() <= 0) {
      consumedScroll += dy;
      if (dy > 0 && consumedScroll >= maxScrollRange) {
        // Trims dy so the total lands exactly on the cap. Example: cap 400, total 380, dy 50 gives
        // a total of 430, then dy = 50 + 400 - 430 = 20 and the total is set to 400.
        dy = dy + maxScrollRange - consumedScroll;
        consumedScroll = maxScrollRange;
      }

      if (dy < 0 && consumedScroll <= 0) {
        // An upward scroll that crosses zero is dropped entirely rather than trimmed. Example:
        // total 10, dy -30 gives -20, so dy becomes 0 and the total becomes 0.
        dy = 0;
        consumedScroll = 0;
      }
    }
    // The base class moves the bar by the adjusted dy and reports its use through consumed.
    super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
  }

  @Override
  public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
  }

  @Override
  public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
    super.onStopNestedScroll(coordinatorLayout, abl, target, type);
  }
}
