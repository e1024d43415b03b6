/*
 * Shows a list of strings in one of two modes chosen at construction. Mode 1 builds fixed-size
 * image cells that load each string with rounded corners and open LogoActivity with a
 * shared-element transition on tap. Any other mode builds text chips that allow a single
 * selection. selectedPosition is the shared state: onClick sets or clears it, onBindViewHolder
 * reads it to pick colour and background, and resetSelection clears it from outside. Every
 * selection change rebinds all rows, and the listener hears only new selections, never
 * deselections.
 */
package com.garvora.tikbee.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shehuan.niv.NiceImageView;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;
import com.garvora.tikbee.mvp.view.ui.LogoActivity;
import com.garvora.tikbee.utils.ImageLoader;

import java.util.List;

public class SelectableAdapter extends DataListAdapter<String, SelectableAdapter.SelectableViewHolder> {

    /**
     * onBindViewHolder casts views on the assumption that onCreateViewHolder built them in the
     * same mode, so this value must stay the same while views exist.
     */
    int layoutMode = 1;
    com.bumptech.glide.request.RequestOptions requestOptions;
    /**
     * -1 means no chip is highlighted; otherwise this is the adapter position of the highlighted
     * chip.
     */
    int selectedPosition = -1;// 初始状态下没有选中的项

    /**
     * @param data       　数据
     * @param context    　上下文
     * @param layoutMode 　1 为图片，其他为可选中的文字
     */
    public SelectableAdapter(List<String> data, Context context, int layoutMode) {
        super(data, context);
        this.layoutMode = layoutMode;
        requestOptions = new com.bumptech.glide.request.RequestOptions();
    }

    @Override
    public void onBindViewHolder(@NonNull SelectableViewHolder holder, int position) {
        // Image mode hands the string and the sw_6dp corner radius to ImageLoader; the view is the
        // NiceImageView built in onCreateViewHolder.
        if (layoutMode == 1) {
            ImageLoader.loadRoundedImage(
                    ((ImageView) holder.itemView),
                    data.get(position),
                    context.getResources().getDimensionPixelSize(R.dimen.sw_6dp)
            );
        } else {
            // Both branches set text, colour and background, because a recycled view may still
            // carry the other state.
            if (selectedPosition == position) {
                ((TextView) holder.itemView).setText(data.get(position));
                ((TextView) holder.itemView).setTextColor(Color.parseColor("#FF6305"));
                holder.itemView.setBackgroundResource(R.drawable.bg_2_ff6305);
            } else {
                ((TextView) holder.itemView).setText(data.get(position));
                ((TextView) holder.itemView).setTextColor(Color.parseColor("#71768C"));
                ((TextView) holder.itemView).setBackgroundResource(R.drawable.bg_2_ebecee);
            }
        }
    }

    @NonNull
    @Override
    public SelectableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutMode == 1) {
            // Cells are built in code rather than inflated; each image cell is a square of
            // sw_74dp.
            ImageView iv = new NiceImageView(context);
            iv.setLayoutParams(new ViewGroup.LayoutParams(
                    context.getResources().getDimensionPixelOffset(R.dimen.sw_74dp),
                    context.getResources().getDimensionPixelOffset(R.dimen.sw_74dp))
            );
            return new SelectableViewHolder(iv);
        } else {
            TextView tv = new TextView(context);
            tv.setTextColor(Color.parseColor("#71768C"));
            // getDimensionPixelSize already returns pixels, so the unit must be COMPLEX_UNIT_PX;
            // the default sp unit would scale the size a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sw_10sp));
            tv.setPadding(
                    context.getResources().getDimensionPixelSize(R.dimen.sw_3dp),
                    context.getResources().getDimensionPixelSize(R.dimen.sw_3dp),
                    context.getResources().getDimensionPixelSize(R.dimen.sw_3dp),
                    context.getResources().getDimensionPixelSize(R.dimen.sw_3dp)
            );
            tv.setIncludeFontPadding(false);
            // Starts in the same unselected look that onBindViewHolder applies to rows that are
            // not selected.
            tv.setBackgroundResource(R.drawable.bg_2_ebecee);
            return new SelectableViewHolder(tv);
        }
    }

    class SelectableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public SelectableViewHolder(@NonNull View itemView) {
            super(itemView);
            // The holder is an inner class and its own click listener, so onClick can read data,
            // context, layoutMode and selectedPosition directly.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder whose item was removed or is not laid out yet reports NO_POSITION; without
            // this check the list would be indexed with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (layoutMode == 1) {
                // The string goes to LogoActivity under the key "logoUrl". The context is cast to
                // Activity for the scene transition, so in this mode the adapter must be built
                // with an Activity. The tapped view is paired with the name "transition_pic".
                Intent intent = new Intent(context, LogoActivity.class)
                        .putExtra("logoUrl", data.get(getAdapterPosition()));
                context.startActivity(
                        intent,
                        ActivityOptions.makeSceneTransitionAnimation(
                                (Activity) context,
                                Pair.create(v, "transition_pic")
                        ).toBundle()
                );
            } else {
                int position = getAdapterPosition();
                // Example: chip 2 is selected and chip 5 is tapped. selectedPosition becomes 5,
                // every row rebinds so 2 loses its highlight and 5 gains it, and the listener
                // receives data[5] and position 5.
                if (position != selectedPosition) {
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    if (listener != null) {
                        if (selectedPosition != -1) {
                            listener.onItemSelected(data.get(selectedPosition), selectedPosition);
                        }
                    }
                } else {
                    // Tapping the already selected chip clears the selection to -1 and does not
                    // call the listener.
                    int currentPosition = getAdapterPosition();
                    if (currentPosition == selectedPosition) {
                        selectedPosition = -1;
                        notifyDataSetChanged();

                    }
                }
            }
        }
    }

    /**
     * Clears the highlight from outside without calling the listener.
     */
    public void resetSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }
}
