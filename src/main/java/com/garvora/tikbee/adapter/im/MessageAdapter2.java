/*
 * Feeds a list of IM SDK messages into a RecyclerView, picking a view type per message and leaving
 * holder creation to MessageHolders. Binding gives each message holder this adapter, the message
 * and its position, and then the RecyclerView if one was set.
 */
package com.garvora.tikbee.adapter.im;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter2 extends RecyclerView.Adapter {

    List<Message> messages;

    private RecyclerView recyclerView;


    /**
     * The field is always null at this point, so every new adapter starts with an empty list.
     */
    public MessageAdapter2() {
        if (messages == null) {
            messages = new ArrayList<>();
        }
    }

    public void setRecyclerView(RecyclerView rv) {
        recyclerView = rv;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Only swaps the list reference; no notify method is called here.
     */
    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A message whose at-text element carries a quoted message reports 114 whatever its
        // content type is; every other message uses its content type directly.
        Message msg = messages.get(position);
        if(msg.getAtTextElem() != null && msg.getAtTextElem().getQuoteMessage() != null){
            //引用类型
            return 114;
        }
        return msg.getContentType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MessageHolders.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        Message item = messages.get(position);
        // Type 201 gets a LoadingViewHolder, which is not a BaseMessageHolder, so the cast and
        // bind are skipped for it.
        if (getItemViewType(position) != 201) {
            MessageHolders.BaseMessageHolder holder = (MessageHolders.BaseMessageHolder) h;
            holder.setAdapter(this);
            holder.bind(item, position);
            RecyclerView rv = this.recyclerView;
            if (rv != null) {
                holder.setRecyclerView(rv);
            }
        }
    }
}
