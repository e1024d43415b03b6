/*
 * Connects a ChatActivity to the views in its layout. The constructor looks up each required view
 * by id, stores it in the activity's fields and hooks two clickable views to the activity's
 * onViewClicked; unbind reverses this. The one-argument constructor searches the window's decor
 * view, so the content view must already be set. Each instance supports a single unbind, and the
 * stored target shows whether that has happened.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.view.View;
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

public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    /**
     * These clickable views are kept so unbind can detach their listeners; the back view has no
     * activity field of its own.
     */
    private View moreOrSendView;
    private View backView;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.im_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
        target.chatInput = Utils.findRequiredViewAsType(source, R.id.chatInput, "field 'chatInput'", EditText.class);

        // One lookup serves both the field and the click handler, so the cast below reuses the
        // found view instead of searching again.
        View view = Utils.findRequiredView(source, R.id.chatMoreOrSend, "field 'chatMoreOrSend' and method 'onViewClicked'");
        target.chatMoreOrSend = Utils.castView(view, R.id.chatMoreOrSend, "field 'chatMoreOrSend'", ImageView.class);
        moreOrSendView = view;
        // Both listeners forward to the same onViewClicked, which must tell the views apart by v;
        // the debouncing base drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.chatNoSend = Utils.findRequiredViewAsType(source, R.id.chatNoSend, "field 'chatNoSend'", TextView.class);
        target.chatMain = Utils.findRequiredView(source, R.id.main, "field 'chatMain'");
        view = Utils.findRequiredView(source, R.id.activity_message_back, "method 'onViewClicked'");
        backView = view;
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
        ChatActivity target = this.target;
        // Because target is cleared before anything else, a second unbind fails here rather than
        // touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.nickName = null;
        target.chatInput = null;
        target.chatMoreOrSend = null;
        target.chatNoSend = null;
        target.chatMain = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        moreOrSendView.setOnClickListener(null);
        moreOrSendView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
