/*
 * A blank view that joins theme refreshes but changes nothing when the theme switches, keeping
 * whatever it got from its attributes.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class ThemeCirclePaddingView extends View implements ThemeAware {

    public ThemeCirclePaddingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void refreshTheme(boolean z) {
        // Nothing to update on theme change.
    }
}
