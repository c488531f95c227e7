/*
 * The content moves by half its height times the faded part, plus the full offset. At value 0.5,
 * height 800 and offset 100 it sits 300 pixels down. The sheet moves by its whole height instead.
 */
package com.caldazo.walkr.base

import android.animation.ValueAnimator
import com.caldazo.walkr.growth.GrowthAppActivity

/**
 * Fades a closing screen as the value goes 1 to 0 and slides its content down by offset pixels
 * times the faded part. Kind 2 is a GrowthAppActivity (its sheet and mask), any other kind a
 * SwipeActivity.
 */
class FadeUpdateListener(private val target: ThemeActivity, private val offset: Int, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        if (kind == 2) {
            val activity = target as GrowthAppActivity
            // The mask's alpha follows the value, so the mask is fully clear at 0.
            activity.maskView.value.alpha = value
            activity.sheetView().translationY = (1 - value) * activity.sheetView().height + offset
        } else {
            val content = (target as SwipeActivity).contentView.value
            content.alpha = value
            content.translationY = (1 - value) * content.height / 2 + offset
        }
    }
}
