/*
 * Lists DevBean entries and lets the user pick one whose URL is saved as the app's base URL. The
 * constructor can set up a RecyclerView with a vertical list, dividers and this adapter. Selection
 * lives in each bean's sel flag, and getSelectedPosition reduces those flags to an index or a
 * negative code. Tapping a row clears the old flag, marks the new bean, saves its URL, sends a
 * login broadcast and ends the process.
 */
package com.garvora.tikbee.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;
import com.garvora.tikbee.bean.DevBean;
import com.garvora.tikbee.utils.AppUtils;

import java.util.List;

public class DeveloperAdapter extends DataListAdapter<DevBean, DeveloperAdapter.VH> {
    public DeveloperAdapter(List<DevBean> data, Context mcontext, RecyclerView recyclerView) {
        super(data, mcontext);
        // Passing null lets the caller attach the adapter to its list itself.
        if (null != recyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
            recyclerView.addItemDecoration(new DividerItemDecoration(mcontext, DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(this);
        }
    }

    public int getSelectedPosition() {
        // The result is -1 when nothing is selected, the index when exactly one bean is selected,
        // and -3 when two or more are. Example: the flags [false, true, false] give a count of 1
        // and return 1.
        long selectedCount = getData().stream().filter(DeveloperAdapter::isBeanSelected).count();
        if (selectedCount == 0) {
            return -1;
        } else if (selectedCount == 1) {
            int position = -2;
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).isSel()) {
                    position = i;
                    break;
                }
            }
            return position;
        } else {
            return -3; // Return -3 if more than one item is selected
        }
    }

    private static boolean isBeanSelected(DevBean bean) {
        return bean.isSel();
    }

    @Override
    public void onBindViewHolder(@NonNull VH viewHolder, int i) {
        DevBean bean = data.get(i);
        viewHolder.itemSelText.setText(bean.getName());
        // The view's selected state is made to match the bean's flag.
        viewHolder.itemSelText.setSelected(bean.isSel());
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_developer, viewGroup, false));
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.item_selected_text)
        TextView itemSelText;

        public VH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.item_selected_text)
        public void onClick() {
            // Taps are ignored while the holder is not bound to an adapter position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            int position = getSelectedPosition();
            // Tapping the row that is already selected does nothing. When the result is -1 or -3,
            // no old flag is cleared.
            if (getAdapterPosition() == position) return;
            if (position >= 0) {
                DevBean selectedBean = getData().get(position);
                selectedBean.setSel(false);
            }
            DevBean bean = getData().get(getAdapterPosition());
            bean.setSel(true);
            // The URL is saved before the broadcast and exit, so the stored value is in place when
            // the app starts again.
            AppUtils.saveBaseUrl(context, (bean).getUrl());
            context.sendBroadcast(new Intent("com.garvora.tikbee.login"));
            // Close the process
            System.exit(0);
        }
    }
}
