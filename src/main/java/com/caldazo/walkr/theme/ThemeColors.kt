/*
 * Theme* views read their XML colorMode with one helper and turn a mode into the current palette
 * colour with the other.
 */
package com.caldazo.walkr.theme

import android.content.Context
import android.util.AttributeSet
import com.caldazo.walkr.R
import theming.AppContext

/** Reads a Theme* view's colorMode attribute (default given) from its XML. */
internal fun readColorMode(context: Context, attrs: AttributeSet?, default: Int): Int {
    val array = context.obtainStyledAttributes(attrs, R.styleable.ThemeView)
    val mode = array.getInt(R.styleable.ThemeView_colorMode, default)
    // The value is read before recycle, because the array must not be used after it.
    array.recycle()
    return mode
}

/** The current palette colour of a colour mode. */
internal fun modeColor(mode: Int): Int = AppContext.color(mode)
