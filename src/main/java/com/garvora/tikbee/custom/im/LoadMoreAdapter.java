/*
 * Generic RecyclerView adapter over a caller-supplied list, with scroll-triggered paging. setItems
 * swaps the list and redraws everything, getItemCount treats a null list as empty, and binding
 * hands each position's item to the subclass's bindItem. View holders are built by reflection from
 * the class given to the constructor, and addLoadMoreListener watches scrolling to ask the caller
 * for the next page.
 */
package com.garvora.tikbee.custom.im;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * 加载更多Adapter
 */
public abstract class LoadMoreAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    private List<T> items;
    private Class<V> viewHolderClass;

    public LoadMoreAdapter(Class<V> viewHolderClass) {
        this.viewHolderClass = viewHolderClass;
    }

    public LoadMoreAdapter() {
    }

    public abstract void bindItem(@NonNull V holder, T item, int position);

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addLoadMoreListener(RecyclerView rv, int page, OnLoadMoreListener listener) {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager == null)
                    return;
                int lastVisible = manager.findLastCompletelyVisibleItemPosition();
                // Fires only when the list holds at least page items and the last fully visible
                // row is within three of the end; e.g. with page 20 and 20 items it fires once
                // index 17 is fully visible. It fires again on every later scroll event that still
                // meets this.
                if (getItems().size() >= page && lastVisible >= getItems().size() - 3) {
                    listener.onLoadMore();
                }
            }
        });
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {
        bindItem(holder, items.get(position), position);
    }

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // Requires a public constructor taking a single View, and the parent ViewGroup is
            // passed as that View; any reflection failure prints the trace and throws
            // NullPointerException.
            Constructor<V> constructor = viewHolderClass.getConstructor(View.class);
            return constructor.newInstance(parent);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException |
                 InstantiationException e) {
            e.printStackTrace();
            throw new NullPointerException();
        }
    }

}
