/*
 * Injects ChangePasswordActivity's three password fields and its confirm button, and routes clicks
 * on confirm and back to onViewClicked. The constructor does all the wiring against a source view,
 * and unbind, allowed once, nulls the fields and detaches both listeners.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    private View confirmButtonView;
    private View backView;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // Searches from the decor view, so the activity's layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        // Each call throws if its id is absent or the view is not an EditText, and the quoted
        // field name appears in the message.
        target.activityChangeOldPasswordEd = Utils.findRequiredViewAsType(source, R.id.activity_change_old_password_ed, "field 'activityChangeOldPasswordEd'", EditText.class);
        target.activityChangeNewPasswordEd = Utils.findRequiredViewAsType(source, R.id.activity_change_new_password_ed, "field 'activityChangeNewPasswordEd'", EditText.class);
        target.activityChangeConfirmPasswordEd = Utils.findRequiredViewAsType(source, R.id.activity_change_confirm_password_ed, "field 'activityChangeConfirmPasswordEd'", EditText.class);
        // The confirm view is both a field and a click target. It is looked up once, kept for
        // unbind, and then cast separately into the Button field, and the cast throws if that view
        // is not a Button.
        confirmButtonView = Utils.findRequiredView(source, R.id.activity_change_confirm_bt, "field 'activityChangeConfirmBt' and method 'onViewClicked'");
        target.activityChangeConfirmBt = Utils.castView(confirmButtonView, R.id.activity_change_confirm_bt, "field 'activityChangeConfirmBt'", Button.class);
        confirmButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back has no field in the activity, only a click handler, so it is kept as a plain View
        // for unbind.
        backView = Utils.findRequiredView(source, R.id.activity_change_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // The first call nulls target, so any further call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityChangeOldPasswordEd = null;
        target.activityChangeNewPasswordEd = null;
        target.activityChangeConfirmPasswordEd = null;
        target.activityChangeConfirmBt = null;

        // The listeners are detached so the retained views no longer point at the activity after
        // it is unbound.
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
