/*
 * Callback that receives the chosen element together with its adapter position.
 */
package com.garvora.tikbee.adapter.Base;

public interface OnItemSelectedListener<T> {

    /**
     * 　点击事件的回调方法
     * 　返回元素及其位置
     */
    void onItemSelected(T item, int position);

}
