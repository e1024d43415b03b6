/*
 * Wires a time-cell holder to its item views and click handling. The constructor finds each
 * required view by id and stores it in the holder. Clicks on the delete icon and on the time cell
 * both go to the holder's onClicked. The two clickable views are also kept here so unbind can
 * detach their listeners, and unbind may run only once.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class ScheduleSetAdapter$TimesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleSetAdapter.TimesAdapter.ViewHolder target;

  private View delView;

  private View monthLlView;

  @UiThread
  public ScheduleSetAdapter$TimesAdapter$ViewHolder_ViewBinding(final ScheduleSetAdapter.TimesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes the lookup throw with the field named in the
    // message.
    target.itemTimeTv = Utils.findRequiredViewAsType(source, R.id.item_schedule_set_month, "field 'itemTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_schedule_set_del, "field 'itemDel' and method 'onClicked'");
    target.itemDel = view;
    delView = view;
    // Debouncing drops a second click that arrives before the main thread's next pass, so a quick
    // double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.itemAdd = Utils.findRequiredView(source, R.id.item_schedule_set_add, "field 'itemAdd'");
    view = Utils.findRequiredView(source, R.id.item_schedule_set_month_ll, "field 'itemLl' and method 'onClicked'");
    target.itemLl = view;
    monthLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleSetAdapter.TimesAdapter.ViewHolder target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTimeTv = null;
    target.itemDel = null;
    target.itemAdd = null;
    target.itemLl = null;

    delView.setOnClickListener(null);
    delView = null;
    monthLlView.setOnClickListener(null);
    monthLlView = null;
  }
}
