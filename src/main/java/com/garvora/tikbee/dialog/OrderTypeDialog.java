/*
 * Shows a filter dialog with three tabs (order type, merchant areas and user areas) and saves the
 * picked options as one encoded string through AppUtils before telling a listener. show decodes
 * the stored string into sel flags on the OrderTypeBean lists, and refreshList hands the current
 * tab's list to OrderTypeAdapter. Clicks in the nested adapters change those flags in place, and
 * confirmSelection walks the same lists to rebuild the string. orderTypeBean, tabType and
 * selectedTypeId are shared by all of these. show must run first, since until then refreshList
 * does nothing and saving fails into a toast.
 */
package com.garvora.tikbee.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;
import com.garvora.tikbee.bean.OrderTypeBean;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderTypeDialog {
    @BindView(R.id.dialog_rest)
    LinearLayout dialogRest;
    @BindView(R.id.dialog_save)
    TextView dialogSave;
    @BindView(R.id.dialog_rv)
    RecyclerView dialogRv;
    @BindView(R.id.dialog_close)
    ImageView dialogClose;
    @BindView(R.id.dialog_type)
    RadioButton dialogType;
    @BindView(R.id.dialog_shop)
    RadioButton dialogShop;
    @BindView(R.id.dialog_user)
    RadioButton dialogUser;
    @BindView(R.id.dialog_rg)
    RadioGroup dialogRg;
    Context context;
    Dialog dialog;
    OrderTypeBean orderTypeBean;
    /**
     * Starts at 2, so show first renders the merchant area list until the radio group reports
     * another checked button.
     */
    int tabType = 2;//1订单类型 2商家区域 3用户区域
    public OnSelectedListener listener;
    OrderTypeAdapter adapter;
    List<OrderTypeBean.TypeBean> items = new ArrayList<>();
    /**
     * Set by show and by order type clicks in OrderSubAdapter; refreshList compares it with "1" to
     * decide whether the distance group row is hidden.
     */
    String selectedTypeId = "0";//选中的订单类型

    /**
     * initList must come after ButterKnife.bind, because it uses dialogRv and dialogRg. Any
     * exception is only printed, which can leave a half-built dialog.
     */
    public OrderTypeDialog(Context context) {
        try {
            this.context = context;
            dialog = new Dialog(context, R.style.my_dialog_style);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_type, null);
            dialog.setContentView(view);
            ButterKnife.bind(this, dialog);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.getWindow().setGravity(Gravity.CENTER);
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.horizontalMargin = 0;
            window.setAttributes(lp);
            //初始化列表
            initList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tab 1 gets two synthetic group rows of view type 1, one for order types and one for
     * distances, each carrying its bean sub-list. The distance row's sel flag, true only when
     * selectedTypeId is "1", makes onBindViewHolder hide that row. Tabs 2 and 3 pass the bean's
     * area lists as they are.
     */
    private void refreshList() {
        if (orderTypeBean == null) return;
        items.clear();
        if (tabType == 1) {
            OrderTypeBean.TypeBean typeBean1 = new OrderTypeBean.TypeBean();
            typeBean1.setType(1);
            typeBean1.setName(context.getString(R.string.dialog_order_type));
            typeBean1.setSubs(orderTypeBean.getOrderType());
            items.add(typeBean1);

            OrderTypeBean.TypeBean typeBean2 = new OrderTypeBean.TypeBean();
            typeBean2.setType(1);
            typeBean2.setName(context.getString(R.string.dialog_order_gap));
            typeBean2.setSel(selectedTypeId.equals("1"));
            typeBean2.setSubs(orderTypeBean.getOrderDistanceType());
            items.add(typeBean2);
            adapter.setData(items);
        } else if (tabType == 2) {
            adapter.setData(orderTypeBean.getMchAreas());
        } else {
            adapter.setData(orderTypeBean.getUserAreas());
        }

    }

    /**
     * 初始化列表
     */
    private void initList() {
        // Starts with no data; rows appear only after show calls refreshList.
        adapter = new OrderTypeAdapter(null, context);
        dialogRv.setLayoutManager(new LinearLayoutManager(context));
        dialogRv.setAdapter(adapter);
        dialogRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each switch re-renders from the same orderTypeBean, so flags set on one tab are
                // still there after switching away and back.
                switch (checkedId) {
                    case R.id.dialog_type:
                        tabType = 1;
                        refreshList();
                        break;
                    case R.id.dialog_shop:
                        tabType = 2;
                        refreshList();
                        break;
                    case R.id.dialog_user:
                        tabType = 3;
                        refreshList();
                        break;
                }
            }
        });
    }

    @OnClick({R.id.dialog_close, R.id.dialog_rest, R.id.dialog_save})
    public void onViewClicked(View view) {
        // Reset stores the default filter and reports quality 0. Save encodes the current flags
        // and reports quality 1. Close only dismisses and leaves the stored filter unchanged.
        switch (view.getId()) {
            case R.id.dialog_close:
                dismiss();
                break;
            case R.id.dialog_rest://重置
                confirmSelection(0);
                break;
            case R.id.dialog_save:
                confirmSelection(1);
                break;
        }
    }

    //确定选择，拼接格式：类型id,距离id;商家区域ids;用户区域ids;
    private void confirmSelection(int type) {
        // Example: order type 3, distance 2 and merchant areas 5 and 7 selected, with no user
        // area. orderType becomes "3," and then "3,2;". shopType "5,7," is trimmed to "5,7;" and
        // the empty streetType becomes "/;", giving "3,2;5,7;/;".
        try {
            String orderType = "";
            int quality = 1;
            if (type != 0) {
                // Only the first selected order type and the first selected distance are used.
                // When none is selected, each slot falls back to 0, so nothing chosen gives
                // "0,0;".
                for (OrderTypeBean.TypeBean typeBean : orderTypeBean.getOrderType()) {
                    if (typeBean.isSel()) {
                        orderType += typeBean.getId() + ",";
                        break;
                    }
                }
                if (orderType.isEmpty()) orderType = "0,";
                for (OrderTypeBean.TypeBean typeBean : orderTypeBean.getOrderDistanceType()) {
                    if (typeBean.isSel()) {
                        orderType += typeBean.getId() + ";";
                        break;
                    }
                }
                if (!orderType.endsWith(";")) orderType += "0;";

                String shopType = "";
                for (OrderTypeBean.TypeBean typeBean : orderTypeBean.getMchAreas()) {
                    if (typeBean.isSel()) {
                        shopType = shopType + typeBean.getId() + ",";
                        // The scan stops once a selected id-0 entry is met. If that entry comes
                        // first, the section is exactly "0,", which is written as "/" just like an
                        // empty selection.
                        if (typeBean.getId().equals("0")) break;

                    }
                }

                if (shopType.equals("0,") || shopType.isEmpty()) {
                    shopType = "/";
                } else
                    shopType = shopType.substring(0, shopType.length() - 1);
                shopType += ";";
                String streetType = "";
                for (OrderTypeBean.TypeBean typeBean : orderTypeBean.getUserAreas()) {
                    if (typeBean.isSel()) {
                        streetType = streetType + typeBean.getId() + ",";
                        if (typeBean.getId().equals("0")) break;

                    }
                }
                if (streetType.equals("0,") || streetType.isEmpty()) {
                    streetType = "/";
                } else
                    streetType = streetType.substring(0, streetType.length() - 1);
                streetType += ";";
                orderType += shopType + streetType;
            } else {
                //重置
                orderType = "0,0;/;/";
                // The reset string lacks the trailing semicolon of the saved form, but split(";")
                // in show yields the same three parts for both.
                quality = 0;
            }
            // Stored before dismissing so the next show reads it. An exception anywhere above,
            // including a null orderTypeBean, ends in the toast, and then neither the save nor the
            // callback happens.
            AppUtils.setOrderTypeFilter(orderType);
            dismiss();
            if (listener != null) listener.onSelected(orderType, quality);
        } catch (Exception e) {
            ToastUtils.showToast(context,e.toString());
        }
    }

    //选中的id
    public interface OnSelectedListener {
        /**
         * ids is the encoded filter string. quality is 1 after save and 0 after reset.
         */
        void onSelected(String ids, int quality);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Returns the Dialog rather than this dialog wrapper, so chained calls continue on the Dialog.
     */
    public Dialog setListener(OnSelectedListener listener) {
        this.listener = listener;
        return dialog;
    }

    /**
     * The stored string needs at least three ';' parts and a first part with two comma-separated
     * ids, or the indexing below throws. For example, "3,2;5,7;/;" splits into "3,2", "5,7" and
     * "/", which selects type 3, distance 2 and merchant areas 5 and 7. Flags are only set to true
     * here, never to false.
     */
    public void show(OrderTypeBean orderTypeBean) {
        String orderTypeString = AppUtils.getOrderTypeFilter();
        String[] orders = orderTypeString.split(";");
        String[] types = orders[0].split(",");
        for (OrderTypeBean.TypeBean typeBean : orderTypeBean.getOrderType()) {
            if (typeBean.getId().equals(types[0])) {
                typeBean.setSel(true);
                selectedTypeId = typeBean.getId();
                break;
            }
        }
        for (OrderTypeBean.TypeBean typeBean : orderTypeBean.getOrderDistanceType()) {
            if (typeBean.getId().equals(types[1])) {
                typeBean.setSel(true);
                break;
            }
        }
        // A part that contains a comma is treated as a list of ids; otherwise the whole part is
        // compared as one id.
        if (orders[1].contains(",")) {
            String[] datas = orders[1].split(",");
            for (OrderTypeBean.TypeBean typeBean : orderTypeBean.getMchAreas()) {
                for (String data : datas) {
                    if (typeBean.getId().equals(data)) {
                        typeBean.setSel(true);
                    }
                }
            }
        } else {
            for (OrderTypeBean.TypeBean typeBean : orderTypeBean.getMchAreas()) {
                if (typeBean.getId().equals(orders[1])) typeBean.setSel(true);
            }
        }
        if (orders[2].contains(",")) {
            String[] datas = orders[2].split(",");
            for (OrderTypeBean.TypeBean typeBean : orderTypeBean.getUserAreas()) {
                for (String data : datas) {
                    if (typeBean.getId().equals(data)) {
                        typeBean.setSel(true);
                    }
                }
            }
        } else {
            for (OrderTypeBean.TypeBean typeBean : orderTypeBean.getUserAreas()) {
                if (typeBean.getId().equals(orders[2])) typeBean.setSel(true);
            }
        }
        // The bean is stored only after its flags are set, and refreshList then renders it for the
        // current tab.
        this.orderTypeBean = orderTypeBean;
        refreshList();
        dialog.show();
    }


    //订单类型adapter
    public class OrderTypeAdapter extends DataListAdapter<OrderTypeBean.TypeBean, RecyclerView.ViewHolder> {

        public OrderTypeAdapter(List<OrderTypeBean.TypeBean> datas, Context context) {
            super(datas, context);
        }

        /**
         * A bean type of 1 selects the group layout with a nested grid; any other value selects
         * the single selectable area cell.
         */
        @Override
        public int getItemViewType(int position) {
            return adapter.getData().get(position).getType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1)
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_type, parent, false));
            else
                return new ViewHolder2(LayoutInflater.from(context).inflate(R.layout.item_order_area, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
                // The holder is chosen by the same view type, so the casts below match
                // onCreateViewHolder. Any exception while binding is swallowed, and the row keeps
                // its previous content.
                OrderTypeBean.TypeBean typeBean = data.get(position);

                if (getItemViewType(position) == 1) {
                    ViewHolder holder1 = (ViewHolder) holder;
                    holder1.itemOrderTypeTv.setText(typeBean.getName());
                    if (typeBean.getSubs() != null) {
                        // Every bind creates a new four-column OrderSubAdapter over the group's
                        // sub-list. It receives the group name so its clicks know which bean list
                        // to write back.
                        OrderSubAdapter adapter = new OrderSubAdapter(typeBean.getSubs(), context, typeBean.getName());
                        holder1.itemOrderTypeRv.setLayoutManager(new GridLayoutManager(context, 4));
                        holder1.itemOrderTypeRv.setAdapter(adapter);
                    }
                    // A group row whose sel flag is true is hidden completely; in tab 1 this is
                    // how the distance row disappears.
                    holder1.itemView.setVisibility(typeBean.isSel() ? View.GONE : View.VISIBLE);
                } else {
                    ViewHolder2 holder3 = (ViewHolder2) holder;
                    holder3.itemSelectedText.setText(typeBean.getName());
                    holder3.itemSelectedText.setSelected(typeBean.isSel());
                }
            } catch (Exception e) {
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_order_type_tv)
            TextView itemOrderTypeTv;
            @BindView(R.id.item_order_type_rv)
            RecyclerView itemOrderTypeRv;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class ViewHolder2 extends RecyclerView.ViewHolder {
            @BindView(R.id.item_selected_text)
            TextView itemSelectedText;

            public ViewHolder2(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.item_selected_text)
            public void onViewClicked() {
                // Position 0 acts as select-all. Clicking it sets every row, and the matching bean
                // list, to the opposite of that row's current flag.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                boolean sel = adapter.getData().get(getAdapterPosition()).isSel();
                if (getAdapterPosition() == 0) {
                    for (OrderTypeBean.TypeBean typeBean : adapter.getData()) {
                        typeBean.setSel(!sel);
                    }
                    adapter.notifyDataSetChanged();
                    // This handler is reached only on the area tabs, since tab 1 rows use the
                    // group holder. Tab 2 mirrors flags into the merchant areas and any other tab
                    // into the user areas.
                    if (tabType == 2) {
                        for (OrderTypeBean.TypeBean typeBean : orderTypeBean.getMchAreas()) {
                            typeBean.setSel(!sel);
                        }
                    } else {
                        for (OrderTypeBean.TypeBean typeBean : orderTypeBean.getUserAreas()) {
                            typeBean.setSel(!sel);
                        }
                    }
                } else {
                    //先判断是否是全选
                    adapter.getData().get(getAdapterPosition()).setSel(!sel);
                    // The select-all row is marked only when every non-zero-id row is selected.
                    // With four rows (select-all plus three areas), count must reach 3, which is
                    // getItemCount() - 1.
                    int count = 0;
                    for (OrderTypeBean.TypeBean typeBean : adapter.getData()) {
                        if (typeBean.getId().equals("0")) continue;
                        if (typeBean.isSel()) count++;
                    }
                    adapter.getData().get(0).setSel(count == (adapter.getItemCount() - 1));
                    if (tabType == 2) {
                        orderTypeBean.getMchAreas().get(getAdapterPosition()).setSel(!sel);
                        orderTypeBean.getMchAreas().get(0).setSel(count == (adapter.getItemCount() - 1));
                    } else {
                        orderTypeBean.getUserAreas().get(getAdapterPosition()).setSel(!sel);
                        orderTypeBean.getUserAreas().get(0).setSel(count == (adapter.getItemCount() - 1));
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        }

    }

    //显示订单adapter
    public class OrderSubAdapter extends DataListAdapter<OrderTypeBean.TypeBean, OrderSubAdapter.ViewHolder> {
        /**
         * Learned during binding and -1 until a selected item is bound. Clicks use it to clear the
         * previous choice, so selection moves instead of adding up.
         */
        int selectedPosition = -1;
        String typeName = "";

        public OrderSubAdapter(List<OrderTypeBean.TypeBean> datas, Context context, String str) {
            super(datas, context);
            typeName = str;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_type_sub, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            OrderTypeBean.TypeBean typeBean = data.get(position);
            holder.itemOrderTypeSub.setText(typeBean.getName());
            holder.itemOrderTypeSub.setSelected(typeBean.isSel());
            // With several selected items, the last one bound wins.
            if (typeBean.isSel()) selectedPosition = position;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_order_type_sub)
            TextView itemOrderTypeSub;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.item_order_type_sub)
            public void onViewClicked() {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Clicking the item that is already selected does nothing, so a choice cannot be
                // cleared here.
                if (selectedPosition == getAdapterPosition()) return;
                if (selectedPosition >= 0) getData().get(selectedPosition).setSel(false);
                getData().get(getAdapterPosition()).setSel(true);
                // Choosing the sub-item whose name equals this literal disables the merchant area
                // tab and greys its text; any other choice enables it again.
                dialogShop.setEnabled(!getData().get(getAdapterPosition()).getName().equals("超市到家"));
                dialogShop.setTextColor(context.getColor(getData().get(getAdapterPosition()).getName().equals("超市到家") ? R.color.color_71768C : R.color.color_1a1a1a));
                // Only the order type group updates the distance row's hidden flag and
                // selectedTypeId; clicks in the distance group change neither.
                if (typeName.equals(context.getString(R.string.dialog_order_type))) {
                    adapter.getData().get(1).setSel(getData().get(getAdapterPosition()).getName().equals("超市到家"));
                    selectedTypeId = getData().get(getAdapterPosition()).getId();
                }
                // Notifying the outer adapter rebinds every group row, which builds a new sub
                // adapter and learns selectedPosition again.
                adapter.notifyDataSetChanged();
                // The typeName check tells the groups apart and writes the changed list back into
                // the matching bean list.
                if (typeName.equals(context.getString(R.string.dialog_order_type))) {
                    orderTypeBean.setOrderType(getData());
                } else {
                    orderTypeBean.setOrderDistanceType(getData());
                }


            }
        }
    }
}
