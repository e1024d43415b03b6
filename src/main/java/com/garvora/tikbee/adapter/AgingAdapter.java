/*
 * Shows EfficiencyBean.AgingList entries in a RecyclerView, one row per entry with its time
 * description and aging value. The data list and context come from DataListAdapter; each row is
 * inflated from item_efficiency_aging and its views are filled in by ButterKnife through
 * AgingAdapter$ViewHolder_ViewBinding.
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
import com.garvora.tikbee.bean.EfficiencyBean;
import com.garvora.tikbee.utils.AppUtils;

import java.util.List;

public class AgingAdapter extends DataListAdapter<EfficiencyBean.AgingList, AgingAdapter.ViewHolder> {
    public AgingAdapter(List<EfficiencyBean.AgingList> data, Context context) {
        super(data, context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes the inherited data list, so it must be in range of that list.
        final EfficiencyBean.AgingList bean = data.get(position);
        holder.itemAgingTime.setText(AppUtils.safeText(bean.getTimeDesc()));
        holder.itemAgingText.setText(AppUtils.safeText(bean.getAgingValue()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_efficiency_aging, parent, false));

    }

    /**
     * description ：时效 ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_aging_time)
        TextView itemAgingTime;
        @BindView(R.id.item_aging_text)
        TextView itemAgingText;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
