/*
 * Wraps a framework Dialog for subclasses, which supply its theme, layout, layout params, gravity
 * and an optional custom view through abstract hooks. The constructor calls initDialog, so those
 * hooks run before any subclass field initializer and cannot rely on subclass state. showWithData
 * stores a payload in data and then shows the dialog. Subclasses report back through the
 * DialogResultListener passed to setListener.
 */
package com.garvora.tikbee.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.IdRes;

import butterknife.ButterKnife;

import com.garvora.tikbee.R;

/**
 * 基弹出窗口类.
 */
public abstract class BaseDialog {

    protected Dialog dialog;
    protected Context context;
    protected View contentView;
    protected Window window;

    protected BaseDialog(Context context) {
        this.context = context;
        initDialog();
    }

    /**
     * Looks up views in the inflated layout, so it only works after initDialog has set
     * contentView.
     */
    protected View findViewById(@IdRes int id) {
        return contentView.findViewById(id);
    }

    protected void initDialog() {
        if (dialog == null) {
            // A theme id of 0 selects the default dialog style.
            dialog = new Dialog(context, getThemeId() == 0 ? R.style._dialog : getThemeId());
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            contentView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
            // The hook gets the view returned by getCustomView, not the inflated contentView, and
            // is skipped when that view is null.
            if (getCustomView() != null) onContentViewReady(getCustomView());
            dialog.addContentView(contentView, createLayoutParams());
            window = dialog.getWindow();
            // A gravity of -1 keeps the window's default gravity.
            if (getGravity() != -1) {
                window.setGravity(getGravity());
            }
            // Binding comes after addContentView so the annotated fields resolve against views
            // already inside the dialog.
            ButterKnife.bind(this, dialog);
        }
    }

    protected abstract int getThemeId();

    protected abstract ViewGroup.LayoutParams createLayoutParams();

    protected abstract int getGravity();

    protected abstract int getLayoutId();

    protected abstract View getCustomView();

    protected void onContentViewReady(View root){

    }

    public void showWithData(Object obj) {
        this.data = obj;
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    protected DialogResultListener listener;

    public void setListener(DialogResultListener listener) {
        this.listener = listener;
    }

    protected Object data;

    public interface DialogResultListener {
        void onResult(Dialog dialog, Object obj);
    }
}
