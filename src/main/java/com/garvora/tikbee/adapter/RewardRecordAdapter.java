/*
 * Displays reward records as rows with an avatar, nickname, creation time and amount.
 * onCreateViewHolder inflates the row layout and the holder binds its views, then onBindViewHolder
 * loads the resized avatar and fills each text through a small static helper, one per field.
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
import com.garvora.tikbee.bean.RewardBean;
import com.garvora.tikbee.custom.views.CircleImageView;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ImageLoader;
import com.garvora.tikbee.utils.OptionalChain;

import java.util.List;

public class RewardRecordAdapter extends DataListAdapter<RewardBean.RecordBean, RewardRecordAdapter.ViewHolder> {
    public RewardRecordAdapter(List<RewardBean.RecordBean> dataList, Context cxt) {
        super(dataList, cxt);
    }

    private static void bindName(ViewHolder holder, String n) {
        // Appending an empty string turns the value into text; it is called only from the
        // ifPresent callback.
        holder.itemOrderHistoryName.setText(n + "");
    }

    private static void bindTime(ViewHolder holder, Long n) {
        // Formats as month and day with hour and minute, using the pattern's literal characters
        // between the fields.
        holder.itemOrderHistoryTime.setText(AppUtils.formatDate(n, "MM月dd日 HH:mm"));
    }

    private static void bindPrice(ViewHolder holder, String n) {
        // The amount is formatted by formatAmount and shown with a dollar prefix.
        holder.itemOrderHistoryPrice.setText("$" + AppUtils.formatAmount(n));
    }

    @Override
    public void onBindViewHolder(@NonNull RewardRecordAdapter.ViewHolder viewHolder, int i) {
        RewardBean.RecordBean record = data.get(i);
        // A resize query parameter is appended to the photo URL, so a null photo still produces a
        // non-null string.
        ImageLoader.load(viewHolder.itemOrderHistoryHead, record.getPhoto() + "?x-oss-process=image/resize,h_88");
        // Texts are blanked first because holders are recycled; a field whose value is absent
        // would otherwise keep the previous record's text.
        viewHolder.itemOrderHistoryName.setText("");
        viewHolder.itemOrderHistoryTime.setText("");
        viewHolder.itemOrderHistoryPrice.setText("");
        OptionalChain.of(record.getNickName()).ifPresent(s -> bindName(viewHolder, s));
        OptionalChain.of(record.getCreateTime()).ifPresent(l -> bindTime(viewHolder, l));
        OptionalChain.of(record.getAmount()).ifPresent(s -> bindPrice(viewHolder, s));
    }

    @NonNull
    @Override
    public RewardRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RewardRecordAdapter.ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_order_histroy, viewGroup, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_order_history_head)
        CircleImageView itemOrderHistoryHead;

        @BindView(R.id.item_order_history_name)
        TextView itemOrderHistoryName;

        @BindView(R.id.item_order_history_time)
        TextView itemOrderHistoryTime;

        @BindView(R.id.item_order_history_price)
        TextView itemOrderHistoryPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
