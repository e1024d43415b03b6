/*
 * Connects InviteActivity's five clickable views to its fields and to its onViewClicked handler,
 * looking each one up by id under a root view. The constructor fills the activity's fields and
 * also keeps its own copy of each view. Because of those copies, unbind can still reach the views
 * after it has cleared the activity's fields. unbind may run only once after construction.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.SquareBackgroundView;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * Private copies of the bound views, kept so unbind can remove their click listeners.
   */
  private View viewBack;

  private View viewWeixin;

  private View viewFriends;

  private View viewFacebook;

  private View viewLink;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set or every lookup fails.
   */
  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id, and castView throws if the view is not of
    // the given type; the quoted description names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.activity_invite_back, "field 'activityInviteBack' and method 'onViewClicked'");
    target.activityInviteBack = Utils.castView(view, R.id.activity_invite_back, "field 'activityInviteBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled this one.
    // All five views forward to the same handler, which tells them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_invite_weixin, "field 'activityInviteWeixin' and method 'onViewClicked'");
    target.activityInviteWeixin = Utils.castView(view, R.id.activity_invite_weixin, "field 'activityInviteWeixin'", SquareBackgroundView.class);
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_invite_friends, "field 'activityInviteFriends' and method 'onViewClicked'");
    target.activityInviteFriends = Utils.castView(view, R.id.activity_invite_friends, "field 'activityInviteFriends'", SquareBackgroundView.class);
    viewFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_invite_facebook, "field 'activityInviteFacebook' and method 'onViewClicked'");
    target.activityInviteFacebook = Utils.castView(view, R.id.activity_invite_facebook, "field 'activityInviteFacebook'", SquareBackgroundView.class);
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_invite_link, "field 'activityInviteLink' and method 'onViewClicked'");
    target.activityInviteLink = Utils.castView(view, R.id.activity_invite_link, "field 'activityInviteLink'", SquareBackgroundView.class);
    viewLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * A second call throws, because the first one nulls target. The activity's fields are cleared
   * first, then each listener is detached, so the views no longer refer back to the activity
   * through these bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityInviteBack = null;
    target.activityInviteWeixin = null;
    target.activityInviteFriends = null;
    target.activityInviteFacebook = null;
    target.activityInviteLink = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewFriends.setOnClickListener(null);
    viewFriends = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewLink.setOnClickListener(null);
    viewLink = null;
  }
}
