/*
 * Connects LoginActivity to its layout. The constructor looks up each required view by id, casts
 * it, stores it into the activity's fields, and gives each clickable view a debouncing listener
 * that forwards to onViewClicked. References to the clickable views are kept here so unbind can
 * remove their listeners. unbind clears the activity's fields and these references and may run
 * only once, since a second call throws. A missing view or one of the wrong type makes the
 * constructor throw, with the description string naming the field or method.
 */
package com.garvora.tikbee.mvp.view.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.CircleImageView;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so null marks a binding that was already
     * undone.
     */
    private LoginActivity target;

    /**
     * Held only so unbind can remove its click listener, as are the other twelve view fields
     * below.
     */
    private View loginCallRiderManagerView;

    private View loginView;

    private View loginCallMarketManagerView;

    private View dialogCallPhoneView;

    private View dialogCallCancelView;

    private View dialogCallConfirmView;

    private View activityLoginUserAgreementView;

    private View activityLoginPrivacyPolicyView;

    private View headView;

    private View ruleContentView;

    /**
     * This toggle and the two rule buttons below have no matching field in LoginActivity, so these
     * references exist only for unbind.
     */
    private View activityLoginAgreeClickView;

    private View dialogDisagreeView;

    private View dialogAgreeView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binds against the window's decor view so any id in the activity's content is found,
        // which means setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Reused for each clickable view to carry the lookup result into the cast, the stored
        // reference and the listener.
        View view;
        // findRequiredView throws an IllegalStateException that includes this description when the
        // id is absent from source.
        view = Utils.findRequiredView(source, R.id.login_call_rider_manager, "field 'loginCallRiderManager' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView, again quoting the description.
        target.loginCallRiderManager = Utils.castView(view, R.id.login_call_rider_manager, "field 'loginCallRiderManager'", TextView.class);
        loginCallRiderManagerView = view;
        // DebouncingOnClickListener ignores further clicks until clicks are re-enabled on the UI
        // thread, on top of the fast-click check in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one step, and no extra reference is
        // kept.
        target.loginUser = Utils.findRequiredViewAsType(source, R.id.login_user, "field 'loginUser'", EditText.class);
        target.loginPass = Utils.findRequiredViewAsType(source, R.id.login_pass, "field 'loginPass'", EditText.class);
        // The login button's clicks reach onLoginClicked through onViewClicked, which checks the
        // agreement first.
        view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
        target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_call_market_manager, "field 'loginCallMarketManager' and method 'onViewClicked'");
        target.loginCallMarketManager = Utils.castView(view, R.id.login_call_market_manager, "field 'loginCallMarketManager'", TextView.class);
        loginCallMarketManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_call_phone, "field 'dialogCallPhone' and method 'onViewClicked'");
        target.dialogCallPhone = Utils.castView(view, R.id.dialog_call_phone, "field 'dialogCallPhone'", TextView.class);
        dialogCallPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only stored here, since LoginActivity switches its visibility itself.
        target.dialogLoginCallLayout = Utils.findRequiredViewAsType(source, R.id.dialog_login_call_layout, "field 'dialogLoginCallLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.dialog_call_cancel, "field 'dialogCallCancel' and method 'onViewClicked'");
        target.dialogCallCancel = Utils.castView(view, R.id.dialog_call_cancel, "field 'dialogCallCancel'", TextView.class);
        dialogCallCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_call_confirm, "field 'dialogCallConfirm' and method 'onViewClicked'");
        target.dialogCallConfirm = Utils.castView(view, R.id.dialog_call_confirm, "field 'dialogCallConfirm'", TextView.class);
        dialogCallConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_user_agreement, "field 'activityLoginUserAgreement' and method 'onViewClicked'");
        target.activityLoginUserAgreement = Utils.castView(view, R.id.activity_login_user_agreement, "field 'activityLoginUserAgreement'", TextView.class);
        activityLoginUserAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_privacy_policy, "field 'activityLoginPrivacyPolicy' and method 'onViewClicked'");
        target.activityLoginPrivacyPolicy = Utils.castView(view, R.id.activity_login_privacy_policy, "field 'activityLoginPrivacyPolicy'", TextView.class);
        activityLoginPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ruleLayout is declared as a plain View, so no cast is needed.
        target.ruleLayout = Utils.findRequiredView(source, R.id.dialog_rule_layout, "field 'ruleLayout'");
        view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
        target.head = Utils.castView(view, R.id.head, "field 'head'", CircleImageView.class);
        headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        // Like the privacy link, this view opens the privacy page through onViewClicked.
        view = Utils.findRequiredView(source, R.id.dialog_rules_content, "field 'ruleContent' and method 'onViewClicked'");
        target.ruleContent = Utils.castView(view, R.id.dialog_rules_content, "field 'ruleContent'", TextView.class);
        ruleContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.activity_login_version, "field 'versionTv'", TextView.class);
        // Bound to the method only: the view gets a listener, but nothing is written to the
        // activity.
        view = Utils.findRequiredView(source, R.id.activity_login_agree_click, "method 'onViewClicked'");
        activityLoginAgreeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the dialog_disagree in the activity layout. The permission popup inflates its
        // own copy with separate listeners.
        view = Utils.findRequiredView(source, R.id.dialog_disagree, "method 'onViewClicked'");
        dialogDisagreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_agree, "method 'onViewClicked'");
        dialogAgreeView = view;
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
        LoginActivity target = this.target;
        // Stops a second unbind, which would otherwise reach click references that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped first so the binding no longer holds the activity.
        this.target = null;

        // All sixteen fields set in the constructor are nulled, so the activity's view fields must
        // not be used after unbind.
        target.loginCallRiderManager = null;
        target.loginUser = null;
        target.loginPass = null;
        target.login = null;
        target.loginCallMarketManager = null;
        target.dialogCallPhone = null;
        target.dialogLoginCallLayout = null;
        target.dialogCallCancel = null;
        target.dialogCallConfirm = null;
        target.activityLoginUserAgreement = null;
        target.activityLoginPrivacyPolicy = null;
        target.ruleLayout = null;
        target.head = null;
        target.name = null;
        target.ruleContent = null;
        target.versionTv = null;

        // Each click view loses its listener before its reference is dropped, so the anonymous
        // listener, which captures the activity, is no longer reachable through the view.
        loginCallRiderManagerView.setOnClickListener(null);

        loginCallRiderManagerView = null;
        loginView.setOnClickListener(null);

        loginView = null;
        loginCallMarketManagerView.setOnClickListener(null);

        loginCallMarketManagerView = null;
        dialogCallPhoneView.setOnClickListener(null);

        dialogCallPhoneView = null;
        dialogCallCancelView.setOnClickListener(null);

        dialogCallCancelView = null;
        dialogCallConfirmView.setOnClickListener(null);

        dialogCallConfirmView = null;
        activityLoginUserAgreementView.setOnClickListener(null);

        activityLoginUserAgreementView = null;
        activityLoginPrivacyPolicyView.setOnClickListener(null);

        activityLoginPrivacyPolicyView = null;
        headView.setOnClickListener(null);

        headView = null;
        ruleContentView.setOnClickListener(null);

        ruleContentView = null;
        activityLoginAgreeClickView.setOnClickListener(null);

        activityLoginAgreeClickView = null;
        dialogDisagreeView.setOnClickListener(null);

        dialogDisagreeView = null;
        // The last of the thirteen click views follows the same order.
        dialogAgreeView.setOnClickListener(null);

        dialogAgreeView = null;
    }
}
