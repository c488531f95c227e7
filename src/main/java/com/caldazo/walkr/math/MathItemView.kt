/*
 * Draws a list of integers across the full width, one equal slot per value; setPoints stores the
 * list and asks for a redraw.
 */
package com.caldazo.walkr.math

import android.content.Context
import android.graphics.Canvas
import android.view.View
import theme.Refreshable

class MathItemView : View, Refreshable {

    private var points: List<Int> = listOf()

    constructor(context: Context?) : super(context)

    override fun refresh(changed: Boolean) {
        throw NullPointerException()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each value gets width / size pixels, for example 50 px for 6 values on a 300 px view.
        val step = width.toFloat() / points.size
        val barWidth = width.toFloat() / points.size
        throw NullPointerException()
    }

    fun setPoints(points: List<Int>) {
        this.points = points
        invalidate()
    }

}
