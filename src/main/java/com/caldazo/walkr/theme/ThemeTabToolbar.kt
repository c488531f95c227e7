/*
 * RelativeLayout that registers with ThemeUtil and, when constructed, adds two wrap-content
 * FrameLayouts, both centred vertically. One is pinned to the right edge and one sits at the
 * start, each inset by a margin from dimension resources.
 */
package com.caldazo.walkr.theme

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.caldazo.walkr.R

class ThemeTabToolbar(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), ThemeAware {
    /**
     * Right-aligned container, inset by padding_extra_large.
     */
    private val endFrame: FrameLayout
    /**
     * Left-side container, inset by padding_large.
     */
    private val startFrame: FrameLayout

    init {
        endFrame = FrameLayout(context)
        startFrame = FrameLayout(context)
        val views = SparseArray<View>()
        val attachAnimator = AnimatorSet()
        ThemeUtil.register(this)

        val endFrameParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        endFrameParams.addRule(ALIGN_PARENT_RIGHT)
        endFrameParams.addRule(CENTER_VERTICAL)
        // getDimensionPixelOffset turns the dimension into whole pixels by truncation.
        val rightMargin = context.resources.getDimensionPixelOffset(R.dimen.padding_extra_large)
        endFrameParams.rightMargin = rightMargin
        addView(endFrame, endFrameParams)

        val startFrameParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With no horizontal rule, RelativeLayout places this frame against the parent's left
        // edge.
        startFrameParams.addRule(CENTER_VERTICAL)
        val leftMargin = context.resources.getDimensionPixelOffset(R.dimen.padding_large)
        startFrameParams.leftMargin = leftMargin
        // Added after endFrame, so it draws on top wherever the two overlap.
        addView(startFrame, startFrameParams)
    }

    override fun applyTheme(dark: Boolean) {
    }
}
