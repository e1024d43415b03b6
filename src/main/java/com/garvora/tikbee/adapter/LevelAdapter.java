/*
 * Renders levels with an icon, a name and a description, plus a badge derived from the bean's diff
 * string. A diff made only of digits, optionally with a leading minus, chooses one of three badge
 * styles. A negative value shows the arrival text, zero shows the current-level text, and a
 * positive value shows the wait text with the number filled in. Any other diff hides the badge.
 * Each branch sets visibility explicitly because holders are recycled across rows.
 */
package com.garvora.tikbee.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.garvora.tikbee.adapter.Base.DataListAdapter;
import com.garvora.tikbee.bean.LevelBean;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ImageLoader;

import java.util.List;

public class LevelAdapter extends DataListAdapter<LevelBean, LevelAdapter.ViewHolder> {
    public LevelAdapter(List<LevelBean> data, Context mcontext) {
        super(data, mcontext);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        LevelBean bean = data.get(i);
        ImageLoader.loadImage(viewHolder.itemLevelImg, bean.getIcon());
        viewHolder.itemLevelName.setText(AppUtils.safeText(bean.getName()));
        viewHolder.itemLevelCondition.setText(AppUtils.safeText(bean.getDesc()));
        // An empty string passes isDigitsOnly but cannot be parsed
        if (!TextUtils.isEmpty(bean.getDiff())) {
            // One leading minus is stripped, so "-3" is checked as "3". "--3" becomes "-3", which
            // fails the digit check and hides the badge.
            String digits = bean.getDiff().startsWith("-") ? bean.getDiff().substring(1) : bean.getDiff();
            // Only a string of digits, optionally with a leading minus, shows the badge; any other value hides it.
            if (!digits.isEmpty() && TextUtils.isDigitsOnly(digits)) {
                viewHolder.itemLevelPosition.setVisibility(View.VISIBLE);
                // A digit string beyond int range, such as eleven nines, makes Integer.valueOf
                // throw NumberFormatException.
                int cha = Integer.valueOf(bean.getDiff());
                if (cha < 0) {
                    // Example: diff "-2" shows the arrival string with its own text color and
                    // background.
                    viewHolder.itemLevelPosition.setText(R.string.arrival);
                    viewHolder.itemLevelPosition.setTextColor(Color.parseColor("#71768C"));
                    viewHolder.itemLevelPosition.setBackgroundResource(R.drawable.bg_6_f4f8fb);
                } else if (cha == 0) {
                    viewHolder.itemLevelPosition.setText(R.string.now_level);
                    viewHolder.itemLevelPosition.setTextColor(Color.parseColor("#E20F39"));
                    viewHolder.itemLevelPosition.setBackgroundResource(R.drawable.bg_6_fff1f3);
                } else {
                    // Example: diff "5" shows wait_level with "5" substituted into its format
                    // placeholder.
                    viewHolder.itemLevelPosition.setText(String.format(context.getString(R.string.wait_level), cha + ""));
                    viewHolder.itemLevelPosition.setTextColor(Color.parseColor("#FF6B01"));
                    viewHolder.itemLevelPosition.setBackgroundResource(R.drawable.bg_6_fff4e7);
                }
            } else {
                // The badge is hidden explicitly; otherwise a recycled holder would keep the
                // previous row's badge.
                viewHolder.itemLevelPosition.setVisibility(View.GONE);
            }
        } else viewHolder.itemLevelPosition.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_level, viewGroup, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_level_img)
        ImageView itemLevelImg;
        @BindView(R.id.item_level_name)
        TextView itemLevelName;
        @BindView(R.id.item_level_condition)
        TextView itemLevelCondition;
        @BindView(R.id.item_level_position)
        TextView itemLevelPosition;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
