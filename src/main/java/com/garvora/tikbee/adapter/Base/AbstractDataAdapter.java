/*
 * Provides a generic base for RecyclerView adapters that keep their rows in one list. The
 * constructor makes sure that list is never null. clear, addData and setData change the list in
 * place and then call notifyDataSetChanged. getItemViewType uses isFooterPosition, so any position
 * at or past the list size counts as a footer while footerEnabled is non-zero. Subclasses supply
 * getData, counting and binding, and call the stored listener themselves.
 */
package com.garvora.tikbee.adapter.Base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDataAdapter<E> extends RecyclerView.Adapter {
    protected static final int TYPE_ITEM = 1;
    protected static final int TYPE_FOOTER = 2;
    protected List<E> data;
    protected OnItemSelectedListener<E> listener;
    protected int footerEnabled = 1;//　提供一个控制开关，0 代表禁用，1 代表启用. 默认打开开关
    protected Context context;

    /**
     * A null argument is replaced by an empty ArrayList, so later clear and addAll calls never
     * meet null. A non-null list is kept by reference, so the caller and the adapter share its
     * contents.
     */
    protected AbstractDataAdapter(List<E> data, Context context) {
        if (data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data = data;
        }
        this.context = context;
    }

    /**
     * 　清除集合中的数据
     */
    public void clear() {
        // Skips the refresh when there is nothing to remove.
        if (data != null && data.size() > 0) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? TYPE_FOOTER : TYPE_ITEM;
    }


    /**
     * 　判断当前位置是否是 Footer 的位置
     */
    protected boolean isFooterPosition(int position) {
        // Example: with 3 items and the footer enabled, position 3 is a footer and position 2 is
        // an item. With footerEnabled set to 0, every position is an item.
        return footerEnabled != 0 && position >= data.size();
    }

    /**
     * 　在集合后面添加数据
     */
    public void addData(List<E> newData) {
        if (newData == null) return;
        this.data.addAll(newData);
        notifyDataSetChanged();
    }

    protected abstract List<E> getData();
    /**
     * 先清除集合中的数据。然后添加新数据进集合
     */
    public void setData(List<E> newData) {
        // A null argument leaves the current rows untouched rather than emptying them.
        if (newData == null) return;
        this.data.clear();
        this.data.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * 　设置点击监听器
     */
    public void setOnItemSelectedListener(OnItemSelectedListener<E> listener) {
        this.listener = listener;
    }
}
