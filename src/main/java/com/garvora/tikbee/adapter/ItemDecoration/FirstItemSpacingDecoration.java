/*
 * Sets vertical offsets for list rows, reading pixel sizes from dimension resources on every call.
 * Adapter position 0 gets a larger top offset than the other rows. Every row gets the same bottom
 * offset.
 */
package com.garvora.tikbee.adapter.ItemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.R;

public class FirstItemSpacingDecoration extends RecyclerView.ItemDecoration {

    Context context;

    public FirstItemSpacingDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 uses sw_20dp so the list starts further down. Other rows use sw_10dp, so two
        // neighbouring rows end up separated by bottom plus top.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = context.getResources().getDimensionPixelOffset(R.dimen.sw_20dp);
        } else {
            outRect.top = context.getResources().getDimensionPixelOffset(R.dimen.sw_10dp);
        }
        outRect.bottom = context.getResources().getDimensionPixelOffset(R.dimen.sw_10dp);
    }
}
