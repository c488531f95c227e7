package app.growth.listeners

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.caldazo.walkr.growth.GrowthAppActivity

/**
 * Frame that lets the sheet be dragged down and dismissed.
 */
class DragDismissLayout(val activity: GrowthAppActivity, context: Context) : FrameLayout(context) {

    var downEvent: MotionEvent? = null
    var animating = false
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    val maxDragDistance = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 120f, Resources.getSystem().displayMetrics
    )

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While the sheet can still scroll up it keeps the touches; dragging only starts at its
        // top, and meanwhile the origin follows the finger, so a drag that goes on past the top
        // is measured from where the top was reached.
        if (activity.sheetView().canScrollVertically(-1)) {
            downEvent?.recycle()
            downEvent = MotionEvent.obtain(ev)
            return false
        }
        return when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // A copy is kept because the framework reuses event objects; it is the origin for
                // every later diff. The previous copy is recycled.
                downEvent?.recycle()
                downEvent = MotionEvent.obtain(ev)
                false
            }
            MotionEvent.ACTION_MOVE -> {
                downEvent?.let {
                    // Only a downward move past the touch slop is intercepted; upward moves stay
                    // with the child.
                    if (ev.rawY - it.rawY > touchSlop) {
                        return true
                    }
                }
                false
            }
            else -> {
                false
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (animating) return false
        return when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Needs downEvent from onInterceptTouchEvent. Translation is clamped to 0..sheet
                // height; for example height 600 and diff 700 give 600.
                val diff = event.rawY - downEvent!!.rawY
                val translation = when {
                    diff < 0 -> 0f
                    diff > activity.sheetView().height -> activity.sheetView().height.toFloat()
                    else -> diff
                }
                activity.sheetView().translationY = translation
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val totalDiff = event.rawY - downEvent!!.rawY
                // More than 120 dp down dismisses; at density 2 that is 240 px.
                if (totalDiff > maxDragDistance) {
                    activity.fadeOut((event.rawY - downEvent!!.rawY).toInt())
                } else if (!animating) {
                    // Not dragged far enough: animate the sheet back into place
                    val translationY = activity.sheetView().translationY
                    val animator = ValueAnimator.ofFloat(0f, 1f)
                    animator.duration = 300
                    animator.interpolator = AccelerateDecelerateInterpolator()
                    animator.addUpdateListener(TranslationUpdateListener(this, translationY, 0))
                    animator.addListener(AnimatorEndListener(this, 0))
                    animator.start()
                    // Cleared by AnimatorEndListener kind 0 when the return animation ends.
                    animating = true
                }
                return true
            }
            else -> true
        }
    }
}
