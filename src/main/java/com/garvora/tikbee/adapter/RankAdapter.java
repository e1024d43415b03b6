/*
 * Shows ranking entries (RankBean) in a RecyclerView. Each row has an avatar, a nickname, a
 * description score, a rank badge or rank number, an icon, several stat texts and an optional
 * speed-level icon. refreshList replaces the data and trims long lists to the first maxCount
 * entries plus the current user's own entry. That entry is found by comparing the user's id, read
 * once in the constructor, with each bean's rid. Taps on the image area or the level area reach
 * the registered RankClickListener with the bean, its position and a type code.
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
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.RankBean;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.custom.views.CircleImageView;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RankAdapter extends com.garvora.tikbee.adapter.Base.DataListAdapter<RankBean, RankAdapter.ViewHolder> {
    /**
     * refreshList drops entries past this count, except for the current user's own entry.
     */
    int maxCount = 10;
    /**
     * Read once when the adapter is built. findSelfIndex calls getId on it, so the user and its id
     * must be non-null whenever refreshList receives more than maxCount entries.
     */
    User user;

    public RankAdapter(List<RankBean> items, Context context) {
        super(items, context);
        user = AppUtils.getUser(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ranking, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding is caught and the row's views are cleared, so they never
        // keep the values from the holder's previous row.
        try {
            RankBean bean = data.get(position);

            ImageLoader.loadCircle(holder.itemRankingImg, bean.getPhoto());
            holder.itemRankingName.setText(AppUtils.safeText(bean.getNickname()));
            String score = AppUtils.safeText(String.valueOf(bean.getDescText()));
            holder.itemRankingOrderValScore.setText(score);

            // The rank is a string matched by value. "1", "2" and "3" show the matching top badge
            // image and hide the number text. Any other value, such as "7", hides the badge and
            // shows "7" as text. A null rank throws from the switch and ends in the catch block.
            switch (bean.getRank()) {
                case "1":
                    holder.itemRankingLevelImg.setVisibility(View.VISIBLE);
                    holder.itemRankingLevelImg.setImageResource(R.mipmap.top1);
                    holder.itemRankingLevelText.setVisibility(View.GONE);
                    break;
                case "2":
                    holder.itemRankingLevelImg.setVisibility(View.VISIBLE);
                    holder.itemRankingLevelImg.setImageResource(R.mipmap.top2);
                    holder.itemRankingLevelText.setVisibility(View.GONE);
                    break;
                case "3":
                    holder.itemRankingLevelImg.setVisibility(View.VISIBLE);
                    holder.itemRankingLevelImg.setImageResource(R.mipmap.top3);
                    holder.itemRankingLevelText.setVisibility(View.GONE);
                    break;
                default:
                    holder.itemRankingLevelImg.setVisibility(ImageView.GONE);
                    holder.itemRankingLevelText.setVisibility(View.VISIBLE);
                    holder.itemRankingLevelText.setText("" + bean.getRank());
                    break;
            }
            ImageLoader.loadImage(holder.itemRankingLevelImg2, bean.getIcon());
            holder.itemRankingDay.setText(bean.getOrderVal());
            holder.itemRankingMileage.setText(bean.getAvgDistDesc());
            holder.itemRankingAging.setText(bean.getCurAgingDesc());
            holder.itemRankingNear.setText(bean.getPeopleCount());//附近
            holder.itemRankingFar.setText(bean.getGrabCount());//抢单
            holder.itemRankingElev.setText(bean.getStoreCount());//商户

            // Visibility is set in both branches, so a recycled row never keeps the icon state of
            // the row it showed before.
            if (AppUtils.isEmpty(bean.getSpeedLevelIcon())) {
                holder.itemRankingIcon.setVisibility(View.GONE);
            } else {
                holder.itemRankingIcon.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(holder.itemRankingIcon, bean.getSpeedLevelIcon());
            }
        } catch (Exception ignored) {
            // Each view is reset to empty. The level text is blanked but keeps whatever visibility
            // it had.
            holder.itemRankingImg.setImageDrawable(null);
            holder.itemRankingName.setText("");
            holder.itemRankingOrderValScore.setText("");
            holder.itemRankingLevelImg.setVisibility(View.GONE);
            holder.itemRankingLevelText.setText("");
            holder.itemRankingLevelImg2.setImageDrawable(null);
            holder.itemRankingDay.setText("");
            holder.itemRankingMileage.setText("");
            holder.itemRankingAging.setText("");
            holder.itemRankingNear.setText("");
            holder.itemRankingFar.setText("");
            holder.itemRankingElev.setText("");
            holder.itemRankingIcon.setVisibility(View.GONE);
        }
    }


    // Keeps the first maxCount entries plus the current user's own entry
    void refreshList(List<RankBean> lists) {
        // A null list leaves the current data and display unchanged.
        if (lists == null) return;
        // Example with maxCount 10 and 15 entries: if the user is at index 12, indices 0 to 9 and
        // 12 are kept, giving 11 rows in their original order. If the user is at index 4 or not
        // found (-1), only the first 10 are kept. A list of 10 or fewer entries is copied whole.
        if (lists.size() > maxCount) {
            List<RankBean> newLists = new ArrayList<>();
            int index = findSelfIndex(lists);
            for (int i = 0; i < lists.size(); i++) {
                if (i < maxCount || index == i) {
                    newLists.add(lists.get(i));
                }
            }
            if (newLists.size() > 0) {
                data.clear();
                data.addAll(newLists);
                // Redraws every row at once and runs no item animations.
                notifyDataSetChanged();
                return;
            }
        }
        data.clear();
        data.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Set through setRankClickListener. While it is null, taps on a row are ignored.
     */
    RankClickListener listener4;

    public void setRankClickListener(RankClickListener listener) {
        this.listener4 = listener;
    }

    public interface RankClickListener {
        /**
         * type is 1 for a tap on the image layout and 2 for a tap on the level layout. location is
         * the adapter position at the moment of the tap.
         */
        void onRankClick(RankBean item, int location, int type);
    }

    /**
     * Scans the list from the start and returns the first index whose rid equals the user's id. It
     * returns -1 when nothing matches, and since no loop index equals -1, refreshList then keeps
     * no extra entry.
     */
    int findSelfIndex(List<RankBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            if (user.getId().equals(datas.get(i).getRid())) {
                return i;
            }
        }
        return -1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_ranking_img)
        CircleImageView itemRankingImg;
        @BindView(R.id.item_ranking_level_img)
        ImageView itemRankingLevelImg;
        @BindView(R.id.item_ranking_level_img_2)
        ImageView itemRankingLevelImg2;
        @BindView(R.id.item_ranking_level_text)
        TextView itemRankingLevelText;
        @BindView(R.id.item_ranking_name)
        TextView itemRankingName;
        @BindView(R.id.item_ranking_orderVal_score)
        TextView itemRankingOrderValScore;
        @BindView(R.id.item_ranking_background)
        View backgroundView;
        @BindView(R.id.item_ranking_day)
        TextView itemRankingDay;
        @BindView(R.id.item_ranking_mileage)
        TextView itemRankingMileage;
        @BindView(R.id.item_ranking_aging)
        TextView itemRankingAging;
        @BindView(R.id.item_ranking_near)
        TextView itemRankingNear;
        @BindView(R.id.item_ranking_far)
        TextView itemRankingFar;
        @BindView(R.id.item_ranking_elev)
        TextView itemRankingElev;
        @BindView(R.id.item_ranking_icon)
        ImageView itemRankingIcon;

        @OnClick({R.id.item_ranking_level_ll, R.id.img_layout})
        public void onItemClick(View v) {
            // Ignores taps on a row that has no adapter position, such as one being removed,
            // before any id is checked.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (v.getId()) {
                case R.id.img_layout:
                    if (listener4 != null) listener4.onRankClick(getData().get(getAdapterPosition()), getAdapterPosition(), 1);
                    break;
                case R.id.item_ranking_level_ll:
                    if (listener4 != null) listener4.onRankClick(getData().get(getAdapterPosition()), getAdapterPosition(), 2);
                    break;
            }
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds against the inflated row passed in, which fills the fields above and attaches
            // both click handlers.
            ButterKnife.bind(this, itemView);
        }
    }
}
