/*
 * Builds a rounded, tinted Material shape drawable with a forced shadow, installs it as the view's
 * background and also returns it.
 */
package com.garvora.tikbee.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public  class ViewBackgroundHelper {
    /**
     * The view must already have a ViewGroup parent, because the parent is cast and told not to
     * clip its children. Without that, the shadow drawn outside the view's bounds would be cut
     * off.
     */
    @SuppressLint("RestrictedApi")
    public static Drawable createRoundedBackground(Context context,
                                                   int backgroundColor,
                                                   int shadowColor,
                                                   float radius,
                                                   View view) {
        // 1. Create shape model
        ShapeAppearanceModel shapeModel = ShapeAppearanceModel
                .builder()
                .setAllCorners(CornerFamily.ROUNDED, radius)
                .build();
        // 2. Create shape drawable
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeModel);
        // 3. Set
        shapeDrawable.setTint(backgroundColor);
        shapeDrawable.setPaintStyle(Paint.Style.FILL);     // 背景填充
        // Compat mode ALWAYS makes the drawable paint its own shadow on every API level.
        shapeDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS);
        shapeDrawable.initializeElevationOverlay(context);
        shapeDrawable.setShadowColor(shadowColor);
        // Elevation 16 plus translationZ 10 gives the drawable a z of 26, which sets the size of
        // the painted shadow.
        shapeDrawable.setElevation(16f);
        shapeDrawable.setTranslationZ(10f);
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.setClipChildren(false);          // 不要裁减子 view
        view.setBackground(shapeDrawable);      // 背景赋值给 view

        return shapeDrawable;
    }
}
