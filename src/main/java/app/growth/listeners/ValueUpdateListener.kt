/*
 * Applies one animator frame to the target chosen by kind, casting target to match. The kinds
 * drive a sliding sheet with a fading mask, a jump view's fraction, a progress bar's fill
 * rectangle, or a ripple radius. Each kind reads animatedValue as a Float, and the ripple kind
 * truncates it to an Int before adding it to startRadius.
 */
package app.growth.listeners

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View
import com.caldazo.walkr.growth.GrowthAppActivity
import com.caldazo.walkr.theme.ThemeLoadingJumpView
import com.caldazo.walkr.theme.ThemeProgressbar
import com.caldazo.walkr.view.RippleAnimation

class ValueUpdateListener(private val target: KeyEvent.Callback, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        return when (kind) {
            0 -> {
                target as GrowthAppActivity
                // With a zero sheet height the whole frame is skipped, overlay and mask included.
                if (target.sheetView().height == 0) return
                val value = animation.animatedValue as Float

                // Fraction 0 puts the sheet one full height below its place, and fraction 1 puts
                // it at rest. The overlay is shown on the first frame, and the mask alpha follows
                // the fraction.
                target.sheetView().translationY = (1 - value) * target.sheetView().height
                if (target.overlayView.visibility != View.VISIBLE) {
                    target.overlayView.visibility = View.VISIBLE
                }
                target.maskView.value.alpha = value
            }
            1 -> {
                val value = animation.animatedValue as Float

                val jumpView = target as ThemeLoadingJumpView
                jumpView.jumpFraction = value
                // Folds the fraction into a rise and fall that peaks at 0.5: 0.3 stays 0.3, and
                // 0.7 becomes 0.3.
                if (value > .5) {
                    jumpView.jumpFraction = 1 - value
                }
                jumpView.invalidate()
            }
            2 -> {
                val progressBar = target as ThemeProgressbar
                val value = animation.animatedValue as Float
                // Interpolated progress between fromProgress and toProgress.
                var extent = progressBar.fromProgress + value * (progressBar.toProgress - progressBar.fromProgress)
                val progressRect = progressBar.progressRect
                // A bar taller than it is wide fills upward by moving the rect's top; a wider bar
                // fills rightward by moving its right edge. Example: from 20 to 60 of max 100 at
                // fraction 0.5 gives 40, which is 120 px on a 300 px tall bar, so top is 180.
                if (progressBar.height > progressBar.width) {
                    // When both ends are zero the bar is emptied. Otherwise the extent is never
                    // less than the bar's thickness, even for tiny progress.
                    if (progressBar.toProgress == 0L && progressBar.fromProgress == 0L) {
                        progressRect.top = progressBar.height.toFloat()
                    } else {
                        extent /= progressBar.maxProgress
                        extent *= progressBar.height.toFloat()
                        if (extent < progressBar.width.toFloat()) {
                            extent = progressBar.width.toFloat()
                        }
                        progressRect.top = progressBar.height.toFloat() - extent
                    }
                } else {
                    if (progressBar.toProgress == 0L && progressBar.fromProgress == 0L) {
                        progressRect.right = 0f
                    } else {
                        extent /= progressBar.maxProgress
                        extent *= progressBar.width.toFloat()
                        if (extent < progressBar.height.toFloat()) {
                            extent = progressBar.height.toFloat()
                        }
                        progressRect.right = extent
                    }
                }
                progressBar.invalidate()
            }
            else -> {
                val growth = (animation.animatedValue as Float).toInt()
                val ripple = target as RippleAnimation
                ripple.radius = ripple.startRadius + growth
                ripple.postInvalidate()
            }
        }
    }
}
