/*
 * Shows a list of strings, each row with its text and a send button. A tap on send hands the row's
 * string and index to the listener held by the base adapter.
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
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;

import java.util.List;

public class ShortAdapter extends DataListAdapter<String, ShortAdapter.ViewHolder> {

    public ShortAdapter(List<String> data, Context context) {
        super(data, context);
    }
    @Override
    public void onBindViewHolder(@NonNull ShortAdapter.ViewHolder holder, int position) {
        // The base class's data accessor is cast back to String for the label.
        String sr = (String) getData().get(position);
        holder.itemDialogShortName.setText(sr);
    }

    @NonNull
    @Override
    public ShortAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShortAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_short, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_dialog_short_name)
        TextView itemDialogShortName;
        @BindView(R.id.item_dialog_short_send)
        TextView itemDialogShortSend;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        /**
         * The row's adapter position is read at click time, so the string sent matches the row
         * even after the list has shifted. Clicks while the row has no position are dropped, and
         * nothing happens when no listener is set.
         */
        @OnClick({R.id.item_dialog_short_send})
        public void onViewClicked(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (view.getId()) {
                case R.id.item_dialog_short_send:
                    if (listener != null) {
                        listener.onItemSelected(data.get(getAdapterPosition()), getAdapterPosition());
                        return;
                    }
            }
        }
    }
}
