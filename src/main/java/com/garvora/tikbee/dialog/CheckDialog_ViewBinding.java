/*
 * Looks up each view field of a CheckDialog inside a source view and wires the cancel and confirm
 * views to its onViewClicked; unbind() undoes both. Each lookup throws if the id is missing or the
 * view has the wrong type, and the quoted description names the field in the error. The two
 * clickable views are kept here so that unbind() can detach their listeners.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class CheckDialog_ViewBinding implements Unbinder {
  private CheckDialog target;

  private View dialogCheckCancelView;

  private View dialogCheckConfirmView;

  @UiThread
  public CheckDialog_ViewBinding(CheckDialog target, View source) {
    this.target = target;

    View view;
    target.goodsCountTv = Utils.findRequiredViewAsType(source, R.id.dialog_check_goods_count, "field 'goodsCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_check_cancel, "field 'dialogCheckCancel' and method 'onViewClicked'");
    target.dialogCheckCancel = Utils.castView(view, R.id.dialog_check_cancel, "field 'dialogCheckCancel'", ImageView.class);
    dialogCheckCancelView = view;
    // The debouncing listener filters rapid repeated clicks before passing the view to
    // onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_check_recycler_view, "field 'dRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_check_confirm, "field 'dialogCheckConfirm' and method 'onViewClicked'");
    target.dialogCheckConfirm = Utils.castView(view, R.id.dialog_check_confirm, "field 'dialogCheckConfirm'", TextView.class);
    dialogCheckConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // line is stored as a plain View because the dialog only sets its background colour.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.bingdong = Utils.findRequiredViewAsType(source, R.id.dialog_check_tags_bingdong, "field 'bingdong'", TextView.class);
    target.bingxian = Utils.findRequiredViewAsType(source, R.id.dialog_check_tags_bingxian, "field 'bingxian'", TextView.class);
    target.jiedong = Utils.findRequiredViewAsType(source, R.id.dialog_check_tags_jiedong, "field 'jiedong'", TextView.class);
  }

  /**
   * Can be called only once: a second call throws because the first call set target to null.
   * Clearing the fields and then the listeners leaves the dialog with no references to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheckDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsCountTv = null;
    target.dialogCheckCancel = null;
    target.dRecyclerView = null;
    target.dialogCheckConfirm = null;
    target.line = null;
    target.bingdong = null;
    target.bingxian = null;
    target.jiedong = null;

    dialogCheckCancelView.setOnClickListener(null);
    dialogCheckCancelView = null;
    dialogCheckConfirmView.setOnClickListener(null);
    dialogCheckConfirmView = null;
  }
}
