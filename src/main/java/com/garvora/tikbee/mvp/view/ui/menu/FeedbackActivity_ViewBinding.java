/*
 * Connects FeedbackActivity's annotated fields to views found under a root view. It sends taps on
 * the back and commit buttons to onViewClicked through debouncing listeners. unbind clears every
 * field and detaches both listeners.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewBack;

  /**
   * Same role as viewBack, for the commit button.
   */
  private View viewCommit;

  /**
   * Uses the decor view as the root, so setContentView must already have run.
   */
  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, so a missing back button stops
    // binding here.
    view = Utils.findRequiredView(source, R.id.activity_feedback_back, "field 'activityFeedbackBack' and method 'onViewClicked'");
    target.activityFeedbackBack = Utils.castView(view, R.id.activity_feedback_back, "field 'activityFeedbackBack'", ImageView.class);
    viewBack = view;
    // Back and commit share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three fields are only looked up and type-checked; none gets a listener.
    target.activityFeedbackQuestion = Utils.findRequiredViewAsType(source, R.id.activity_feedback_question, "field 'activityFeedbackQuestion'", EditText.class);
    target.activityFeedbackRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_feedback_RecyclerView, "field 'activityFeedbackRecyclerView'", RecyclerView.class);
    target.activityFeedbackCountLimit = Utils.findRequiredViewAsType(source, R.id.activity_feedback_count_limit, "field 'activityFeedbackCountLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_feedback_commit, "field 'activityFeedbackCommit' and method 'onViewClicked'");
    target.activityFeedbackCommit = Utils.castView(view, R.id.activity_feedback_commit, "field 'activityFeedbackCommit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityFeedbackBack = null;
    target.activityFeedbackQuestion = null;
    target.activityFeedbackRecyclerView = null;
    target.activityFeedbackCountLimit = null;
    target.activityFeedbackCommit = null;

    // Detaching the listeners drops their references to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
