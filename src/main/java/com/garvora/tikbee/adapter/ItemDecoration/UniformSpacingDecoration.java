/*
 * Surrounds every item with the same offset on all four sides, taken from a single dimension
 * resource. Neighbouring items therefore end up two offsets apart, and the outer edges get one.
 */
package com.garvora.tikbee.adapter.ItemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.R;

public class UniformSpacingDecoration extends RecyclerView.ItemDecoration {
    Context context;

    public UniformSpacingDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The dimension is looked up again for each side of every item rather than kept in a
        // field.
        outRect.top = context.getResources().getDimensionPixelOffset(R.dimen.sw_10dp);
        outRect.bottom = context.getResources().getDimensionPixelOffset(R.dimen.sw_10dp);
        outRect.left = context.getResources().getDimensionPixelOffset(R.dimen.sw_10dp);
        outRect.right = context.getResources().getDimensionPixelOffset(R.dimen.sw_10dp);
    }
}
