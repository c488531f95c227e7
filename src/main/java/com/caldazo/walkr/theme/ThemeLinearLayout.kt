/*
 * The background takes the palette colour of the XML colour mode (default 3), or of a later
 * setColorMode, read only at that moment.
 */
package com.caldazo.walkr.theme

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A row filled with a palette colour mode. */
class ThemeLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        setColorMode(readColorMode(context, attrs, 3))
    }

    fun setColorMode(mode: Int) {
        setBackgroundColor(modeColor(mode))
    }
}
