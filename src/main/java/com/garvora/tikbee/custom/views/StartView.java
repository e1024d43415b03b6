/*
 * setImageData parses and clamps a score, then asks for a redraw. onDraw lays out five square
 * cells side by side and draws each star in grey. It then draws the star again in the fill colour,
 * clipped to the part of the cell the score covers. One Path is rebuilt for each star, so no
 * geometry is kept between draws.
 */
package com.garvora.tikbee.custom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Five rating stars, filled in proportion to the score given to setImageData ("4.50" fills four
 * and a half stars).
 */
public class StartView extends View {
    private static final int STAR_COUNT = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * The score starts at 0, so no star is filled until a score is set.
     */
    private float score;

    public StartView(Context context) {
        super(context);
        initPaint();
    }

    public StartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public StartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fullPaint.setColor(Color.parseColor("#FFB400"));
    }

    /**
     * A score that is not a number counts as 0; it is kept between 0 and 5.
     */
    public void setImageData(String data) {
        float value;
        try {
            // Float.parseFloat throws on a null string as well as on text that is not a number,
            // and both cases land in the catch.
            value = Float.parseFloat(data);
        } catch (Exception e) {
            value = 0f;
        }
        score = Math.max(0f, Math.min(STAR_COUNT, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each star gets a square cell whose side is the smaller of the height and a fifth of the
        // width. A 250x40 view gives 40px cells, and the stars fill the left 200px.
        float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        // Nothing is drawn before layout or when the view has no size.
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < STAR_COUNT; i++) {
            buildStar(i * size + size / 2f, getHeight() / 2f, size / 2f);
            canvas.drawPath(star, emptyPaint);
            // The fill fraction of star i is score minus i, clamped to 0..1. With a score of 4.5,
            // stars 0 to 3 get 1 and star 4 gets 0.5.
            float fill = Math.max(0f, Math.min(1f, score - i));
            if (fill > 0f) {
                canvas.save();
                // The clip keeps only the left part of the cell, so a partial star is filled from
                // left to right.
                canvas.clipRect(i * size, 0, i * size + size * fill, getHeight());
                canvas.drawPath(star, fullPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float radius) {
        star.reset();
        for (int k = 0; k < 10; k++) {
            // Even points are the outer tips and odd points the inner corners at 45% of the
            // radius, which gives five tips.
            float r = k % 2 == 0 ? radius : radius * 0.45f;
            // The points are 36 degrees apart and start at -90 degrees. Screen y grows downward,
            // so the first tip points straight up.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
