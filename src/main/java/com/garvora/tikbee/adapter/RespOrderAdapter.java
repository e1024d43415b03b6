/*
 * Fills a list of merchant response records: each row shows the merchant logo, name, address and
 * an expiry date, a status label chosen from the record's check status, and a two-column grid of
 * region strings served by a nested sub-adapter. Taps on four row controls are routed through the
 * holder's onClicked to the listener set with setListener, tagged with an action string. The
 * listener may be absent, in which case taps do nothing.
 */
package com.garvora.tikbee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;
import com.garvora.tikbee.bean.RespBean;
import com.garvora.tikbee.custom.views.RoundAngleImageView;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ImageLoader;

import java.util.List;

public class RespOrderAdapter extends DataListAdapter<RespBean, RespOrderAdapter.ViewHolder> {
    /**
     * Receives row actions; null until setListener is called, and every click path checks it
     * first.
     */
    OnItemActionListener listener5;

    public RespOrderAdapter(List<RespBean> data, Context cxt) {
        super(data, cxt);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        RespBean bean = this.data.get(i);
        ImageLoader.load(holder.itemHead, bean.getMchLogo());
        holder.itemName.setText(AppUtils.toDisplayText(bean.getMchName()));
        holder.itemAddress.setText(AppUtils.toDisplayText(bean.getMchAddress()));
        // The expiry time is narrowed with intValue before formatting as year-month-day and
        // appended to the localized prefix.
        holder.itemTime.setText(context.getString(R.string.adapter_resp_tack) + AppUtils.formatDate(bean.getExpireTime().intValue(), "yyyy-MM-dd"));
        // Status 1 hides both image controls; status 2 and every other value show the add-image
        // button when the record has no images and the image row when it has some, differing only
        // in label text and background.
        switch (bean.getCheckStatus()) {
            case 1:
                holder.itemLabel.setText(context.getString(R.string.adapter_resp_passed));
                holder.itemLabel.setBackgroundResource(R.drawable.bg_100_left_00b634);
                holder.itemImg.setVisibility(View.GONE);
                holder.itemImgLl.setVisibility(View.GONE);
                break;
            case 2:
                holder.itemLabel.setText(context.getString(R.string.adapter_resp_pass));
                holder.itemLabel.setBackgroundResource(R.drawable.bg_100_left_f82821);
                // Example: status 2 with a non-empty image list shows itemImgLl and hides itemImg.
                if (!AppUtils.isEmpty(bean.getImages())) {
                    holder.itemImg.setVisibility(View.GONE);
                    holder.itemImgLl.setVisibility(View.VISIBLE);
                    break;
                } else {
                    holder.itemImg.setVisibility(View.VISIBLE);
                    holder.itemImgLl.setVisibility(View.GONE);
                    break;
                }
            default:
                holder.itemLabel.setText(context.getString(R.string.adapter_resp_pending));
                holder.itemLabel.setBackgroundResource(R.drawable.bg_100_left_2f86fe);
                if (!AppUtils.isEmpty(bean.getImages())) {
                    holder.itemImg.setVisibility(View.GONE);
                    holder.itemImgLl.setVisibility(View.VISIBLE);
                    break;
                } else {
                    holder.itemImg.setVisibility(View.VISIBLE);
                    holder.itemImgLl.setVisibility(View.GONE);
                    break;
                }
        }

        // A non-empty region list shows the grid section; an empty one hides it and leaves the
        // sub-adapter untouched.
        if (!bean.getRegionList().isEmpty()) {
            holder.itemLl.setVisibility(View.VISIBLE);
            // The sub-adapter and two-column grid layout are created once per holder and reused
            // when the holder is recycled for another record.
            if (holder.subAdapter == null) {
                // Created with no data; the record's regions are supplied through setData just
                // below.
                holder.subAdapter = new RespSubAdapter(null, context);
                holder.itemRecycler.setLayoutManager(new GridLayoutManager(context, 2));
            }
            // Setting the adapter on every bind keeps the grid attached to this holder's
            // sub-adapter before its data is replaced.
            holder.itemRecycler.setAdapter(holder.subAdapter);
            holder.subAdapter.setData(bean.getRegionList());
        } else {
            holder.itemLl.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_resp_order, viewGroup, false));
    }

    public void setListener(OnItemActionListener l) {
        this.listener5 = l;
    }

    /**
     * Callback for row taps; type is one of "change", "pre", "nav" or "new", matching the tapped
     * view.
     */
    public interface OnItemActionListener {
        void onItemAction(RespBean datum, int pos, String type);
    }

    /**
     * Non-static, so it reads the outer adapter's listener and data list when a row control is
     * tapped.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_order_resp_head)
        RoundAngleImageView itemHead;

        @BindView(R.id.item_order_resp_name)
        TextView itemName;

        @BindView(R.id.item_order_resp_address)
        TextView itemAddress;

        @BindView(R.id.item_order_resp_rv)
        RecyclerView itemRecycler;

        @BindView(R.id.item_order_resp_label)
        TextView itemLabel;

        @BindView(R.id.item_order_resp_time)
        TextView itemTime;

        @BindView(R.id.item_order_resp_Ll)
        View itemLl;

        @BindView(R.id.item_order_resp_nav)
        TextView itemNav;

        @BindView(R.id.item_order_new_img)
        TextView itemImg;

        @BindView(R.id.item_order_img_ll)
        LinearLayout itemImgLl;

        /**
         * Per-holder grid adapter, created lazily in onBindViewHolder.
         */
        RespSubAdapter subAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.item_order_resp_nav, R.id.item_order_new_img, R.id.item_order_img_change, R.id.item_order_img_pre})
        public void onClicked(View view) {
            // Taps on a holder with no adapter position, such as one being removed, are dropped so
            // the data list is never indexed with NO_POSITION.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Each id maps to one action tag; the record and position are read from the current
            // adapter position at tap time.
            switch (view.getId()) {
                case R.id.item_order_img_change:
                    if (listener5 != null) {
                        listener5.onItemAction(getData().get(getAdapterPosition()), getAdapterPosition(), "change");
                    }
                    break;
                case R.id.item_order_img_pre:
                    if (listener5 != null) {
                        listener5.onItemAction(getData().get(getAdapterPosition()), getAdapterPosition(), "pre");
                    }
                    break;
                case R.id.item_order_resp_nav:
                    if (listener5 != null) {
                        listener5.onItemAction(getData().get(getAdapterPosition()), getAdapterPosition(), "nav");
                    }
                    break;
                case R.id.item_order_new_img:
                    if (listener5 != null) {
                        listener5.onItemAction(getData().get(getAdapterPosition()), getAdapterPosition(), "new");
                    }
                    break;
            }
        }
    }

    /**
     * Inner adapter for region strings, one text view per cell; it is instantiated from the outer
     * adapter's bind, which supplies the enclosing instance.
     */
    public class RespSubAdapter extends DataListAdapter<String, RespSubAdapter.ViewHolder> {

        public RespSubAdapter(List<String> dataList, Context cxt) {
            super(dataList, cxt);
        }

        @Override
        public void onBindViewHolder(@NonNull RespSubAdapter.ViewHolder holder, int i) {
            String s = data.get(i);
            holder.itemToast.setText(AppUtils.toDisplayText(s));
        }

        @NonNull
        @Override
        public RespSubAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new RespSubAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_resp_sub, viewGroup, false));
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_toast_tv)
            TextView itemToast;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
