/*
 * LinearLayout that takes part in theming and reads its own geometry before normal drawing.
 */
package com.caldazo.walkr.theme

import android.graphics.Canvas
import android.widget.LinearLayout

class ThemeTabLayout protected constructor() : LinearLayout(null), ThemeAware {
    override fun applyTheme(dark: Boolean) {
    }

    override fun onDraw(c: Canvas) {
        val bottom = height
        // getChildAt(0) is read only when a child exists.
        if (childCount > 0) {
            getChildAt(0).left
        }
        super.onDraw(c)
    }
}
