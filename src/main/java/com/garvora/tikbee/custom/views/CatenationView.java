/*
 * Draws a vertical connector: a circle at the top, a bar of strokeWidth down the centre, and a
 * circle at the bottom, all filled with one diagonal purple-to-blue gradient. Two localized labels
 * are then drawn in white, centred on the two circles. The geometry treats the view's width as the
 * circle diameter, so it expects the view to be taller than it is wide. onSizeChanged must run
 * before the first draw for the gradient to exist.
 */
package com.garvora.tikbee.custom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.garvora.tikbee.R;

public class CatenationView extends View {
    Paint paint;
    LinearGradient gradient;
    int strokeWidth;
    private Paint.FontMetrics fontMetrics=new Paint.FontMetrics();
    Path path;
    public CatenationView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#ffffffff"));
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sw_12sp));
        // Font metrics are captured once here with the 12sp size, so the descent used for the
        // label baselines does not follow later text-size changes.
        paint.getFontMetrics(fontMetrics);
        paint.setAntiAlias(true);
        paint.setDither(true);
        strokeWidth=getResources().getDimensionPixelSize(R.dimen.sw_4dp);
        path=new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        paint.setShader(gradient);
        // The top circle has centre (w/2, w/2) and radius w/2, so it touches the top and both
        // sides; for w=100 the centre is (50,50) and the radius is 50.
        canvas.drawCircle(getMeasuredWidth()/2,getMeasuredWidth()/2,getMeasuredWidth()/2,paint);
        canvas.restore();
        path.reset();
        path.moveTo(getMeasuredWidth()/2-strokeWidth/2,getMeasuredWidth()/2);
        canvas.save();
        // The bar runs from the top circle's centre to the bottom edge; for w=100 and
        // strokeWidth=8 it spans x 46..54.
        path.addRect(getMeasuredWidth()/2-strokeWidth/2,getMeasuredWidth()/2,getMeasuredWidth()/2+strokeWidth/2,getMeasuredHeight(), Path.Direction.CW);
        canvas.drawPath(path,paint);
        canvas.restore();
        canvas.save();
        // The bottom circle's centre is w/2 above the bottom edge, so it mirrors the top circle.
        canvas.drawCircle(getMeasuredWidth()/2,getMeasuredHeight()-getMeasuredWidth()/2,getMeasuredWidth()/2,paint);
        canvas.restore();
        // Clearing the shader lets the labels use the plain white colour; the gradient is put back
        // at the start of the next draw.
        paint.setShader(null);
        paint.setColor(Color.parseColor("#ffffff"));
        // x subtracts half the measured text width to centre the label; the baseline sits at the
        // circle centre plus the descent.
        canvas.drawText(getContext().getString(R.string.get),getMeasuredWidth()/2-paint.measureText(getContext().getString(R.string.get))/2,getMeasuredWidth()/2+fontMetrics.descent,paint);
        canvas.drawText(getContext().getString(R.string.to),getMeasuredWidth()/2-paint.measureText(getContext().getString(R.string.to))/2,getMeasuredHeight()-getMeasuredWidth()/2+fontMetrics.descent,paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The gradient spans the diagonal from the top-left to the bottom-right and is rebuilt on
        // each size change so it matches the current bounds.
        super.onSizeChanged(w, h, oldw, oldh);
        //渐变色渲染
        gradient=new LinearGradient(0,0,getMeasuredWidth(),getMeasuredHeight(), Color.parseColor("#ff8C53FF"),Color.parseColor("#ff4A5DF6"),Shader.TileMode.CLAMP);
    }

    public CatenationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CatenationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


}
