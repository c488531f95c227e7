/*
 * Sits between the activity's root frame and its content. Interception takes over only a downward
 * move beyond the touch slop while the list is at its top, so taps and list scrolling still reach
 * the children. onTouchEvent then drags the content, closes the screen or springs the content
 * back. animating blocks touches while the spring-back runs.
 */
package com.caldazo.walkr.base

import android.animation.ValueAnimator
import android.content.res.Resources
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import app.growth.listeners.AnimatorEndListener
import app.growth.listeners.TranslationUpdateListener
import com.caldazo.walkr.R

/**
 * The frame that holds a swipe screen's content and slides with it: a drag down past 120 dp closes
 * the screen, a shorter one eases the content back, as DragDismissLayout does for the companion
 * apps.
 */
class SwipeHost(val activity: SwipeActivity) : FrameLayout(activity) {
    var animating = false
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop
    /**
     * Uses the system display density, so 120 dp is 360 pixels at density 3.
     */
    private val closeDistance = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 120f, Resources.getSystem().displayMetrics
    )

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While the list can still scroll up it keeps the touches, and the origin follows the
        // finger, so a drag that goes on past the top is measured from where the top was reached.
        if (activity.findViewById<View>(R.id.swipe_recycler)?.canScrollVertically(-1) == true) {
            downY = ev.rawY
            return false
        }
        if (ev.action == MotionEvent.ACTION_DOWN) downY = ev.rawY
        // Only a move more than the touch slop below downY is taken; upward moves stay with the
        // children.
        return ev.action == MotionEvent.ACTION_MOVE && ev.rawY - downY > touchSlop
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (animating) return false
        val content = activity.contentView.value
        val diff = event.rawY - downY
        when (event.action) {
            // Clamped to the content height: a diff of -40 gives 0, and 2000 on 1500-pixel content
            // gives 1500.
            MotionEvent.ACTION_MOVE -> content.translationY = diff.coerceIn(0f, content.height.toFloat())
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (diff > closeDistance) {
                // diff becomes the fade offset, so at value 1 the fade starts exactly where the
                // finger left the content.
                activity.requestClose(diff.toInt())
            } else {
                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.duration = 300
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.addUpdateListener(TranslationUpdateListener(this, content.translationY, 1))
                // Cleared by AnimatorEndListener kind 3 when the return animation ends.
                animator.addListener(AnimatorEndListener(this, 3))
                animator.start()
                animating = true
            }
        }
        // Returning true keeps the move and up events coming to this view.
        return true
    }
}
