/*
 * Wires AppealActivity's views without reflection. The constructor looks up each annotated id in a
 * source view, casts the view and writes it into the activity's package-private fields, then
 * installs click listeners that forward to onViewClicked. unbind reverses this by nulling the
 * fields and detaching the listeners, and it may be called only once. Because it assigns the
 * fields directly, it must sit in the activity's package and list the same ids as the activity's
 * annotations.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;
import com.garvora.tikbee.custom.views.CircleImageView;

public class AppealActivity_ViewBinding implements Unbinder {
    private AppealActivity target;

    /**
     * Kept only so unbind can remove the listeners installed here.
     */
    private View callManagerView;
    private View backView;

    @UiThread
    public AppealActivity_ViewBinding(AppealActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppealActivity_ViewBinding(final AppealActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested type, and
        // the quoted text names the field in that error message.
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.activity_appeal_progress_layout, "field 'progressLayout'", RelativeLayout.class);
        target.activityAppealCustomIcon = Utils.findRequiredViewAsType(source, R.id.activity_appeal_custom_icon, "field 'activityAppealCustomIcon'", CircleImageView.class);
        target.activityAppealResultCustomService = Utils.findRequiredViewAsType(source, R.id.activity_appeal_result_custom_service, "field 'activityAppealResultCustomService'", TextView.class);
        target.activityAppealDate = Utils.findRequiredViewAsType(source, R.id.activity_appeal_date, "field 'activityAppealDate'", TextView.class);
        target.appealTitle = Utils.findRequiredViewAsType(source, R.id.activity_appeal_title, "field 'appealTitle'", TextView.class);
        target.activityAppealContent = Utils.findRequiredViewAsType(source, R.id.activity_appeal_content, "field 'activityAppealContent'", TextView.class);
        target.appealImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_appeal_images_recyclerView, "field 'appealImagesRecyclerView'", RecyclerView.class);
        // A plain lookup with no cast, because resultLayout is declared as View.
        target.resultLayout = Utils.findRequiredView(source, R.id.activity_appeal_result_layout, "field 'resultLayout'");
        target.appealResultTitle = Utils.findRequiredViewAsType(source, R.id.activity_appeal_result_title, "field 'appealResultTitle'", TextView.class);
        target.appealResultDate = Utils.findRequiredViewAsType(source, R.id.activity_appeal_result_date, "field 'appealResultDate'", TextView.class);
        target.appealResultContent = Utils.findRequiredViewAsType(source, R.id.activity_appeal_result_content, "field 'appealResultContent'", TextView.class);
        target.activityAppealNoTv = Utils.findRequiredViewAsType(source, R.id.activity_appeal_no_tv, "field 'activityAppealNoTv'", TextView.class);
        target.activityAppealLl = Utils.findRequiredViewAsType(source, R.id.activity_appeal_ll, "field 'activityAppealLl'", LinearLayout.class);
        callManagerView = Utils.findRequiredView(source, R.id.activity_appeal_call_manager, "method 'onViewClicked'");
        // The debouncing listener suppresses rapid repeated clicks. It then passes the clicked
        // view on, so onViewClicked can switch on its id.
        callManagerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        backView = Utils.findRequiredView(source, R.id.activity_setting_back, "method 'onViewClicked'");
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
        AppealActivity target = this.target;
        // Target is cleared right after this check, so a second call to unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirteen injected fields are nulled. picAdapter and appealInfo are left alone
        // because the constructor never set them.
        target.progressLayout = null;
        target.activityAppealCustomIcon = null;
        target.activityAppealResultCustomService = null;
        target.activityAppealDate = null;
        target.appealTitle = null;
        target.activityAppealContent = null;
        target.appealImagesRecyclerView = null;
        target.resultLayout = null;
        target.appealResultTitle = null;
        target.appealResultDate = null;
        target.appealResultContent = null;
        target.activityAppealNoTv = null;
        target.activityAppealLl = null;

        // The listeners are removed so the retained views stop referencing the activity once it is
        // unbound.
        callManagerView.setOnClickListener(null);
        callManagerView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
