package com.caldazo.walkr.theme;

import android.view.View;

/**
 * Ignores z: this view holds no theme-dependent state to redraw.
 */
public final class ThemeCirclePaddingView extends View implements ThemeAware {

    @Override
    public final void refreshTheme(boolean z) {
        // Nothing to update on theme change.
    }
}
