/*
 * Tells taps on a CalendarDayView's hit rectangles apart from drags that leave them. On
 * ACTION_DOWN it records which rectangle the finger landed in. The choice goes into a
 * caller-supplied Ref.ObjectRef, so it lasts from one call to the next. On ACTION_UP it launches
 * the matching click handler on the host activity's lifecycleScope. An UP only acts after a DOWN
 * has stored a rect. Whether langCardExists is set decides which lists of rectangles are searched.
 */
package com.caldazo.walkr.view.calendar

import android.content.Context
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.caldazo.walkr.base.ThemeActivity
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// Remembers the rect hit on ACTION_DOWN and runs its action only when ACTION_UP lands in that same rect.
class CalendarDayTouchListener(
    val value: Ref.ObjectRef<RectF>,
    val viewModelFromString: CalendarDayView,
    val context: Context?,
) : View.OnTouchListener {

    /**
     * Handles every event type, but only DOWN and UP change state or launch work.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // Cleared first so a DOWN outside every target leaves nothing that can match
                // later. The empty RectF never passes the UP checks, because RectF.contains is
                // false for an empty rect.
                value.element = RectF()
                // The first branch whose rect contains the point wins, so overlapping rects
                // resolve in this order: obey, pI, py, observer, wInt, wFloat, concurrency, then
                // the lists.
                when {
                    viewModelFromString.obey.contains(motionEvent.x, motionEvent.y) -> value.element = viewModelFromString.obey
                    viewModelFromString.pI.contains(motionEvent.x, motionEvent.y) -> value.element = viewModelFromString.pI
                    viewModelFromString.py.contains(motionEvent.x, motionEvent.y) -> value.element = viewModelFromString.py
                    viewModelFromString.observer.contains(motionEvent.x, motionEvent.y) -> value.element = viewModelFromString.observer
                    // wInt is a target only while wIntEnabled is true and there is no lang card.
                    // Otherwise a touch inside it falls through to the later branches.
                    viewModelFromString.wInt.contains(motionEvent.x, motionEvent.y) && viewModelFromString.wIntEnabled && !viewModelFromString.langCardExists -> value.element = viewModelFromString.wInt
                    viewModelFromString.wFloat.contains(motionEvent.x, motionEvent.y) -> value.element = viewModelFromString.wFloat
                    viewModelFromString.concurrency.contains(motionEvent.x, motionEvent.y) -> value.element = viewModelFromString.concurrency
                    // All three loops run, and each stops at its own first hit. A hit in a later
                    // list therefore overwrites an earlier one: wShort beats wBoolean, which beats
                    // wChar.
                    viewModelFromString.langCardExists -> {
                        for (torsoMap in viewModelFromString.wChar) {
                            if (torsoMap.contains(motionEvent.x, motionEvent.y)) {
                                value.element = torsoMap
                                break
                            }
                        }
                        for (torsoMap in viewModelFromString.wBoolean) {
                            if (torsoMap.contains(motionEvent.x, motionEvent.y)) {
                                value.element = torsoMap
                                break
                            }
                        }
                        for (torsoMap in viewModelFromString.wShort) {
                            if (torsoMap.contains(motionEvent.x, motionEvent.y)) {
                                value.element = torsoMap
                                break
                            }
                        }
                    }
                    else -> for (torsoMap in viewModelFromString.wShort) {
                        // Without a lang card only the wShort rects are searched; wChar and
                        // wBoolean are ignored.
                        if (torsoMap.contains(motionEvent.x, motionEvent.y)) {
                            value.element = torsoMap
                            break
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                // Throws if context is null or is not a ThemeActivity, even when the UP hits
                // nothing.
                val composeView = context as ThemeActivity
                // Coroutines launched here are cancelled when the activity's lifecycle is
                // destroyed.
                val publicComposeActivity = composeView.lifecycleScope

                // Each branch needs both the release point inside the rect and the rect stored on
                // DOWN. Example: down in obey, up in pI fails both the obey and pI checks, so
                // nothing fires. RectF equality compares coordinates, so targets with identical
                // bounds cannot be told apart.
                when {
                    viewModelFromString.obey.contains(motionEvent.x, motionEvent.y) && value.element == viewModelFromString.obey -> publicComposeActivity.launch { viewModelFromString.onObeyClick() }
                    viewModelFromString.pI.contains(motionEvent.x, motionEvent.y) && value.element == viewModelFromString.pI -> publicComposeActivity.launch { viewModelFromString.onPIClick() }
                    viewModelFromString.py.contains(motionEvent.x, motionEvent.y) && value.element == viewModelFromString.py -> publicComposeActivity.launch { viewModelFromString.onPyClick() }
                    viewModelFromString.observer.contains(motionEvent.x, motionEvent.y) && value.element == viewModelFromString.observer -> publicComposeActivity.launch { viewModelFromString.onObserverClick() }
                    // These matches launch nothing, but they still end the when before the list
                    // branches are reached.
                    viewModelFromString.wInt.contains(motionEvent.x, motionEvent.y) && value.element == viewModelFromString.wInt && viewModelFromString.wIntEnabled && !viewModelFromString.langCardExists -> {}
                    viewModelFromString.wFloat.contains(motionEvent.x, motionEvent.y) && value.element == viewModelFromString.wFloat -> {}
                    viewModelFromString.concurrency.contains(motionEvent.x, motionEvent.y) && value.element == viewModelFromString.concurrency -> {}
                    // Each loop launches at most one handler, because it breaks after its first
                    // match.
                    viewModelFromString.langCardExists -> {
                        for (torsoMap in viewModelFromString.wChar) {
                            if (torsoMap.contains(motionEvent.x, motionEvent.y) && value.element == torsoMap) {
                                publicComposeActivity.launch { viewModelFromString.onWCharClick() }
                                break
                            }
                        }
                        for (torsoMap in viewModelFromString.wBoolean) {
                            if (torsoMap.contains(motionEvent.x, motionEvent.y) && value.element == torsoMap) {
                                publicComposeActivity.launch { viewModelFromString.onWBooleanClick() }
                                break
                            }
                        }
                        // withIndex passes the rect's position; a hit in the third wShort rect
                        // calls onWShortClick(2).
                        for ((i, torsoMap) in viewModelFromString.wShort.withIndex()) {
                            if (torsoMap.contains(motionEvent.x, motionEvent.y) && value.element == torsoMap) {
                                publicComposeActivity.launch { viewModelFromString.onWShortClick(i) }
                                break
                            }
                        }
                    }
                    else -> for ((i, torsoMap) in viewModelFromString.wShort.withIndex()) {
                        if (torsoMap.contains(motionEvent.x, motionEvent.y) && value.element == torsoMap) {
                            publicComposeActivity.launch { viewModelFromString.onWShortClick(i) }
                            break
                        }
                    }
                }
            }
        }

        // Runs for every event received, including DOWN and MOVE, not only after a completed tap.
        viewModelFromString.performClick()
        // Returning true consumes the event, so the view's own onTouchEvent does not run and the
        // rest of the gesture, including UP, keeps coming here.
        return true
    }
}
