/*
 * Builds, but does not start, an animator whose value is the circle's radius. The radius grows
 * from half the view's width to the screen diagonal. The caller starts it, and the update and end
 * listeners drive and remove the overlay.
 */
package app.anim

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import app.growth.listeners.AnimatorEndListener
import app.growth.listeners.ValueUpdateListener
import com.caldazo.walkr.view.RippleAnimation
import kotlin.math.hypot

/**
 * Covers the screen with a snapshot of it and opens a growing circle from the clicked view, so
 * the changed look spreads out from it.
 */
object RippleAnimations {
    fun create(view: View): ValueAnimator {
        val root = view.rootView as ViewGroup
        // createBitmap throws on a zero size, so an unmeasured root still gets a 1 x 1 bitmap.
        val snapshot = Bitmap.createBitmap(maxOf(1, root.width), maxOf(1, root.height), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(snapshot))
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val centerX = location[0] + view.width / 2f
        val centerY = location[1] + view.height / 2f
        val ripple = RippleAnimation(view.context, root, snapshot, centerX, centerY, view.width / 2)
        root.addView(ripple, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ripple.running = true
        // The end radius is the root's diagonal, which reaches every corner from any centre: a
        // 1080 x 1920 root gives about 2203.
        val animator = ValueAnimator.ofFloat(0f, hypot(root.width.toFloat(), root.height.toFloat()))
        animator.addUpdateListener(ValueUpdateListener(ripple, 3))
        animator.addListener(AnimatorEndListener(ripple, 4))
        return animator
    }
}
