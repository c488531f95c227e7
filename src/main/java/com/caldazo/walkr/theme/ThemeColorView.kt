/*
 * The background is set once, at construction, to the palette colour of the XML colour mode
 * (default 4), and is not updated afterwards.
 */
package com.caldazo.walkr.theme

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A line or block in a palette colour mode. */
class ThemeColorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    init {
        setBackgroundColor(modeColor(readColorMode(context, attrs, 4)))
    }
}
