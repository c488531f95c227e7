/*
 * RelativeLayout that draws its background as a ShadowDrawable around a rounded-rectangle shape
 * sized to the view. Changing either fixed color, switching dark mode, or resizing the view
 * rebuilds the background through updateBackground.
 */
package com.caldazo.walkr.theme;

import theming.Refreshable;
import theming.ShadowDrawable;

import android.graphics.RectF;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.widget.RelativeLayout;

public final class ThemeCornerShadowLayout extends RelativeLayout implements Refreshable {
    /**
     * Setting either fixed color rebuilds the background right away.
     */
    public int fixedColor;

    public int fixedNightColor;

    public static final int DEFAULT_CORNER = 0;

    public final int getFixedColor() {
        return this.fixedColor;
    }

    public final void setFixedColor(int n) {
        this.fixedColor = n;
        this.updateBackground();
    }

    public final int getFixedNightColor() {
        return this.fixedNightColor;
    }

    public final void setFixedNightColor(int n) {
        this.fixedNightColor = n;
        this.updateBackground();
    }

    @Override
    public final void onDarkModeChanged(boolean bl) {
        this.updateBackground();
    }

    /**
     * The shape's inner rectangle is taken from getWidth and getHeight, so the background must be
     * rebuilt after every size change.
     */
    @Override
    public final void onSizeChanged(int n, int n2, int n3, int n4) {
        super.onSizeChanged(n, n2, n3, n4);
        this.updateBackground();
    }

    /**
     * 0 as an ARGB int is fully transparent black.
     */
    private final int getShadowColor() {
        return 0;
    }

    /**
     * Static access point to the private shadow color for code outside this class.
     */
    public static final int shadowColorOf(ThemeCornerShadowLayout themeCornerShadowLayout) {
        return themeCornerShadowLayout.getShadowColor();
    }

    public final void updateBackground() {
        float f;
        // The eight floats are x and y radii for the four corners. All zero gives square corners,
        // and the same array serves as both outer and inner radii.
        float[] stringArray = new float[]{0.0f, 0.0f, 0.0f, 0.0f, f = 0, f, f, f};
        // The inner rectangle spans the view, from (0,0) to (width, height).
        RoundRectShape roundRectShape = new RoundRectShape(stringArray, new RectF(0.0f, 0.0f, (float)this.getWidth(), (float)this.getHeight()), stringArray);
        ShadowDrawable drawable = new ShadowDrawable(this, roundRectShape);
        StateListDrawable stateListDrawable = new StateListDrawable();
        int[] nArray = new int[0];
        stateListDrawable.addState(nArray, drawable);
        this.setBackground(drawable);
        // Padding is reset to zero after the background is set.
        this.setPadding(0, 0, 0, 0);
    }

    protected ThemeCornerShadowLayout() {
        super(null);
    }
}
