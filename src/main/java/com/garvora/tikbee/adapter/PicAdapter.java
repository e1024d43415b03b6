/*
 * Shows picture URLs as fixed-size, center-cropped ImageViews built in code, without a layout
 * file. Binding loads each URL through ImageLoader and sets a click that starts LogoActivity with
 * that URL as the logoUrl extra.
 */
package com.garvora.tikbee.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;
import com.garvora.tikbee.mvp.view.ui.LogoActivity;
import com.garvora.tikbee.utils.ImageLoader;

import java.util.List;

/**
 * Square thumbnails of picture URLs; a tap opens the picture in LogoActivity.
 */
public class PicAdapter extends DataListAdapter<String, PicAdapter.ViewHolder> {
    public PicAdapter(List<String> dataList, Context cxt) {
        super(dataList, cxt);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each cell is a sw_60dp square with a sw_5dp margin on all four sides, so neighbouring
        // cells sit two margins, sw_10dp, apart.
        int size = context.getResources().getDimensionPixelSize(R.dimen.sw_60dp);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.sw_5dp);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(params);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        String url = data.get(i);
        ImageLoader.load(viewHolder.image, url);
        // The lambda captures url, not the position, so a tap opens the picture this holder was
        // last bound to. No new-task flag is set, so context needs to be an Activity here.
        viewHolder.image.setOnClickListener(v -> context.startActivity(new Intent(context, LogoActivity.class).putExtra("logoUrl", url)));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            image = itemView;
        }
    }
}
