/*
 * Each bind shows one of three views in the item_photo layout, chosen by the item's path. All
 * three views are wired to one click handler. At click time it looks up the holder's current
 * position and reports either a delete or an item click to the single listener.
 */
package com.garvora.tikbee.custom.views.gallery;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.R;
import com.garvora.tikbee.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Picture grid over a list of {@link Image}: an item with a path shows the picture (with a delete
 * mark when the grid is editable and the item asks for it); an item without one is the add slot.
 * The list is the caller's, who changes it and calls notifyDataSetChanged.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {
    /**
     * The activity is used to inflate rows and to read the corner-radius dimension.
     */
    private final Activity activity;
    private final ArrayList<Image> images;
    /**
     * This is the grid-wide switch; an item's showDelete counts only when it is true.
     */
    private final boolean editable;
    /**
     * The listener is optional, and clicks are dropped while it is null.
     */
    private OnImageActionListener listener;

    public interface OnImageActionListener {
        void onDelete(int position);

        void onItemClick(int position);
    }

    public ImageGridAdapter(Activity activity, ArrayList<Image> images, boolean editable) {
        this.activity = activity;
        this.images = images;
        this.editable = editable;
    }

    public void setListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position must be inside the list, so the caller has to notify the adapter whenever
        // the list shrinks.
        Image image = images.get(position);
        // TextUtils.isEmpty treats null and "" alike, so both make this cell the add slot.
        if (TextUtils.isEmpty(image.getPath())) {
            holder.add.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.add.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(editable && image.isShowDelete() ? View.VISIBLE : View.GONE);
            // The corner radius comes from sw_6dp in whole pixels on each bind.
            ImageLoader.loadRoundImage(holder.image, image.getPath(), activity.getResources().getDimensionPixelOffset(R.dimen.sw_6dp));
        }
        // Listeners are reset on each bind and read the position only when clicked, so a recycled
        // holder never reports a stale position.
        holder.add.setOnClickListener(v -> click(holder, false));
        holder.image.setOnClickListener(v -> click(holder, false));
        holder.delete.setOnClickListener(v -> click(holder, true));
    }

    private void click(ViewHolder holder, boolean delete) {
        // The position is taken at click time, so it stays correct after inserts or removals. It
        // is NO_POSITION while the item is being removed or before layout, and such clicks are
        // ignored.
        int position = holder.getAdapterPosition();
        if (listener == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        if (delete) {
            listener.onDelete(position);
        } else {
            listener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Holds the three views of one cell, which are looked up once for each inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView add;
        final ImageView image;
        final ImageView delete;

        ViewHolder(@NonNull View view) {
            super(view);
            add = view.findViewById(R.id.item_photo_add);
            image = view.findViewById(R.id.item_photo_image);
            delete = view.findViewById(R.id.item_photo_cancel);
        }
    }
}
