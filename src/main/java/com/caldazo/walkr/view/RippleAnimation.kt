/*
 * onDraw paints the snapshot with a circle of the current radius cut out around the centre, so
 * whatever lies below shows through. radius is read, not changed, here, and a null snapshot draws
 * nothing.
 */
package com.caldazo.walkr.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.view.ViewGroup
import android.view.View

/**
 * Covers parentLayout with a snapshot of how it looked, with a hole of radius growing from
 * startRadius at (centerX, centerY) that reveals the new look below.
 */
class RippleAnimation(
    context: Context,
    val parentLayout: ViewGroup,
    var snapshot: Bitmap?,
    private val centerX: Float,
    private val centerY: Float,
    val startRadius: Int,
) : View(context) {
    var running = false
    var radius = startRadius
    val path = Path()

    override fun onDraw(canvas: Canvas) {
        val bitmap = snapshot ?: return
        // The path is reset first, or circles from earlier draws would stay in it.
        path.reset()
        path.addCircle(centerX, centerY, radius.toFloat(), Path.Direction.CW)
        canvas.save()
        canvas.clipOutPath(path)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        canvas.restore()
    }
}
