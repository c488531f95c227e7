/*
 * startJump starts, at most once, an endlessly repeating 400 ms animator and hands this view to
 * its update and end listeners. Of the animation fields, onDraw reads only jumpCount and
 * jumpFraction, so the code that sets those two drives the jump.
 */
package com.caldazo.walkr.theme

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.growth.listeners.AnimatorEndListener
import app.growth.listeners.ValueUpdateListener

/** Three dots in the accent colour, one jumping at a time while the loading runs. */
class ThemeLoadingJumpView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    @JvmField var animator: ValueAnimator? = null
    @JvmField var fraction = 0f
    @JvmField var step = 0
    var jumpFraction = 0f
    var jumpCount = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = modeColor(2) }

    fun startJump() {
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400L
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(ValueUpdateListener(this@ThemeLoadingJumpView, 1))
            addListener(AnimatorEndListener(this@ThemeLoadingJumpView, 1))
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 6f
        for (i in 0 until 3) {
            // Only the dot at index jumpCount % 3 rises; for example, jumpCount 4 lifts the middle
            // dot, by half the height when jumpFraction is 1.
            val lift = if (i == jumpCount % 3) jumpFraction * height / 2 else 0f
            // Centres sit at a quarter, a half and three quarters of the width; with a radius of
            // height/6, resting dots touch the bottom edge.
            canvas.drawCircle(width * (i + 1) / 4f, height - radius - lift, radius, paint)
        }
    }
}
