/*
 * Moves a view back to rest as the animator runs from 0 to 1, with translation equal to (1 −
 * fraction) × startTranslation. For example, 200 px at fraction 0.25 gives 150 px. Kind 0 moves
 * DragDismissLayout's sheet, and other kinds move a SwipeHost's content view.
 */
package app.growth.listeners

import android.animation.ValueAnimator
import android.widget.FrameLayout
import com.caldazo.walkr.base.SwipeHost

class TranslationUpdateListener(private val target: FrameLayout, private val startTranslation: Float, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        return when (kind) {
            0 -> {
                val value = (1 - animation.animatedValue as Float) * startTranslation

                val dragLayout = target as DragDismissLayout
                dragLayout.activity.sheetView().translationY = value
            }
            else -> {
                val value = (1 - animation.animatedValue as Float) * startTranslation

                (target as SwipeHost).activity.contentView.value.translationY = value
            }
        }
    }
}
