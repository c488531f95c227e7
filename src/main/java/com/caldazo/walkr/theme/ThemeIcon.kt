/*
 * An ImageView tinted with its XML colour mode (default 5) until a fixed colour is set. Each
 * setter stores its choice and re-tints at once, and setColorMode drops any fixed colour.
 */
package com.caldazo.walkr.theme

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView

/** An icon tinted with a palette colour mode, or with a fixed colour once one is set. */
class ThemeIcon(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private var mode = readColorMode(context, attrs, 5)
    private var fixedColor: Int? = null

    init {
        applyTint()
    }

    fun setImageResId(resId: Int) {
        // Only the drawable changes; the tint list stays, so the new image shows the current tint.
        setImageResource(resId)
    }

    fun setFixedColor(color: Int) {
        fixedColor = color
        applyTint()
    }

    fun setColorMode(mode: Int) {
        this.mode = mode
        fixedColor = null
        applyTint()
    }

    private fun applyTint() {
        imageTintList = ColorStateList.valueOf(fixedColor ?: modeColor(mode))
    }
}
