/*
 * The background is one GradientDrawable changed in place: its colour comes from the XML mode
 * (default 1), or from a fixed colour, which wins until setColorMode clears it.
 */
package com.caldazo.walkr.theme

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.RelativeLayout

/** A rounded rectangle filled with a palette colour mode, or with a fixed colour once one is set. */
class ThemeRectRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val shape = GradientDrawable()
    private var mode = readColorMode(context, attrs, 1)
    private var fixedColor: Int? = null

    init {
        // Converts 12 dp to pixels; at density 3 the corners get a 36 px radius.
        shape.cornerRadius = resources.displayMetrics.density * 12
        background = shape
        applyColor()
    }

    fun setColorMode(mode: Int) {
        this.mode = mode
        fixedColor = null
        applyColor()
    }

    fun setFixedColor(color: Int) {
        fixedColor = color
        applyColor()
    }

    fun setRadius(radius: Int) {
        // Takes pixels, not dp, and replaces the radius set at construction.
        shape.cornerRadius = radius.toFloat()
    }

    private fun applyColor() {
        shape.setColor(fixedColor ?: modeColor(mode))
    }
}
