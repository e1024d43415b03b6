/*
 * Callback contract for click events, either on a whole view or on a child view at a given list
 * position.
 */
package app.listener;

import android.view.View;

/**
 * @desc:item 点击接口
 */
public interface ItemListener {
    void onViewClick(View view);
    void onViewChildClick(View view, int position);
}
