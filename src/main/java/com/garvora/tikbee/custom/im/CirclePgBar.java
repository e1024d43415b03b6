/*
 * A ring progress view. It draws a white full circle and a theme-coloured arc from the top, whose
 * sweep is progress / maxProgress × 360 degrees. setTargetProgress sets where the arc should end.
 * Each onDraw then advances progress by one and calls invalidate again, so the arc grows one unit
 * per frame until it reaches the target. Measuring derives the radius from an exact size, and the
 * arc bounds are fixed on the first draw.
 */
package com.garvora.tikbee.custom.im;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garvora.tikbee.R;

public class CirclePgBar extends View {
  private float strokeWidth = 5;
  private float radius = 100;
  private int viewWidth;
  private int viewHeight;
  private Paint bgPaint;
  private Paint progressPaint;
  private int progress = 0;
  private int targetProgress = 0;
  private int maxProgress = 100;
  private RectF arcRect;

  public CirclePgBar(Context context) {
    super(context);
    initPaints();
  }

  public CirclePgBar(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    readAttributes(context, attributeSet);
    initPaints();
  }

  public CirclePgBar(Context context, AttributeSet attributeSet, int position) {
    super(context, attributeSet, position);
    readAttributes(context, attributeSet);
    initPaints();
  }

  private void readAttributes(Context context, AttributeSet attributeSet) {
    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CodeEditText);
    // Reads the dimension at index 4 of the CodeEditText styleable, with 5 px as the default.
    strokeWidth = typedArray.getDimension(4, 5);
    typedArray.recycle();
  }

  private void initPaints() {
    bgPaint = new Paint();
    bgPaint.setColor(Color.WHITE);
    bgPaint.setAntiAlias(true);
    bgPaint.setStyle(Paint.Style.STROKE);
    // The paints copy strokeWidth here, so later changes must go through setStrokeWidth.
    bgPaint.setStrokeWidth(strokeWidth);

    progressPaint = new Paint();
    progressPaint.setColor(getResources().getColor(R.color.theme));
    progressPaint.setAntiAlias(true);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeWidth(strokeWidth);
  }

  private void initArcRect() {
    // Built once only. A later measure or stroke change does not move the arc, although the circle
    // still uses the current radius.
    if (arcRect != null) return;
    arcRect = new RectF();
    // Example: view width 200, radius 90 gives wh 180 and left (200 - 180) / 2 = 10, so the box
    // spans 10..190.
    int wh = (int) (radius * 2);
    int left = (viewWidth - wh) / 2;
    int top = (viewHeight - wh) / 2;
    arcRect.set(left, top, left + wh, top + wh);
  }

  public int measureSize(int measureSpec) {
    int measureSize;
    int mode = View.MeasureSpec.getMode(measureSpec);
    int size = View.MeasureSpec.getSize(measureSpec);
    // With an exact size the radius follows it: 200 with stroke 5 gives radius 95. Otherwise the
    // size comes from the radius, 100 × 2 + 5 = 205 by default, even past an AT_MOST limit.
    if (mode != View.MeasureSpec.AT_MOST && mode != View.MeasureSpec.UNSPECIFIED) {
      radius = size / 2f - strokeWidth;
    } else {
      measureSize = (int) (radius * 2 + strokeWidth);
      return measureSize;
    }
    return size;
  }

  /**
   * Does not invalidate; the cleared ring shows on the next draw.
   */
  public void reset() {
    progress = 0;
    targetProgress = 0;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    initArcRect();
    // Example: progress 25 of 100 gives a 90-degree sweep, starting at -90, which is twelve
    // o'clock.
    float sweepAngle = (progress / (float) this.maxProgress) * 360;
    canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, bgPaint);
    canvas.drawArc(arcRect, -90, sweepAngle, false, progressPaint);
    // Only counts upward; a target below the current progress leaves the arc where it is until
    // reset.
    if (progress < targetProgress) {
      progress++;
      invalidate();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    viewWidth = measureSize(widthMeasureSpec);
    // Height is measured last, so with exact sizes on both axes its radius wins.
    viewHeight = measureSize(heightMeasureSpec);
    setMeasuredDimension(viewWidth, viewHeight);
  }

  /**
   * Updates only the paints and requests no redraw; the radius and arc box stay as they were.
   */
  public void setStrokeWidth(float strokeWidth) {
    this.strokeWidth = strokeWidth;
    bgPaint.setStrokeWidth(strokeWidth);
    progressPaint.setStrokeWidth(strokeWidth);
  }

  public void setTargetProgress(int targetProgress) {
    this.targetProgress = targetProgress;
    invalidate();
  }
}
