/*
 * Icon that uses color mode 0 in dark mode and color mode 5 otherwise, unless disableDark forces
 * mode 5 at all times.
 */
package com.caldazo.walkr.view;

import theming.AppContext;

import com.caldazo.walkr.theme.ThemeIcon;

public final class DarkIconView extends ThemeIcon {

    public boolean disableDark;

    @Override
    public final void onDarkModeChanged(boolean isDarkMode) {
        // Mode 0 applies only when dark mode is on and dark handling is not disabled. Every other
        // combination uses mode 5.
        if (isDarkMode && !this.disableDark) {
            this.setColorMode(0);
        } else {
            this.setColorMode(5);
        }
    }

    public final void setDisableDark(boolean disableDark) {
        this.disableDark = disableDark;
        // Reads the global AppContext.darkMode, so the new setting takes effect without waiting
        // for a dark-mode change.
        if (AppContext.darkMode && !disableDark) {
            this.setColorMode(0);
        } else {
            this.setColorMode(5);
        }
    }

    protected DarkIconView() {
        super(null, null);
    }
}
