package app.growth.listeners

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View
import com.caldazo.walkr.growth.GrowthAppActivity
import com.caldazo.walkr.theme.ThemeLoadingJumpView
import com.caldazo.walkr.theme.ThemeProgressbar
import com.caldazo.walkr.view.RippleAnimation

/**
 * Update listener shared by four view types; kind picks the cast, and any kind outside 0..2 treats
 * target as a RippleAnimation.
 */
class ValueUpdateListener(private val target: KeyEvent.Callback, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        return when (kind) {
            0 -> {
                target as GrowthAppActivity
                // Before layout the height is 0, so the frame is skipped.
                if (target.sheetView().height == 0) return
                val value = animation.animatedValue as Float

                // Value 0 puts the sheet a full height below its place, value 1 at rest; for
                // example height 800 at 0.25 gives 600.
                target.sheetView().translationY = (1 - value) * target.sheetView().height
                if (target.dragLayout.value.visibility != View.VISIBLE) {
                    target.dragLayout.value.visibility = View.VISIBLE
                }
                target.maskView.value.alpha = value
            }
            1 -> {
                val value = animation.animatedValue as Float

                val themeloadingjumpview = target as ThemeLoadingJumpView
                themeloadingjumpview.jumpFraction = value
                // Folds the fraction into a rise and fall peaking at 0.5: 0.3 stays 0.3, 0.8
                // becomes 0.2.
                if (value > .5) {
                    themeloadingjumpview.jumpFraction = 1 - value
                }
                themeloadingjumpview.invalidate()
            }
            2 -> {
                val themeprogressbar = target as ThemeProgressbar
                val value = animation.animatedValue as Float
                // Interpolated progress between fromProgress and toProgress, not a time.
                var duration = themeprogressbar.fromProgress + value * (themeprogressbar.toProgress - themeprogressbar.fromProgress)
                val rectf = themeprogressbar.progressRect
                // Taller than wide fills bottom up, otherwise left to right. The bar is never
                // shorter than the cross size: max 100, width 40, height 400, progress 5 gives 20,
                // raised to 40.
                if (themeprogressbar.height > themeprogressbar.width) {
                    if (themeprogressbar.toProgress == 0L && themeprogressbar.fromProgress == 0L) {
                        rectf.top = themeprogressbar.height.toFloat()
                    } else {
                        duration /= themeprogressbar.maxProgress
                        duration *= themeprogressbar.height.toFloat()
                        if (duration < themeprogressbar.width.toFloat()) {
                            duration = themeprogressbar.width.toFloat()
                        }
                        rectf.top = themeprogressbar.height.toFloat() - duration
                    }
                } else {
                    if (themeprogressbar.toProgress == 0L && themeprogressbar.fromProgress == 0L) {
                        rectf.right = 0f
                    } else {
                        duration /= themeprogressbar.maxProgress
                        duration *= themeprogressbar.width.toFloat()
                        if (duration < themeprogressbar.height.toFloat()) {
                            duration = themeprogressbar.height.toFloat()
                        }
                        rectf.right = duration
                    }
                }
                themeprogressbar.invalidate()
            }
            else -> {
                // The fraction is dropped, so the radius grows from startRadius in whole pixels.
                val seconds = (animation.animatedValue as Float).toInt()
                val rippleanimation = target as RippleAnimation
                rippleanimation.radius = rippleanimation.startRadius + seconds
                rippleanimation.postInvalidate()
            }
        }
    }
}
