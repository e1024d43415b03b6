/*
 * Centres a wrap-content dialog that uses the default theme and no custom view, leaving only the
 * layout id to subclasses.
 */
package com.garvora.tikbee.dialog.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕中间弹出窗口.
 */
public abstract class CenterDialog extends BaseDialog {

    protected CenterDialog(Context context) {
        super(context);
    }

    @Override
    protected ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        // Sets the gravity again after base setup, which has already applied it because CENTER is
        // not -1.
        window.setGravity(getGravity());
    }

    @Override
    protected int getThemeId() {
        return 0;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected View getCustomView() {
        return null;
    }
}
