/*
 * Computes offsets for grid cells from the adapter position. The column is the position modulo
 * spanCount. Horizontal spacing is split so neighbouring cells are horizontalSpacing apart and the
 * outer edges get none. Every row after the first gets a top gap. When footerFlag is not -1, the
 * last item gets a large bottom offset.
 */
package com.garvora.tikbee.adapter.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.R;

/**
 * item间距
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    //列数
    private int spanCount;
    //间距
    private int verticalSpacing;
    //间距
    private int horizontalSpacing;
    /**
     * 是否需要 Footer
     * (-1 不需要，其他时最后一项底部增加 sw_150dp 的偏移)
     */
    private int footerFlag;

    public GridSpacingDecoration(int spanCount, int verticalSpacing, int horizontalSpacing) {
        this(spanCount, verticalSpacing, horizontalSpacing, -1);
    }

    public GridSpacingDecoration(int spanCount, int verticalSpacing, int horizontalSpacing, int footerFlag) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.footerFlag = footerFlag;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Assumes every item occupies exactly one span; otherwise the computed column is off.
        int column = position % spanCount; // 计算这个child 处于第几列
        //计算分配的每个item间距
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // Positions 0 to spanCount-1 form the first row, so they get no top gap here.
        if (position >= spanCount) {//不是第一行添加topSpace
            outRect.top = verticalSpacing;
        }
        if (footerFlag != -1) {
            // Compares against the adapter's total count, so the large bottom offset lands on the
            // final position whatever its column; every other item gets bottom 0.
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = parent.getContext().getResources().getDimensionPixelSize(R.dimen.sw_150dp);
            } else {
                outRect.bottom = 0;
            }
        }
    }

}
