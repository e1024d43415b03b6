/*
 * Lists order fee items, each with a name, a value, an optional description and an optional nested
 * list of sub-items. Each outer holder keeps one Subsidy2Adapter. It is created the first time the
 * holder binds an item with sub-items and is refilled with setData afterwards. Recycling a row
 * therefore reuses its nested list instead of building a new one.
 */
package com.garvora.tikbee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;
import com.garvora.tikbee.bean.OrderDetailBean;
import com.garvora.tikbee.utils.AppUtils;

import java.util.List;

public class SubsidyAdapter extends DataListAdapter<OrderDetailBean.FeeItems, SubsidyAdapter.ViewHolder> {


    public SubsidyAdapter(List<OrderDetailBean.FeeItems> data, Context context) {
        super(data, context);
    }

    @Override
    public void onBindViewHolder(@NonNull SubsidyAdapter.ViewHolder holder, int position) {
        try {
            OrderDetailBean.FeeItems subsidyBean = data.get(position);
            holder.itemSubsidyName.setText(AppUtils.safeText(subsidyBean.getName()));
            holder.itemSubsidyValue.setText(AppUtils.safeText(subsidyBean.getValue()));
            // The description is hidden when empty, but its text is still set, so a recycled row
            // never keeps the previous item's text.
            holder.itemSubsidyDesc.setVisibility(AppUtils.isEmpty(subsidyBean.getDesc()) ? View.GONE : View.VISIBLE);
            holder.itemSubsidyDesc.setText(AppUtils.safeText(subsidyBean.getDesc()));
            // The nested list is shown whenever sub-items is non-null, even if that list is empty.
            // When it is null the list is hidden, and the sub adapter keeps its last data until
            // the row binds an item that has sub-items.
            holder.itemSubsidyRv.setVisibility(subsidyBean.getSubItems() != null ? View.VISIBLE : View.GONE);
            if (subsidyBean.getSubItems() != null) {
                // The layout manager and adapter are attached only on first creation; later binds
                // just swap the data.
                if (holder.subAdapter == null) {
                    holder.subAdapter = new Subsidy2Adapter(subsidyBean.getSubItems(), context);
                    holder.itemSubsidyRv.setLayoutManager(new LinearLayoutManager(context));
                    holder.itemSubsidyRv.setAdapter(holder.subAdapter);
                } else {
                    holder.subAdapter.setData(subsidyBean.getSubItems());
                }
            }
        } catch (Exception e) {
        }
    }

    @NonNull
    @Override
    public SubsidyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubsidyAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_express_sub, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_subsidy_name)
        TextView itemSubsidyName;
        @BindView(R.id.item_subsidy_value)
        TextView itemSubsidyValue;
        @BindView(R.id.item_subsidy_desc)
        TextView itemSubsidyDesc;
        @BindView(R.id.item_subsidy_rv)
        RecyclerView itemSubsidyRv;

        /**
         * Null until the holder first binds an item with sub-items.
         */
        Subsidy2Adapter subAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows each sub-item as a name and a value, with no click handling.
     */
    public class Subsidy2Adapter extends DataListAdapter<OrderDetailBean.SubItems, Subsidy2Adapter.ViewHolder> {
        public Subsidy2Adapter(List<OrderDetailBean.SubItems> data, Context context) {
            super(data, context);
        }

        @Override
        public void onBindViewHolder(@NonNull Subsidy2Adapter.ViewHolder holder, int position) {
            try {
                OrderDetailBean.SubItems subsidyBean = data.get(position);
                holder.itemSubsidyName.setText(AppUtils.safeText(subsidyBean.getName()));
                holder.itemSubsidyValue.setText(AppUtils.safeText(subsidyBean.getValue()));
            } catch (Exception e) {
            }
        }

        @NonNull
        @Override
        public Subsidy2Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Subsidy2Adapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_express_sub2, parent, false));
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_subsidy_name)
            TextView itemSubsidyName;
            @BindView(R.id.item_subsidy_value)
            TextView itemSubsidyValue;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
