/*
 * A plain view that implements the theme callback as a no-op, so a theme switch leaves it exactly
 * as inflated from XML.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class ThemeRectPaddingView extends View implements ThemeAware {

    public ThemeRectPaddingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // com.caldazo.walkr.theme.ThemeAware
    public final void refreshTheme(boolean z) {
        // Nothing to update on theme change.
    }
}
