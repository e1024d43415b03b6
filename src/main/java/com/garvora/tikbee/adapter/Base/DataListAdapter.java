/*
 * Provides the same list-backed base as AbstractDataAdapter, but typed on its ViewHolder and
 * reporting the item count itself. The constructor makes sure the list is never null. addData,
 * setData and clear2 change that list in place and then refresh every row. getData hands the same
 * list object to callers. Subclasses only create and bind holders and call the stored listener.
 */
package com.garvora.tikbee.adapter.Base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class DataListAdapter<E, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {
    protected static final int TYPE_ITEM = 1;
    protected static final int TYPE_FOOTER = 2;
    protected List<E> data;
    protected OnItemSelectedListener<E> listener;
    protected int footerEnabled = 1;//　提供一个控制开关，0 代表禁用，1 代表启用. 默认打开开关
    protected Context context;

    /**
     * A null argument becomes an empty ArrayList. A non-null list is kept by reference, so outside
     * changes to it show up here.
     */
    protected DataListAdapter(List<E> data, Context context) {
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
    public void clear2() {
        if (data != null && data.size() > 0) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the list elements; no extra row is added here for a footer.
        return data != null ? data.size() : 0;
    }

    /**
     * 　判断当前位置是否是 Footer 的位置
     */
    protected boolean isFooterPosition(int position) {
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

    /**
     * Returns the live list, not a copy, so a caller that changes it must trigger a notify call
     * itself.
     */
    public List<E> getData() {
        return data;
    }
}
