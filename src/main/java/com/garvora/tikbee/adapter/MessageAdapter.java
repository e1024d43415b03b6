/*
 * Binds MessageBean rows from the base class's data list into item_message views and passes taps
 * to its listener. Each row shows the title and content with null turned into empty text, the
 * creation time as yyyy-MM-dd HH:mm, and a read or unread label whose color follows readFlag.
 */
package com.garvora.tikbee.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.Base.DataListAdapter;
import com.garvora.tikbee.bean.MessageBean;
import com.garvora.tikbee.utils.AppUtils;

import java.util.List;

/**
 * System messages: title, content, time and whether the message was read; a tap hands the message
 * to the listener.
 */
public class MessageAdapter extends DataListAdapter<MessageBean, MessageAdapter.ViewHolder> {
    public MessageAdapter(List<MessageBean> dataList, Context cxt) {
        super(dataList, cxt);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        MessageBean message = data.get(i);
        viewHolder.title.setText(AppUtils.nullToEmpty(message.getTitle()));
        viewHolder.content.setText(AppUtils.nullToEmpty(message.getContent()));
        viewHolder.time.setText(AppUtils.formatDate(message.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // Both label strings get an empty string as their single format argument.
        viewHolder.state.setText(context.getString(message.isReadFlag() ? R.string.readed : R.string.unread, ""));
        // Read rows get the grey #71768C, unread rows the red #FF4D4F.
        viewHolder.state.setTextColor(Color.parseColor(message.isReadFlag() ? "#71768C" : "#FF4D4F"));
        viewHolder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not taken from i, because the row may
            // have moved since it was bound. NO_POSITION means the row is being removed or is not
            // yet laid out, so the tap is dropped.
            int position = viewHolder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemSelected(data.get(position), position);
            }
        });
    }

    /**
     * Holds the four text views, looked up once per inflated row, so binding does not search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView time;
        final TextView state;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_message_title);
            content = itemView.findViewById(R.id.item_message_content);
            time = itemView.findViewById(R.id.item_message_time);
            state = itemView.findViewById(R.id.item_message_state);
        }
    }
}
