/*
 * Shows RedBean entries as ranked rows, each with an avatar, a nickname and a formatted amount.
 * The rank badge or number comes from the row's position in the list, not from any field of the
 * bean. The data list and the context come from the base DataListAdapter, and each row is inflated
 * from item_red.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.RedBean;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.custom.views.CircleImageView;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ImageLoader;

import java.util.List;

public class RedAdapter extends com.garvora.tikbee.adapter.Base.DataListAdapter<RedBean, RedAdapter.ViewHolder> {
    int maxCount = 10;
    User user;

    public RedAdapter(List<RedBean> items, Context context) {
        super(items, context);
        user = AppUtils.getUser(context);
    }

    @NonNull
    @Override
    public RedAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_red, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RedAdapter.ViewHolder holder, int position) {
        RedBean bean = data.get(position);
        ImageLoader.loadCircle(holder.itemRankingImg, bean.getPhoto());
        holder.itemRedName.setText(AppUtils.safeText(bean.getNickName()));
        // How the amount appears on screen is decided entirely by AppUtils.formatMoney.
        holder.itemRedMoney.setText(AppUtils.formatMoney(bean.getAmount()));
        // The list order itself is the ranking, so the data must already be sorted when it reaches
        // the adapter. Positions 0 to 2 get the top1 to top3 images with the number text hidden.
        // From position 3 on, the text shows position + 1, so position 5 shows "6".
        switch (position) {
            case 0:
                // Every branch sets the visibility of both views, so a recycled holder never keeps
                // an earlier row's badge or number.
                holder.itemRankingLevelImg.setVisibility(View.VISIBLE);
                holder.itemRankingLevelImg.setImageResource(R.mipmap.top1);
                holder.itemRankingLevelText.setVisibility(View.GONE);
                break;
            case 1:
                holder.itemRankingLevelImg.setVisibility(View.VISIBLE);
                holder.itemRankingLevelImg.setImageResource(R.mipmap.top2);
                holder.itemRankingLevelText.setVisibility(View.GONE);
                break;
            case 2:
                holder.itemRankingLevelImg.setVisibility(View.VISIBLE);
                holder.itemRankingLevelImg.setImageResource(R.mipmap.top3);
                holder.itemRankingLevelText.setVisibility(View.GONE);
                break;
            default:
                holder.itemRankingLevelImg.setVisibility(ImageView.GONE);
                holder.itemRankingLevelText.setVisibility(View.VISIBLE);
                holder.itemRankingLevelText.setText("" + (position + 1));
                break;
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_ranking_img)
        CircleImageView itemRankingImg;
        @BindView(R.id.item_ranking_level_img)
        ImageView itemRankingLevelImg;
        @BindView(R.id.item_ranking_level_text)
        TextView itemRankingLevelText;
        @BindView(R.id.item_red_name)
        TextView itemRedName;
        @BindView(R.id.item_red_money)
        TextView itemRedMoney;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds against the inflated row passed in, filling the five fields above.
            ButterKnife.bind(this, itemView);
        }
    }
}
