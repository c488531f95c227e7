/*
 * RelativeLayout subclass with no behavior beyond its base class.
 */
package com.caldazo.walkr.theme;

import android.widget.RelativeLayout;

public final class ThemeToolbar
        extends RelativeLayout {

    protected ThemeToolbar() {
        super(null);
    }
}
