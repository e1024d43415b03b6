/*
 * Centres the text together with a single left or right compound drawable as one group. Before
 * TextView draws, it pins the gravity to start or end and shifts the canvas by half the free
 * space. With no side drawable, it falls back to plain centre gravity.
 */
package com.garvora.tikbee.custom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class CenterTextView extends TextView {
    public CenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if(drawables != null){
            Drawable drawableLeft = drawables[0];
            Drawable drawableRight = drawables[2];
            //drawableLeft不为null
            float textWidth = getPaint().measureText(getText().toString());
                if(drawableLeft != null){
                this.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                // Group width is text plus drawable padding plus drawable width. For example, view
                // 300, group 100 and no padding gives a shift of 100, so the group spans 100..200.
                float bodyWidth = textWidth + getCompoundDrawablePadding()+ drawableLeft.getIntrinsicWidth();
                // The shift is applied only while the group is narrower than the view.
                if(getWidth()-bodyWidth>0)
                canvas.translate((getWidth() - bodyWidth - getPaddingRight() - getPaddingLeft())/2,0);//图左字右的位置
            }
            if(drawableRight != null){//图右字左的位置
                setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                float bodyWidth = textWidth + getCompoundDrawablePadding()+ drawableRight.getIntrinsicWidth();
                // Mirror of the left case: the text is pinned to the end, so the canvas moves left
                // by the same amount.
                if(getWidth()-bodyWidth>0)
                canvas.translate(-(getWidth() - bodyWidth - getPaddingRight() - getPaddingLeft())/2,0);
            }
            if(drawableRight==null&&drawableLeft==null){
                setGravity(Gravity.CENTER);
        }

        }
        super.onDraw(canvas);
    }
    public CenterTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
