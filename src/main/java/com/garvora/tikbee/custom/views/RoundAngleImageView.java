/*
 * Each draw reads the corner radius, sets a reused rectangle to the view's full size, builds a
 * rounded-rectangle path on it and clips the canvas. The ImageView draws inside the clip, and the
 * canvas is restored afterwards.
 */
package com.garvora.tikbee.custom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.garvora.tikbee.R;

/**
 * ImageView whose picture is clipped to a rectangle with rounded corners (radius sw_8dp).
 */
public class RoundAngleImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundAngleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is read again on every draw, and getDimensionPixelOffset truncates it to
        // whole pixels.
        float radius = getResources().getDimensionPixelOffset(R.dimen.sw_8dp);
        // The rectangle spans the whole view from its own origin, padding included.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        // The clip is applied before super.onDraw, so the image's corners fall outside it.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
