/*
 * Shows leave types by name, one per row. A tapped row is reported through the listener inherited
 * from DataListAdapter, together with its bean and position. The click handler is set on the whole
 * row view in the holder's constructor rather than through ButterKnife, so tapping anywhere in the
 * row counts.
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
import com.garvora.tikbee.bean.LeaveTypeBean;

import java.util.List;

public class LeaveTypeAdapter extends DataListAdapter<LeaveTypeBean, LeaveTypeAdapter.ViewHolder> {
    public LeaveTypeAdapter(List<LeaveTypeBean> data, Context mContext) {
        super(data, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        LeaveTypeBean bean = data.get(i);
        viewHolder.itemName.setText(bean.getLeaveName());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_leave_type, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_leave_text)
        TextView itemName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so inserts or removals made since
                    // binding are taken into account. A NO_POSITION value, meaning the holder is
                    // detached or awaiting an update, or a null listener, drops the tap.
                    int position = getAdapterPosition();
                    if (null != listener && position != RecyclerView.NO_POSITION) {
                        listener.onItemSelected(getData().get(position), position);
                    }
                }
            });
        }
    }
}
