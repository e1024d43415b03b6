/*
 * Gives every row a fixed bottom offset. Every row except adapter position 0 also gets the same
 * top offset, so the list starts flush and neighbouring rows sit apart by both offsets together.
 */
package com.garvora.tikbee.adapter.ItemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.R;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    Context context;

    public ItemSpacingDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The super call leaves the rect at zero, so position 0 keeps a top of 0.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = context.getResources().getDimensionPixelOffset(R.dimen.sw_10dp);
        }
        outRect.bottom = context.getResources().getDimensionPixelOffset(R.dimen.sw_10dp);
    }
}
