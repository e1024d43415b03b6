/*
 * A ViewPager whose swiping can be switched off at run time. While the flag is false, both touch
 * hooks return false without reaching ViewPager, so no drag starts and the child views keep their
 * touches.
 */
package com.garvora.tikbee.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;

public class CustomViewPager extends ViewPager {
    private boolean scanEnabled=true;

    public CustomViewPager(@NonNull @NotNull Context context) {
        super(context);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short circuit skips ViewPager entirely while swiping is disabled.
        return scanEnabled&&super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanEnabled&&super.onTouchEvent(ev);
    }
    /**
     * Pass false to lock the current page; the default is true.
     */
    public void setScanScroll(boolean scrollStatus){
       scanEnabled=scrollStatus;
    }
    public CustomViewPager(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
