/*
 * Finds the four views of a LevelAdapter row (icon, name, condition text and position badge) and
 * stores them in the holder's fields; no click handling is attached. unbind nulls all four fields
 * once and throws if it is called again.
 */
package com.garvora.tikbee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.tikbee.R;

public class LevelAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LevelAdapter.ViewHolder target;

    @UiThread
    public LevelAdapter$ViewHolder_ViewBinding(LevelAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws with a message naming its field if the id is missing or its view has
        // another type, so a layout change shows up as soon as a row is bound.
        target.itemLevelImg = Utils.findRequiredViewAsType(source, R.id.item_level_img, "field 'itemLevelImg'", ImageView.class);
        target.itemLevelName = Utils.findRequiredViewAsType(source, R.id.item_level_name, "field 'itemLevelName'", TextView.class);
        target.itemLevelCondition = Utils.findRequiredViewAsType(source, R.id.item_level_condition, "field 'itemLevelCondition'", TextView.class);
        target.itemLevelPosition = Utils.findRequiredViewAsType(source, R.id.item_level_position, "field 'itemLevelPosition'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind is caught by the check above.
        this.target = null;

        target.itemLevelImg = null;
        target.itemLevelName = null;
        target.itemLevelCondition = null;
        target.itemLevelPosition = null;
    }
}
