/*
 * Shows a plain list of strings, one per row in the item_efficiency_limit layout, passing each
 * through AppUtils.safeText before display. Rows have no click handling, and the list itself is
 * held by DataListAdapter.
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
import com.garvora.tikbee.utils.AppUtils;

import java.util.List;

public class LimitAdapter extends DataListAdapter<String, LimitAdapter.ViewHolder> {
    public LimitAdapter(List<String> data, Context mcontext) {
        super(data, mcontext);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.itemLimitText.setText(AppUtils.safeText(data.get(i)));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the parent only supplies layout params; RecyclerView adds
        // the row view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_efficiency_limit, viewGroup, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_efficiency_limit)
        TextView itemLimitText;

        public ViewHolder(@NonNull View view) {
            super(view);
            // ButterKnife.bind fills itemLimitText through the matching
            // LimitAdapter$ViewHolder_ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }
}
