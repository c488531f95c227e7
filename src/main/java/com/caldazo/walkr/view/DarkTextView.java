/*
 * Text view that uses color mode 0 in dark mode and color mode 5 otherwise, with disableDark
 * forcing mode 5.
 */
package com.caldazo.walkr.view;

import theming.AppContext;

import com.caldazo.walkr.theme.ThemeTextView;

public final class DarkTextView extends ThemeTextView
{

    public boolean disableDark;

    @Override
    public final void onDarkModeChanged(boolean isDarkMode)
    {
        if (isDarkMode && !this.disableDark)
        {
            this.setColorMode(0);
        } else
        {
            this.setColorMode(5);
        }
    }

    public final void setDisableDark(boolean disableDark)
    {
        this.disableDark = disableDark;
        // Same rule as onDarkModeChanged, stated the other way round: light mode or disabled dark
        // handling gives mode 5, and everything else gives mode 0.
        if (!AppContext.darkMode || disableDark)
        {
            this.setColorMode(5);
        } else
        {
            this.setColorMode(0);
        }
    }

    protected DarkTextView() {
        super(null, null);
    }
}
