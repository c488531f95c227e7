/*
 * Static fields initialise from top to bottom, so counter is 1 before DIVIDER takes it. DIVIDER is
 * 1, SKELETON 2, and so on up to COMPANION_APPS 17, which leaves counter at 18. Inserting or
 * moving a constant renumbers every one after it.
 */
package com.caldazo.walkr.view;

/**
 * The list view-type ids. Each takes the next value of the shared counter, which
 * app.crosshair.prefs.IdAllocator also draws from.
 */
public final class ViewTypes {
    public static int counter = 1;
    public static final int DIVIDER = next();
    public static final int SKELETON = next();
    public static final int HISTORY_HEADER = next();
    public static final int BANNER = next();
    public static final int GROWTH_HEADER = next();
    public static final int GROWTH_APP = next();
    public static final int SETTING_SWITCH = next();
    public static final int NUMBER_PICKER = next();
    public static final int SETTING_UPDATE = next();
    public static final int SETTING_THEME = next();
    public static final int SETTING_DARK_MODE = next();
    public static final int SETTING_LANGUAGE = next();
    public static final int SETTING_FAVORITE = next();
    public static final int SETTING_PRO = next();
    public static final int SETTING_ABOUT = next();
    public static final int SETTING_RESET = next();
    public static final int COMPANION_APPS = next();

    private static int next() {
        // Post-increment returns the value before adding one.
        return counter++;
    }
}
