/*
 * Binds a RequestOrderDialog to its layout with ButterKnife. It fills dialogStartWorkLayout and
 * sends clicks on the cancel and confirm views to onViewClicked. It keeps those two views so that
 * unbind can detach their listeners and clear the field; any further unbind throws.
 */
package com.garvora.tikbee.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class RequestOrderDialog_ViewBinding implements Unbinder {
    private RequestOrderDialog target;
    private View viewDialogCancel;
    private View viewDialogConfirm;

    @UiThread
    public RequestOrderDialog_ViewBinding(final RequestOrderDialog requestOrderDialog, View view) {
        this.target = requestOrderDialog;
        requestOrderDialog.dialogStartWorkLayout = Utils.findRequiredViewAsType(view, R.id.dialog_start_work_layout, "field 'dialogStartWorkLayout'", LinearLayout.class);
        // Throws if view lacks the id, and the quoted text is used in that error. Cancel has no
        // field on the dialog, so this binding is the only holder of that view.
        View findRequiredView = Utils.findRequiredView(view, R.id.dialog_cancel, "method 'onViewClicked'");
        this.viewDialogCancel = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                requestOrderDialog.onViewClicked(view);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.dialog_confirm, "method 'onViewClicked'");
        this.viewDialogConfirm = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                requestOrderDialog.onViewClicked(view);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        RequestOrderDialog requestOrderDialog = this.target;
        // A null target means unbind already ran, so the method skips to the exception instead of
        // touching views that were already released.
        if (requestOrderDialog != null) {
            this.target = null;
            requestOrderDialog.dialogStartWorkLayout = null;
            this.viewDialogCancel.setOnClickListener(null);
            this.viewDialogCancel = null;
            this.viewDialogConfirm.setOnClickListener(null);
            this.viewDialogConfirm = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
