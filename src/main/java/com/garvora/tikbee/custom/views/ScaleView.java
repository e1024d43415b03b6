/*
 * A ScaleGestureDetector sees every touch. During a pinch, its listener multiplies a running scale
 * by each step's factor, clamps it and applies it to the view's own scaleX and scaleY. The whole
 * view is enlarged about its pivot, not just the image inside it.
 */
package com.garvora.tikbee.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that the user can zoom with two fingers, between 1x and 4x.
 */
public class ScaleView extends AppCompatImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private ScaleGestureDetector scaleDetector;
    /**
     * The running zoom factor persists between gestures, so a new pinch starts from the last zoom.
     */
    private float scale = MIN_SCALE;

    public ScaleView(Context context) {
        super(context);
        init(context);
    }

    public ScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scale 3.5 with factor 1.3 gives 4.55, which is clamped to 4. At scale 1, a
                // shrinking factor of 0.8 stays at 1.
                scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The detector sees the event first, so isInProgress reflects it. A pinch consumes the
        // event; otherwise the normal touch handling decides.
        return scaleDetector.isInProgress() || super.onTouchEvent(event);
    }
}
