/*
 * Measures as a square whose side comes from the width spec; the parent's height constraint is
 * ignored.
 */
package com.garvora.tikbee.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * View whose height follows its width, so its background is always a square.
 */
public class SquareBackgroundView extends View {
    public SquareBackgroundView(Context context) {
        super(context);
    }

    public SquareBackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareBackgroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both sides, so an exact width of 300px yields a 300x300
        // view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
