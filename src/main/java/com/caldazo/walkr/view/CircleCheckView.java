/*
 * Round check indicator drawn as two stacked ovals. The outer oval uses the neutral color when
 * unchecked and a translucent accent color when checked, and the inner oval uses fillColor inset
 * on each side. setCheck and dark-mode changes both rebuild the background.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import theming.AppContext;
import theming.Refreshable;

public class CircleCheckView
        extends View implements Refreshable {

    public int fillColor;
    public boolean checked;
    public int size;
    public int inset;

    /**
     * The oval fills the bounds its layer gives it, and color is set on its paint.
     */
    public ShapeDrawable createCircle(int color, int size) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    public final void updateDrawable() {
        // Checked state uses the accent color at 30% alpha.
        int baseColor = !this.checked ? AppContext.INSTANCE.getNeutralColor() : (AppContext.INSTANCE.getAccentColor() & 0xFFFFFF) + (Math.round(0.3f * 255) << 24);
        ShapeDrawable outerCircle = this.createCircle(baseColor, size);
        ShapeDrawable innerCircle = this.createCircle(fillColor, size - this.inset);
        // Layer 0 is the outer circle and layer 1 is the inner circle, drawn on top.
        LayerDrawable layerDrawable = new LayerDrawable(new ShapeDrawable[]{outerCircle, innerCircle});
        // Insetting layer 1 by inset on every side leaves a ring of the outer color that is inset
        // pixels wide.
        layerDrawable.setLayerInset(1, this.inset, this.inset, this.inset, this.inset);
        this.setBackground(layerDrawable);
    }

    /**
     * Colors are read again from AppContext so that the circle follows the new theme.
     */
    @Override
    public final void onDarkModeChanged(boolean darkMode) {
        this.updateDrawable();
    }

    public final void setCheck(boolean checked) {
        this.checked = checked;
        this.updateDrawable();
    }

    public CircleCheckView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public CircleCheckView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
