/*
 * Binds the single text view of a DeveloperAdapter.VH row and sends its clicks to the holder's
 * onClick, which takes no view argument. unbind clears the holder's field and the view's listener,
 * and it throws if the binding was already cleared.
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

public class DeveloperAdapter$VH_ViewBinding implements Unbinder {
    private DeveloperAdapter.VH target;

    private View itemSelTextView;

    @UiThread
    public DeveloperAdapter$VH_ViewBinding(final DeveloperAdapter.VH target, View source) {
        this.target = target;

        View view;
        // Throws with a message naming itemSelText if the row layout has no item_selected_text
        // view.
        view = Utils.findRequiredView(source, R.id.item_selected_text, "field 'itemSelText' and method 'onClick'");
        target.itemSelText = Utils.castView(view, R.id.item_selected_text, "field 'itemSelText'", TextView.class);
        itemSelTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeveloperAdapter.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemSelText = null;

        // The listener is removed so that the view stops referencing the holder after unbinding.
        itemSelTextView.setOnClickListener(null);
        itemSelTextView = null;
    }
}
