/*
 * Draws a white filled circle with a soft grey shadow around it, centred in the view. The radius
 * is half the width less 4dp, which leaves room for the shadow.
 */
package com.garvora.tikbee.custom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.garvora.tikbee.R;

public class CircleBackgroundView extends View {
    private Paint paint;
    public CircleBackgroundView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        // A software layer lets the shadow layer set in onDraw render around a shape, which
        // hardware acceleration does not do on all platform versions.
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setShadowLayer(10,0,0,Color.parseColor("#33292929"));
        // The radius comes from the width alone; for a width of 100 and 4dp = 8px, the radius is
        // 42.
        canvas.drawCircle(getMeasuredWidth()/2,getMeasuredHeight()/2,getMeasuredWidth()/2-getContext().getResources().getDimensionPixelOffset(R.dimen.sw_4dp),paint);
    }

    public CircleBackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleBackgroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
