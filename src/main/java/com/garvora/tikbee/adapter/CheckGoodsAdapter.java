/*
 * Shows the goods of an order as selectable rows with cover image, tags, name, barcode, price,
 * quantity and any refunded amount and count. Tapping the toggle flips the item's click flag in
 * the data list and requests a partial rebind with payload 1, which repaints only the toggle icon
 * and row background; tapping the cover opens LogoActivity with a shared-element transition.
 * Selection lives in the OrderItems objects, not in the holders, so it survives recycling.
 */
package com.garvora.tikbee.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;
import com.garvora.tikbee.bean.OrderDetailBean;
import com.garvora.tikbee.mvp.view.ui.LogoActivity;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ImageLoader;

import java.util.List;

public class CheckGoodsAdapter extends DataListAdapter<OrderDetailBean.OrderItems, CheckGoodsAdapter.ViewHolder> {

    /**
     * Any value other than 1 hides the selection toggle on the next full bind; the constructor
     * sets it back to 1.
     */
    private int checkMode = 1; //0为不能选中，只能查看

    public CheckGoodsAdapter(List<OrderDetailBean.OrderItems> data, Context context) {
        super(data, context);
        checkMode = 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_goods, parent, false);
        return new CheckGoodsAdapter.ViewHolder(view);
    }

    /**
     * Left empty because all binding is done in the payload overload, which RecyclerView calls for
     * every bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {

        OrderDetailBean.OrderItems goods = (OrderDetailBean.OrderItems) getData().get(position);
        // The click handler reads this index, so it is refreshed on each bind, including partial
        // ones.
        holder.position = position;
        // Null counts are treated as zero.
        int goodsCount = 0;
        if (goods.getItemCount() != null) {
            goodsCount = goods.getItemCount();
        }
        int reCount = 0;
        if (goods.getBackCount() != null) {
            reCount = goods.getBackCount();
        }
        // An empty payload list means a full bind; a non-empty one comes from
        // notifyItemChanged(position, 1) in the click handler.
        if (payloads.isEmpty()) {
            ImageLoader.loadRoundImage(holder.goodImg, goods.getGoodsCover(), context.getResources().getDimensionPixelOffset(R.dimen.sw_6dp));
            if (goods.getTagList() != null && !goods.getTagList().isEmpty()) {
                // Old tag views are removed first, otherwise a recycled holder would stack the
                // previous item's tags on top of these.
                if (holder.tagLayaout.getChildCount() > 0) {
                    holder.tagLayaout.removeAllViews();
                }
                for (OrderDetailBean.TagListBean tag : goods.getTagList()) {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.tag_textview, null);
                    TextView textView = itemView.findViewById(R.id.item_tag_tv);
                    textView.setText(tag.getName());
                    // Color.parseColor throws IllegalArgumentException if the tag's colour string
                    // is not a colour it understands.
                    textView.setBackgroundColor(Color.parseColor(tag.getColour()));
                    holder.tagLayaout.addView(itemView);

                }
            } else {
                if (holder.tagLayaout.getChildCount() > 0) {
                    holder.tagLayaout.removeAllViews();
                }
            }
            holder.goodName.setText(AppUtils.safeString(goods.getProductName()));
            holder.goodBarCode.setText(AppUtils.safeString(goods.getBarcode()));
            holder.goodPrice.setText("$" + AppUtils.safeString(goods.getTotalAmount()));
            holder.goodClick.setVisibility(checkMode == 1 ? View.VISIBLE : View.GONE);

            holder.goodClick.setImageResource(!goods.isClick() ? R.mipmap.fast_registration_channel_not_selected : R.mipmap.fast_registration_channel_select);

            // With 3 ordered and 1 returned the difference is 2, so a selected row gets #E2FFCC;
            // with 2 ordered and 2 returned it is 0 and a selected row gets #FFE7D7. Unselected
            // rows are white either way.
            if (goodsCount - reCount > 0) {
                holder.bacgroundLayout.setBackgroundColor(Color.parseColor(!goods.isClick() ? "#FFFFFF" : "#E2FFCC"));
            } else {
                holder.bacgroundLayout.setBackgroundColor(Color.parseColor(!goods.isClick() ? "#FFFFFF" : "#FFE7D7"));
            }
            // For 3 units with unit "kg" this reads "x 3 kg", using the null-safe count from
            // above.
            holder.goodCount.setText("x " + goodsCount + " " + AppUtils.safeString(goods.getUnit()));
            holder.refundPrice.setVisibility(reCount > 0 ? View.VISIBLE : View.GONE);
            holder.refundPrice.setText(context.getString(R.string.adapter_check_refund) + AppUtils.safeString(goods.getBackAmount()));
            holder.refundCount.setVisibility(reCount > 0 ? View.VISIBLE : View.GONE);
            holder.refundCount.setText("- " + reCount + " " + AppUtils.safeString(goods.getUnit()));

        } else {
            // Each payload is cast to int, so only Integer payloads may be posted to this adapter;
            // value 1 repeats the toggle and background logic without reloading the image or tags.
            for (Object object : payloads) {
                if ((int) object == 1) {
                    holder.goodClick.setImageResource(!goods.isClick() ? R.mipmap.fast_registration_channel_not_selected : R.mipmap.fast_registration_channel_select);
                    if (goodsCount - reCount > 0) {
                        holder.bacgroundLayout.setBackgroundColor(Color.parseColor(!goods.isClick() ? "#FFFFFF" : "#E2FFCC"));
                    } else {
                        holder.bacgroundLayout.setBackgroundColor(Color.parseColor(!goods.isClick() ? "#FFFFFF" : "#FFE7D7"));
                    }
                }
            }
        }

    }

    /**
     * Does not notify the adapter, so rows already on screen keep their toggle visibility until
     * fully rebound.
     */
    public void setCheckMode(int mode) {
        this.checkMode = mode;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_dialog_goods_img)
        ImageView goodImg;

        @BindView(R.id.item_dialog_goods_name)
        TextView goodName;

        @BindView(R.id.item_dialog_goods_barcode)
        TextView goodBarCode;

        @BindView(R.id.item_dialog_goods_price)
        TextView goodPrice;

        @BindView(R.id.item_dialog_goods_count)
        TextView goodCount;

        @BindView(R.id.item_dialog_goods_click)
        ImageView goodClick;

        @BindView(R.id.item_dialog_goods_tag_layout)
        LinearLayout tagLayaout;

        @BindView(R.id.item_dialog_goods_refund_price)
        TextView refundPrice;

        @BindView(R.id.item_dialog_goods_refund_count)
        TextView refundCount;

        @BindView(R.id.item_dialog_goods_background)
        LinearLayout bacgroundLayout;

        int position;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.item_dialog_goods_click, R.id.item_dialog_goods_img})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.item_dialog_goods_click:
                    OrderDetailBean.OrderItems orderItems = (OrderDetailBean.OrderItems) getData().get(position);
                    // Flips the selection on the data item itself, then asks for a rebind with
                    // payload 1 so only the toggle and background change.
                    orderItems.setClick(!orderItems.isClick());
                    notifyItemChanged(position, 1);
                    break;
                case R.id.item_dialog_goods_img:
                    // The context is cast to Activity for the transition, so this adapter must be
                    // built with an Activity context; goodImg is shared as transition_pic and the
                    // cover URL travels as the logoUrl extra.
                    context.startActivity(new Intent(context, LogoActivity.class)
                                    .putExtra("logoUrl", ((OrderDetailBean.OrderItems) getData().get(position)).getGoodsCover())
                            , ActivityOptions
                                    .makeSceneTransitionAnimation((Activity) context, Pair.create(goodImg, "transition_pic"))
                                    .toBundle());
                    break;
            }
        }
    }
}
