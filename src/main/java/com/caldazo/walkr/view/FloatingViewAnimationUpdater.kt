/*
 * Moves a floating view's window along a straight line while a ValueAnimator runs. Each frame
 * interpolates x and y between the start and end points, writes them to both the floating and
 * origin layout params, and relayouts the view. While the root exists but is not visible, each
 * frame also posts a FloatingViewRunnable to it.
 */
package com.caldazo.walkr.view

import android.animation.ValueAnimator
import android.view.View

class FloatingViewAnimationUpdater(private val view: FloatingView, private val startX: Int,
    private val endX: Int,
    private val startY: Int,
    private val endY: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // the animated value runs from 0 to 100
        val value = (animation.animatedValue as Float) / 100f
        val updateLayoutParams = view.floatingLayoutParams.apply {
            // With startX 100, endX 300 and an animated value of 50, value is 0.5 and x becomes
            // 100 + 200 * 0.5 = 200, with toInt dropping any fraction.
            x = (startX + (endX - startX) * value).toInt()
            y = (startY + (endY - startY) * value).toInt()
        }
        view.originParams.apply {
            x = updateLayoutParams.x
            y = updateLayoutParams.y
        }
        view.updateLayout()
        val floatingRoot: View? = view.floatingRoot
        if (floatingRoot == null || floatingRoot.visibility != View.VISIBLE) {
            // A null root skips the post through the safe call, so nothing is scheduled in that
            // case.
            floatingRoot?.post(FloatingViewRunnable(view, 1))
        }
    }
}
