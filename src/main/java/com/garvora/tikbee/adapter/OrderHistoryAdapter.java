/*
 * Binds OrderHistoryBean.Vo records into item_order_histroy rows. Each row loads the photo through
 * ImageLoader. It shows the merchant name, or the description when the name is empty. It also
 * shows the creation time when there is one, and the amount after a dollar sign.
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
import com.garvora.tikbee.bean.OrderHistoryBean;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ImageLoader;
import com.garvora.tikbee.utils.OptionalChain;

import java.util.List;

/**
 * Lists income records: merchant photo, merchant name (or the description), time and amount per
 * row, in the same row layout as the reward records.
 */
public class OrderHistoryAdapter extends DataListAdapter<OrderHistoryBean.Vo, OrderHistoryAdapter.ViewHolder> {
    public OrderHistoryAdapter(List<OrderHistoryBean.Vo> dataList, Context cxt) {
        super(dataList, cxt);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        OrderHistoryBean.Vo vo = data.get(i);
        ImageLoader.load(viewHolder.head, vo.getPhoto());
        viewHolder.name.setText(AppUtils.isEmpty(vo.getMerchantName()) ? vo.getDescription() : vo.getMerchantName());
        // Cleared first because a recycled holder still shows the previous row's time; without
        // this, a record with no createTime would show another record's time.
        viewHolder.time.setText("");
        // OptionalChain runs the setter only when getCreateTime yields a value, and formats it as
        // month and day (MM月dd日) followed by HH:mm.
        OptionalChain.of(vo.getCreateTime()).ifPresent(l -> viewHolder.time.setText(AppUtils.formatDate(l, "MM月dd日 HH:mm")));
        // The $ is written here, in front of whatever formatAmount returns.
        viewHolder.price.setText("$" + AppUtils.formatAmount(vo.getAmount()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_histroy, viewGroup, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;
        final TextView time;
        final TextView price;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.item_order_history_head);
            name = itemView.findViewById(R.id.item_order_history_name);
            time = itemView.findViewById(R.id.item_order_history_time);
            price = itemView.findViewById(R.id.item_order_history_price);
        }
    }
}
