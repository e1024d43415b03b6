/*
 * Binds queue entries (RequestOrderBean.Ranking) into item_order_ranking rows. The place is the
 * row's list position plus one, not a field of the entry, so the list order is the queue order.
 * Avatar, nickname and the join time as HH:mm:ss fill the rest of the row.
 */
package com.garvora.tikbee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;
import com.garvora.tikbee.bean.RequestOrderBean;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ImageLoader;
import com.garvora.tikbee.utils.OptionalChain;

import java.util.List;

/**
 * The queue of riders waiting for an order: place, avatar, nickname and the time each joined.
 */
public class OrderRankingAdapter extends DataListAdapter<RequestOrderBean.Ranking, OrderRankingAdapter.ViewHolder> {
    public OrderRankingAdapter(List<RequestOrderBean.Ranking> dataList, Context cxt) {
        super(dataList, cxt);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_ranking, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        RequestOrderBean.Ranking ranking = data.get(i);
        // Position 0 shows 1 and position 4 shows 5. The number comes from i at bind time, so a
        // row that moves without being rebound keeps its old number.
        viewHolder.place.setText(String.valueOf(i + 1));
        ImageLoader.load(viewHolder.head, ranking.getPhoto());
        viewHolder.name.setText(AppUtils.nullToEmpty(ranking.getNickname()));
        // Reset before the optional set, so a recycled row never keeps the previous entry's time
        // when this entry has none.
        viewHolder.time.setText("");
        OptionalChain.of(ranking.getCreateTime()).ifPresent(l -> viewHolder.time.setText(AppUtils.formatDate(l, "HH:mm:ss")));
    }

    /**
     * Holds the four views, found once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView place;
        final ImageView head;
        final TextView name;
        final TextView time;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            place = itemView.findViewById(R.id.item_order_ranking_place);
            head = itemView.findViewById(R.id.item_order_ranking_head);
            name = itemView.findViewById(R.id.item_order_ranking_name);
            time = itemView.findViewById(R.id.item_order_ranking_time);
        }
    }
}
