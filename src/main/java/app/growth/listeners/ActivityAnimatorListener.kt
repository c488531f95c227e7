/*
 * Ends the growth activity's slide animations. Kind 0, the entry slide, clears animating and marks
 * started, so a later TaskRunnable kind 0 post can animate again. Any other kind clears both flags
 * and then finishes the activity.
 */
package app.growth.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.caldazo.walkr.growth.GrowthAppActivity

class ActivityAnimatorListener(private val activity: GrowthAppActivity, private val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        return when (kind) {
            0 -> {
                activity.run {
                    animating = false
                    started = true
                }
            }
            else -> {
                activity.apply {
                    animating = false
                    started = false
                }
                activity.finish()
            }
        }
    }
}
