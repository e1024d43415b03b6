/*
 * Fills the view with a horizontal two-colour gradient whose colours change over one 20-second
 * animation. Every constructor starts the animator. Each animation frame recomputes both colours
 * from progress 0..255 and invalidates the view, and onDraw builds a fresh gradient from them.
 */
package com.garvora.tikbee.custom.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class GradualView extends View {
    private  int progress;
    private int endColor,startColor;
    public GradualView(Context context) {
        super(context);
        beginGradientCycle();
    }

    public void beginGradientCycle() {
        ValueAnimator animator = ValueAnimator.ofInt(0, 255);
        // No repeat is set, so the cycle plays once and the last colours stay.
        animator.setDuration(20000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

              progress= (int) valueAnimator.getAnimatedValue();
                // For the first half, progress 50 gives a start of rgb(255,100,155) and an end of
                // rgb(100,0,155).
                if (progress < 127) {
                    startColor = Color.rgb(255, progress*2, 255-progress*2);
                    endColor = Color.rgb(progress*2, 0, 255-progress*2);
                }else if (progress > 127 && progress < 255) {
                    // For the second half, progress 200 gives a start of rgb(55,55,200) and an end
                    // of rgb(255,0,200). Exactly 127 and 255 match neither branch, so the colours
                    // keep their previous values.
                    startColor = Color.rgb(255-progress, 255-progress, progress);
                    endColor = Color.rgb(255, 0, progress);
                }
                invalidate();

            }
        });
        animator.start();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
            int width = getWidth();
            int height = getHeight();
            Paint paint = new Paint();
            // The start colour sits at the right edge and the end colour at the left.
            paint.setShader(new LinearGradient(width, 0, 0, 0,
                    new int[] {startColor, endColor},
                    new float[] { 0, 1 }, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, width, height, paint);

    }

    public GradualView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        beginGradientCycle();
    }

    public GradualView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        beginGradientCycle();
    }
}
