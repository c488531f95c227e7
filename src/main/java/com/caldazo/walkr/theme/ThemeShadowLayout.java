/*
 * Lays out children over a ShadowDrawable background that is rebuilt from this layout on every
 * size change and every theme refresh.
 */
package com.caldazo.walkr.theme;

import android.widget.RelativeLayout;

public final class ThemeShadowLayout extends RelativeLayout implements ThemeAware {

    @Override
    protected final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        setBackground(new ShadowDrawable(this));
        // setBackground can apply the drawable's own padding, so padding is cleared again
        // afterwards.
        setPadding(0, 0, 0, 0);
    }

    @Override
    public final void refreshTheme(boolean z) {
        setBackground(new ShadowDrawable(this));
        setPadding(0, 0, 0, 0);
    }

    protected ThemeShadowLayout() {
        super(null);
    }
}
