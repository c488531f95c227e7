/*
 * Routes animator callbacks to one of several targets chosen by kind, casting target to the type
 * that kind expects; a target that does not match its kind throws ClassCastException at the first
 * callback. Kinds without a branch in a callback fall back to the adapter's default. Most kinds
 * act only on end. Kinds 2 and 5 also act on cancel, kind 5 also on start, and kind 1 only on
 * repeat.
 */
package app.growth.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.appcompat.widget.ActionBarOverlayLayout
import com.caldazo.walkr.base.SwipeHost
import com.caldazo.walkr.theme.ThemeLoadingJumpView
import com.caldazo.walkr.view.RippleAnimation
import com.google.android.gms.ads.internal.overlay.zzu
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.slider.c_2
import com.google.android.material.textfield.m_2
import transition.AnimatedTransition

class AnimatorEndListener(private val target: Any, private val kind: Int) : AnimatorListenerAdapter() {

    /**
     * Fixes kind 5, the only kind handled in start, end and cancel alike.
     */
    constructor(zzu1: zzu) : this(zzu1, 5)

    override fun onAnimationCancel(animation: Animator) {
        return when (kind) {
            2 -> {
                target as ActionBarOverlayLayout
                target.N = null
                target.B = false
            }
            5 -> {
                target as zzu
                target.isEnabled = true
                target.c.isEnabled = true
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        return when (kind) {
            0 -> {
                // Clearing animating lets DragDismissLayout.onTouchEvent respond again, since it
                // returns false for every event while the settle animation runs.
                target as DragDismissLayout
                target.animating = false
            }
            2 -> {
                target as ActionBarOverlayLayout
                target.N = null
                target.B = false
            }
            3 -> {
                target as SwipeHost
                target.animating = false
            }
            4 -> {
                // Once done, the ripple removes itself from its parent layout, recycles and drops
                // its snapshot, and resets its path.
                target as RippleAnimation
                target.running = false
                target.parentLayout.removeView(target)
                target.snapshot?.recycle()
                target.snapshot = null
                target.path.reset()
            }
            5 -> {
                target as zzu
                target.isEnabled = true
                target.c.isEnabled = true
            }
            6 -> {
                super.onAnimationEnd(animation)
                target as c_2<*>
                throw NullPointerException()
            }
            7 -> {
                target as m_2
                target.c.isChecked = target.m
                target.s.start()
            }
            8 -> {
                target as AnimatedTransition
                target.end()
                // Detaching here keeps an animator that is reused from ending the transition a
                // second time.
                animation.removeListener(this)
            }
            9 -> {
                target as HideBottomViewOnScrollBehavior<*>
                target.c = null
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        return when (kind) {
            1 -> {
                super.onAnimationRepeat(animation)
                target as ThemeLoadingJumpView
                // Counts repeats of the jump animation, one per repeat callback.
                target.jumpCount += 1
            }
            else -> super.onAnimationRepeat(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        return when (kind) {
            5 -> {
                target as zzu
                // Kind 5 disables the target and its c while the animation runs. End and cancel
                // both re-enable them, so a cancelled animation also restores them.
                target.isEnabled = false
                target.c.isEnabled = false
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
