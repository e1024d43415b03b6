/*
 * Puts the same top offset on every row and adds a matching bottom offset only to the last adapter
 * position. Rows are therefore separated by one gap, and the list also ends with one.
 */
package com.garvora.tikbee.adapter.ItemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.R;

public class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {
    Context context;

    public LastItemSpacingDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = context.getResources().getDimensionPixelOffset(R.dimen.sw_10dp);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // The null check skips the bottom gap when no adapter is attached. Otherwise only position
        // count minus one gets it; with 5 items, that is position 4.
        if (adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
            outRect.bottom = context.getResources().getDimensionPixelOffset(R.dimen.sw_10dp);
        }
    }
}
