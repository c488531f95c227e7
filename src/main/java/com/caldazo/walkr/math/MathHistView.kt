/*
 * Lays out a bar chart of up to maxCounts values, working out the bar width and gap width once per
 * data set. setPoints copies and trims the list, clears layoutDone and calls layoutItems.
 * layoutItems returns early until there are points and the view has a non-zero size. onDraw calls
 * it again, so a list set before layout gets its sizes on the first draw.
 */
package com.caldazo.walkr.math

import android.content.Context
import android.graphics.Canvas
import android.view.View
import axis.ClickAction
import java.math.BigDecimal
import theme.Refreshable

class MathHistView : View, Refreshable {

    private var colorMode: Int = 0
    private var showAxis = false
    private var maxCounts: Int = 0
    private var axisOffset: Int = 0
    private var points: ArrayList<BigDecimal> = arrayListOf()
    /**
     * This is true once widths are worked out for the current points; only setPoints clears it.
     */
    private var layoutDone: Boolean = false
    private var itemWidth: Float = 0f
    private var blankWidth: Float = 0f
    private var maxItemWidth: Float = 0f
    private var minBlankWidth: Float = 0f
    private var axisProvider: ClickAction? = null

    constructor(context: Context?) : super(context)

    fun layoutItems() {
        if (layoutDone) {
            return
        }
        if (points.isEmpty() || height == 0 || width == 0) {
            return
        }
        layoutDone = true
        val axisHeight = if (showAxis) { height * 2 / 3 } else { height }
        itemWidth = maxItemWidth
        blankWidth = minBlankWidth
        // Bars start at their widest with minimum gaps and shrink if that overflows: width 300, 10
        // points, maxItemWidth 40 and minBlankWidth 5 need 445 px, so each bar becomes (300 - 45)
        // / 10 = 25.5 px.
        if (maxItemWidth * points.size + (points.size - 1) * blankWidth > width) {
            itemWidth = (width - blankWidth * (points.size - 1)) / points.size
        } else {
            // Otherwise the spare width is spread over the gaps: with maxItemWidth 20 the bars use
            // 200 px, and each of the 9 gaps gets 100 / 9 ≈ 11.1 px.
            blankWidth = (width - itemWidth * points.size) / (points.size - 1)
        }
        throw NullPointerException()
    }

    override fun refresh(changed: Boolean) {
        if (colorMode == 5) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        layoutItems()
        throw NullPointerException()
    }

    fun getColorMode() = colorMode

    fun setColorMode(color: Int) {
        colorMode = color
        if (colorMode == 5) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }

    fun getAxisOffset() = axisOffset

    fun setAxisOffset(value: Int) {
        axisOffset = value
        invalidate()
    }

    fun getAxisProvider(): ClickAction? = axisProvider

    fun setAxisProvider(provider: ClickAction?) {
        axisProvider = provider
    }

    fun getMaxCounts() = maxCounts

    fun setMaxCounts(value: Int) {
        maxCounts = value
    }

    fun getMaxItemWidth() = maxItemWidth

    fun setMaxItemWidth(value: Float) {
        maxItemWidth = value
    }

    fun getMinBlankWidth() = minBlankWidth

    fun setMinBlankWidth(value: Float) {
        minBlankWidth = value
    }

    fun getShowAxis() = showAxis

    fun setShowAxis(value: Boolean) {
        showAxis = value
    }

    fun setMaxPoint(maxPoint: BigDecimal) {
        if (width > 0) {
            layoutItems()
            invalidate()
        }
    }

    fun getPoints(): List<BigDecimal> = points

    fun setPoints(list: List<BigDecimal>) {
        points = list.toMutableList() as ArrayList<BigDecimal>
        // The flag is cleared before the call below, so the new list gets fresh widths rather than
        // keeping the old list's.
        layoutDone = false
        if (points.size > maxCounts) {
            // The oldest values are dropped, so only the last maxCounts remain.
            points.subList(0, points.size - maxCounts).clear()
        }
        layoutItems()
    }

}
