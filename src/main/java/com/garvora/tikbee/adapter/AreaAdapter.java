/*
 * Shows a list of strings in a RecyclerView, one item_area row per string with the text set as
 * given. The list and context come from DataListAdapter, and row views are bound by ButterKnife
 * through AreaAdapter$ViewHolder_ViewBinding.
 */
package com.garvora.tikbee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;

import java.util.List;

public class  AreaAdapter extends DataListAdapter<String, AreaAdapter.ViewHolder> {
    public AreaAdapter(List<String> data, Context context) {
        super(data, context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String bean = data.get(position);
        holder.itemAreaText.setText(bean);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_area, parent, false));

    }

    /**
     * description ：地区 ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_area_text)
        TextView itemAreaText;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
