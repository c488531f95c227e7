/*
 * The text colour comes from the XML colour mode (default 5) or from setColorMode, read at that
 * moment; subclasses inherit this.
 */
package com.caldazo.walkr.theme

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** Text in a palette colour mode. */
open class ThemeTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        setColorMode(readColorMode(context, attrs, 5))
    }

    fun setColorMode(mode: Int) {
        setTextColor(modeColor(mode))
    }
}
