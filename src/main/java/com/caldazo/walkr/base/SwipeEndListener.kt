/*
 * Clears the activity's animating flag on every end, so requestClose and later slides are accepted
 * again; only non-zero modes also finish the screen.
 */
package com.caldazo.walkr.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Mode 0 ends the entrance slide; any other mode ends the close and finishes the screen. */
class SwipeEndListener(private val activity: SwipeActivity, private val mode: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.animating = false
        if (mode != 0) {
            activity.finish()
        }
    }
}
