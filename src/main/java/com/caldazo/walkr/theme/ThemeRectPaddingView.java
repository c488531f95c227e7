package com.caldazo.walkr.theme;

import android.view.View;

public final class ThemeRectPaddingView extends View implements ThemeAware {

    /**
     * Ignores z: this view holds no theme-dependent state to redraw.
     */
    @Override // com.caldazo.walkr.theme.ThemeAware
    public final void refreshTheme(boolean z) {
        // Nothing to update on theme change.
    }
}
