/*
 * onDraw paints only progressRect, in palette mode 2 read at construction. fromProgress,
 * toProgress and maxProgress are not read here, so whoever changes progress must also set
 * progressRect and invalidate.
 */
package com.caldazo.walkr.theme

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A bar filled in the accent colour up to progressRect. */
class ThemeProgressbar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var fromProgress = 0L
    var toProgress = 0L
    var maxProgress = 100L
    val progressRect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = modeColor(2) }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(progressRect, paint)
    }
}
