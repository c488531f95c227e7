/*
 * Centre-crops the image and clips drawing to an outline with 12 dp corners, built from the view's
 * size whenever the outline is requested.
 */
package com.caldazo.walkr.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/** An image clipped to rounded corners. */
class RoundImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    init {
        scaleType = ScaleType.CENTER_CROP
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, 12 * resources.displayMetrics.density)
            }
        }
        // Makes the outline cut the drawing, not just shape its shadow.
        clipToOutline = true
    }
}
