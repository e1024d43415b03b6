/*
 * Binds a ScheduleDialog to its layout with ButterKnife. It fills the confirm, title, list and tip
 * fields and makes clicks on the confirm view call onViewClicked. unbind clears those fields and
 * the click listener once, and throws if called again.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class ScheduleDialog_ViewBinding implements Unbinder {
  private ScheduleDialog target;

  private View viewDialogConfirm;

  @UiThread
  public ScheduleDialog_ViewBinding(final ScheduleDialog target, View source) {
    this.target = target;

    View view;
    // The confirm view is both a field and a click target. It is looked up once, cast to TextView,
    // and also kept in viewDialogConfirm so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'dialogConfirm' and method 'onViewClicked'");
    target.dialogConfirm = Utils.castView(view, R.id.dialog_confirm, "field 'dialogConfirm'", TextView.class);
    viewDialogConfirm = view;
    // Debounced, so a quick double tap reports one confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scheduleTitle = Utils.findRequiredViewAsType(source, R.id.dialog_schedule_title, "field 'scheduleTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_schedule_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.dialogTip = Utils.findRequiredViewAsType(source, R.id.dialog_confirm_tip, "field 'dialogTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogConfirm = null;
    target.scheduleTitle = null;
    target.mRecyclerView = null;
    target.dialogTip = null;

    viewDialogConfirm.setOnClickListener(null);
    viewDialogConfirm = null;
  }
}
