/*
 * Lists AmerceBean records in a RecyclerView, reusing order-row views from the item_amerce layout.
 * onBindViewHolder writes the record's type and score, reason, order id, date and appeal state
 * into the row and saves the bean and position on the holder. Click handlers set once per holder
 * read those saved values, so taps reach the single OnAmerceActionListener with whatever item was
 * bound last; a tap on the order number copies it.
 */
package com.garvora.tikbee.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;
import com.garvora.tikbee.adapter.Base.OnItemSelectedListener;
import com.garvora.tikbee.bean.AmerceBean;
import com.garvora.tikbee.utils.AppUtils;

import java.util.List;

public class AmerceAdapter extends DataListAdapter<AmerceBean, AmerceAdapter.ViewHolder> {

    /**
     * Single listener for row and appeal taps; null until setListener, and taps are ignored while
     * it is null.
     */
    OnAmerceActionListener listener2;


    public AmerceAdapter(List<AmerceBean> data, Context context) {
        super(data, context);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final AmerceBean bean = data.get(position);
        // Saved here because the click listeners from the constructor are never rebound; position
        // is the index at bind time.
        holder.bean = bean;
        holder.position = position;
        // The order header is always hidden in this list.
        holder.headLayout.setVisibility(View.GONE);
        // Shows the type name followed by the amerce_type format string filled with the score;
        // both values pass through AppUtils.safeText first.
        holder.amercePrice.setText(AppUtils.safeText(bean.getTypeName()) + String.format(context.getString(R.string.amerce_type), AppUtils.safeText(bean.getScore())));
        holder.amerceContent.setText(context.getString(R.string.adapter_amerce_reason) + AppUtils.safeText(bean.getReason()));
        // The order id shown here is what onNumClick copies.
        holder.amerceNum.setText(AppUtils.safeText(bean.getOrderId()));

        // A null createTime clears the date text.
        if (bean.getCreateTime() != null) {
            // The pattern ends in a space, so the formatted date carries a trailing space.
            holder.date.setText(AppUtils.formatTime(bean.getCreateTime(), "yyyy-MM-dd "));
        } else {
            holder.date.setText("");
        }
        // A null isAppeal (no appeal: the tap calls the manager) and "0" show the appeal action.
        // Any other value shows the appeal detail style.
        if (bean.getIsAppeal() == null || bean.getIsAppeal().equals("0")) {
            holder.amerceComplaintTel.setTextColor(context.getColor(R.color.color_ff1a1c33));
            holder.amerceComplaintTel.setBackgroundResource(R.drawable.bg_100_ffffff);
            holder.amerceComplaintTel.setText(context.getString(R.string.adapter_amerce_appeal));
        } else {
            holder.amerceComplaintTel.setTextColor(context.getColor(R.color.color_FF2E2E));
            holder.amerceComplaintTel.setBackgroundResource(R.drawable.bg_100_ff8383);
            holder.amerceComplaintTel.setText(context.getString(R.string.adapter_amerce_appeal_det));
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_amerce, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_amerce_price)
        TextView amercePrice;
        @BindView(R.id.item_amerce_content)
        TextView amerceContent;
        @BindView(R.id.item_amerce_complaint_tel)
        TextView amerceComplaintTel;

        @BindView(R.id.item_order_arrival_time)
        TextView arrivalTime;
        @BindView(R.id.item_order_status)
        TextView status;// 订单类型
        @BindView(R.id.item_order_price)
        TextView orderPrice;
        @BindView(R.id.item_order_red_rule)
        TextView orderRedRule;
        @BindView(R.id.item_order_red_bag_layout)
        LinearLayout itemOrderRedBagLayout;
        @BindView(R.id.item_order_shop_distance)
        TextView itemOrderShopDistance;
        @BindView(R.id.item_order_client_distance)
        TextView itemOrderClientDistance;
        @BindView(R.id.distance_layout)
        LinearLayout distanceLayout;
        @BindView(R.id.item_order_shop_name)
        TextView shopName;
        @BindView(R.id.item_order_shop_address)
        TextView shopAddress;
        @BindView(R.id.item_order_client_address)
        TextView clientAddress;
        @BindView(R.id.item_order_client_name)
        TextView clientName;
        @BindView(R.id.item_order_head)
        View headLayout;

        @BindView(R.id.item_amerce_complaint_date)
        TextView date;
        @BindView(R.id.item_amerce_num)
        TextView amerceNum;
        /**
         * Bean and index of the item last bound to this holder; read by the click handlers.
         */
        AmerceBean bean;
        int position;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The red-bag block is removed from the layout, while the two distance views are
            // INVISIBLE and so still take up their space.
            itemOrderRedBagLayout.setVisibility(View.GONE);
            itemOrderShopDistance.setVisibility(View.INVISIBLE);
            itemOrderClientDistance.setVisibility(View.INVISIBLE);
            // Registered once per holder; the handlers look up bean and position only when
            // clicked, so they follow rebinding.
            amerceComplaintTel.setOnClickListener(this::onComplaintClick);
            itemView.setOnClickListener(this::onItemClick);
            amerceNum.setOnClickListener(this::onNumClick);
        }

        private void onComplaintClick(View view) {
            if (listener2 != null) {
                listener2.onAppealClick(bean, position);
            }
        }

        private void onItemClick(View view) {
            if (listener2 != null) {
                listener2.onItemSelected(bean, position);
            }

        }

        private void onNumClick(View view) {
            // Copies the text currently shown, that is the order id of the bound item.
            AppUtils.copyText(context, amerceNum.getText().toString());
        }

        /**
         * Maps order type codes "1" to "5" to a label and background; only "2" also sets a text
         * colour, "3" sets only the label, and any other code leaves the view unchanged. s must
         * not be null, since switching on a null String throws NullPointerException.
         */
        public void setStatus(String s) {
            switch (s) {
                case "1":
                    status.setText(R.string.market_order);
                    status.setBackgroundResource(R.drawable.bg_fe682f_fe4224);
                    break;
                case "2":
                    // 电商快递单
                    status.setText(R.string.express_order);
                    status.setTextColor(Color.parseColor("#0e66f9"));
                    status.setBackgroundResource(R.drawable.shape_20_0e66f9);
                    break;
                case "3":
                    status.setText(R.string.van_order);

                    break;
                case "4":
                    //换货单
                    status.setText(R.string.change_order);
                    status.setBackgroundResource(R.drawable.bg_fe682f_fe4224);
                    break;
                case "5":
                    //退单
                    status.setText(R.string.refund_order);
                    status.setBackgroundResource(R.drawable.bg_fe682f_fe4224);
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Replaces any earlier listener; passing null turns off row and appeal taps.
     */
    public void setListener(OnAmerceActionListener listener) {

        this.listener2 = listener;
    }

    /**
     * Row taps go to onItemSelected and taps on the appeal view to onAppealClick, both with the
     * bound bean and its bind-time position.
     */
    public interface OnAmerceActionListener extends OnItemSelectedListener<AmerceBean> {
        void onAppealClick(AmerceBean bean, int position);

    }
}
