/*
 * Shows title/value pairs from GrabDetailBean.DataListBean, one pair per row. onCreateViewHolder
 * inflates item_take_order. The ViewHolder constructor has ButterKnife fill its two TextViews.
 * onBindViewHolder writes the element's title and value through AppUtils.formatText. The row count
 * comes from the inherited list size.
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
import com.garvora.tikbee.bean.GrabDetailBean;
import com.garvora.tikbee.utils.AppUtils;

import java.util.List;

public class TakeOrderAdapter extends DataListAdapter<GrabDetailBean.DataListBean,TakeOrderAdapter.ViewHolder>  {
    public TakeOrderAdapter(List<GrabDetailBean.DataListBean> data, Context context) {
        super(data, context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GrabDetailBean.DataListBean dataBean = data.get(position);
        // itemAgingTime shows the title and itemAgingText shows the value.
        holder.itemAgingTime.setText(AppUtils.formatText(dataBean.getTitle()));
        holder.itemAgingText.setText(AppUtils.formatText(dataBean.getValue()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the parent
        // without adding it, since RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_take_order,parent,false));
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_take_name)
        TextView itemAgingTime;
        @BindView(R.id.item_take_value)
        TextView itemAgingText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding runs once per holder in the constructor, so the found views are reused each
            // time the holder is rebound.
            ButterKnife.bind(this,itemView);

        }
    }
}
