/*
 * In mode 0, at value 0.25 on 1600-pixel-tall content, the content sits 1200 pixels down; at 1 it
 * is in place. Each mode moves one axis only.
 */
package com.caldazo.walkr.base

import android.animation.ValueAnimator

/**
 * Slides the content in as the value goes 0 to 1: mode 0 from below (portrait), any other mode
 * from the right.
 */
class SwipeUpdateListener(private val activity: SwipeActivity, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val content = activity.contentView.value
        if (mode == 0) {
            content.translationY = (1 - value) * content.height
        } else {
            content.translationX = (1 - value) * content.width
        }
    }
}
