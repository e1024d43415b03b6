/*
 * Shows a list of RankListBean entries as tappable text rows, each one inflated from
 * item_rank_popu. On bind, the row's name text, its text color and its trailing icon all follow
 * the bean's isSel flag. Every row except the first also shows a divider. A tap on the name goes
 * to the listener held by the base DataListAdapter, together with the bean and its current adapter
 * position. The data list, the context and that listener all come from the base class.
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
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.RankListBean;
import com.garvora.tikbee.utils.AppUtils;

import java.util.List;

public class PopupWindowAdapter extends com.garvora.tikbee.adapter.Base.DataListAdapter<RankListBean, PopupWindowAdapter.ViewHolder> {
    public PopupWindowAdapter(List<RankListBean> items, Context context) {
        super(items, context);
    }

    @NonNull
    @Override
    public PopupWindowAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PopupWindowAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_popu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PopupWindowAdapter.ViewHolder holder, int position) {
        RankListBean bean = data.get(position);
        // The divider is hidden on the first row
        holder.itemView.setVisibility(position == 0 ? View.GONE:View.VISIBLE);
        holder.itemName.setText(AppUtils.safeText(bean.getName()));
        // The color and the icon are chosen only from isSel. Changing a bean's selection therefore
        // shows on screen only after that row is bound again.
        holder.itemName.setTextColor(bean.isSel() ? context.getColor(R.color.color_ff6800) : context.getColor(R.color.gray45));

        // The icon goes in the end slot, which is the right of the text in left-to-right layouts
        // and the left in right-to-left ones. A zero leaves the other three slots without a
        // drawable.
        holder.itemName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, bean.isSel() ? R.mipmap.rank_sel : R.mipmap.rank_no_sel, 0);

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_rank_name)
        TextView itemName;
         /**
          * Hides RecyclerView.ViewHolder.itemView. Through a reference of this holder type,
          * itemView means the item_rank_view divider and not the whole row.
          */
         @BindView(R.id.item_rank_view)
        View itemView;

        /**
         * Reports the clicked bean and its current adapter position, and only when a listener is
         * set and the row still has an adapter position.
         */
        @OnClick(R.id.item_rank_name)
        public void onItemClick() {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                listener.onItemSelected(getData().get(getAdapterPosition()), getAdapterPosition());
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds against the constructor parameter, which is the inflated row. The divider
            // field of the same name stays null until this call fills it.
            ButterKnife.bind(this, itemView);
        }
    }
}
