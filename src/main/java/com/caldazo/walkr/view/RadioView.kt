/*
 * Colours are read from AppContext at each draw, so a theme change shows on the next redraw. A
 * checked radio is one accent disc; an unchecked one is a neutral disc covered by a mode 3 disc at
 * 70% radius, which leaves a ring.
 */
package com.caldazo.walkr.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import theming.AppContext

/** A radio circle: a ring, filled in the accent colour when checked. */
class RadioView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Assigning checked directly skips invalidate; setCheck also redraws.
     */
    var checked = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setCheck(check: Boolean) {
        checked = check
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = minOf(width, height) / 2f
        paint.color = if (checked) AppContext.accentColor else AppContext.neutralColor
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        if (!checked) {
            paint.color = AppContext.color(3)
            canvas.drawCircle(width / 2f, height / 2f, radius * 0.7f, paint)
        }
    }
}
