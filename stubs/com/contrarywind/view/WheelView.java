// Stand-in for com.contrarywind.view.WheelView (Android-PickerView). The wheel is handed on to the
// platform's NumberPicker, held inside this layout-usable view: it shows the adapter's items and
// lets the user pick one.
package com.contrarywind.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends FrameLayout {

    private final NumberPicker picker;
    private WheelAdapter adapter;
    private boolean cyclic = true;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        picker.setWrapSelectorWheel(cyclic);
    }

    /** Rows the wheel shows: the platform picker always shows three, so this changes nothing. */
    public void setItemsVisibleCount(int visibleCount) {
    }

    /** Row spacing: the platform picker sets its own, so this changes nothing. */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        }
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter != null ? adapter.getItemsCount() : 0;
        String[] values = new String[Math.max(count, 1)];
        values[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            values[i] = item != null ? item.toString() : "";
        }
        // Shrink first so the old labels never run shorter than the range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        if (currentItem >= picker.getMinValue() && currentItem <= picker.getMaxValue()) {
            picker.setValue(currentItem);
        }
    }

    public int getCurrentItem() {
        return picker.getValue();
    }
}
