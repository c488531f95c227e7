/*
 * Rounded ThemeFloatRect that builds its content in onInit. It sets a 24dp corner radius and adds
 * a single RelativeLayout, exposed as container, full width with wrapped height and inset 8dp on
 * every side. container is lateinit, so reading it before onInit runs throws.
 */
package com.caldazo.walkr.view.tab

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.caldazo.walkr.theme.ThemeFloatRect
import kotlin.math.roundToInt

class HomeTabGrayLayout : ThemeFloatRect {
    lateinit var container: RelativeLayout

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInit(context: Context, attrs: AttributeSet?) {
        super.onInit(context, attrs)
        // Converts dp to pixels with the system display metrics rather than the context's and
        // rounds the result. At density 2.75, 24dp becomes 66px.
        setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).roundToInt())

        container = RelativeLayout(context)
        val layoutWrap = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // At density 2.75, 8dp becomes 22px of margin on each side.
        val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).roundToInt()
        layoutWrap.setMargins(gap, gap, gap, gap)
        addView(container, layoutWrap)
    }
}
