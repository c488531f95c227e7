/*
 * Draws one or two value series as curves over a dotted grid, with optional slot labels and a
 * dashed zero line. Setters store the series, limits and flags. Those that change geometry call
 * validatePoints and then buildPoints, some only once the view has a width. Flag setters such as
 * setShowAxis or setYNum only store their value, which takes effect at the next draw. buildPoints
 * shifts each value up by the absolute minPoint and divides it by the widened range, placing the
 * series against the right end of maxCounts slots at the pointSpacing step that updateSpacing
 * sets.
 */
package com.caldazo.walkr.math

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.TypedValue
import android.view.View
import com.google.android.gms.internal.ads.iJ
import java.math.BigDecimal
import java.math.RoundingMode
import theme.AppContext
import theme.Refreshable

class MathCurveView : View, Refreshable {

    /**
     * This is the number of horizontal slots: each series is trimmed to its newest maxCounts
     * values, and the width is divided into maxCounts - 1 gaps.
     */
    private var maxCounts: Int = 0
    private var axisOffset: Int = 0
    private var showAxis: Boolean = false
    private var showDots: Boolean = false
    private var showCoord: Boolean = false
    private var showFullAxis: Boolean = false
    private var showZero: Boolean = false
    private var darkMode: Boolean = false
    private var primaryColor: Int = 0
    private var secondaryColor: Int = 0
    private var primaryPoints: ArrayList<BigDecimal> = arrayListOf()
    private var secondaryPoints: ArrayList<BigDecimal> = arrayListOf()
    private var primaryMax: BigDecimal = BigDecimal.ZERO
    private var secondaryMax: BigDecimal = BigDecimal.ZERO
    private var pointSpacing = 0F
    private var denseSpacing = false
    private var showPrimary = false
    private var showSecondary = false
    /**
     * maxPoint and minPoint bound the one vertical scale that both series share.
     */
    private var maxPoint = BigDecimal.ZERO
    private var minPoint = BigDecimal.ZERO
    private var curveWidth = 0F
    /**
     * This is the number of grid intervals; onDraw draws yNum + 1 rows of dots, counting the top
     * and bottom edges.
     */
    private var yNum = 0
    private var shadowAlpha = 0F

    private val curveRect: RectF
        get() {
            if (showDots) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }

    constructor(context: Context?) : super(context)

    private fun refresh() {
        refresh(false)
    }

    override fun refresh(changed: Boolean) {
        getPrimaryColor()
        throw NullPointerException()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updateSpacing()
        refresh()
    }

    /**
     * For example, a width of 300 px with maxCounts 31 gives 300 / 30 = 10 px; maxCounts must be
     * at least 2 for the divisor to be positive.
     */
    fun updateSpacing() {
        val distance = curveRect.width() - 0F
        pointSpacing = distance / (maxCounts - 1)
        // Spacing never drops below 1 px, so with many slots on a narrow view the later slots can
        // reach past the rect's right edge.
        if (pointSpacing < 1) {
            pointSpacing = 1F
        }
        denseSpacing = pointSpacing > 0 && pointSpacing < 0F * 6
    }

    /**
     * Values are scaled by BigDecimal division to two decimal places, rounding half down, so
     * heights snap to hundredths of the curve height.
     */
    fun buildPoints(points: ArrayList<BigDecimal>) {
        val pointInts = ArrayList<Float>()
        val rect = curveRect
        val curveHeight = rect.height()
        var max = maxPoint
        val min = minPoint
        var yMove = BigDecimal.ZERO
        // A negative minimum widens the range by its size, so maxPoint 100 and minPoint -20 give
        // max 120.
        if (min < BigDecimal.ZERO) {
            max = maxPoint.add(minPoint.abs())
        }
        // Skipping the division when max is not positive avoids BigDecimal's ArithmeticException
        // on a zero divisor; every point then gets height 0.
        if (max.toFloat() > 0) {
            if (minPoint < BigDecimal.ZERO) {
                yMove = minPoint.abs()
            }
            // For example, with max 120, yMove 20 and a curve height of 200, the value 40 becomes
            // 60 / 120 = 0.50, times 200, which is 100 px.
            points.forEach { point ->
                pointInts.add(point.add(yMove).divide(max, 2, RoundingMode.HALF_DOWN)
                    .multiply(BigDecimal(curveHeight.toInt())).abs().toFloat())
            }
        } else {
            (0 until points.size).forEach { _ ->
                pointInts.add(0F)
            }
        }
        val placePoints = arrayListOf<Point>()
        // Shorter series are right-aligned, so 10 values with maxCounts 30 start at slot 20 and
        // end in the last slot, 29.
        val plotPointsHead = maxCounts - pointInts.size
        for ((index, value) in pointInts.withIndex()) {
            val pointX = rect.left + (index + plotPointsHead) * pointSpacing
            // Canvas y grows downward, so the scaled height is measured up from the rect's bottom.
            val pointY = rect.top + rect.height() - value
            placePoints.add(Point(pointX.toInt(), pointY.toInt()))
        }
        val topRight = rect.height()
        throw NullPointerException()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showDots) {
            val rect = curveRect
            val yHeight = rect.height() / yNum
            (0..yNum).forEach { row ->
                (0 until maxCounts).forEach { counter ->
                    if (!denseSpacing && counter % 5 == 4 && (10 - row) % 5 == 0) {
                        // Cross marker on every fifth column of every fifth row
                        val xPosition = rect.left + pointSpacing * counter
                        val stepPoint = 0F * 2
                        canvas.drawLine(xPosition - stepPoint, rect.top + yHeight * row, xPosition + stepPoint, rect.top + yHeight * row, paintCoord)
                        canvas.drawLine(xPosition, rect.top + yHeight * row - stepPoint, xPosition, rect.top + yHeight * row + stepPoint, paintCoord)
                    } else if (!denseSpacing || counter % 2 == 0) {
                        canvas.drawCircle(rect.left + pointSpacing * counter, rect.top + yHeight * row, 0F, paintCoord)
                    }
                }
            }
            if (showAxis) {
                (0 until maxCounts).forEach { pos ->
                    if ((pos + 1) % 5 == 0 || showFullAxis) {
                        // Labels rotate by axisOffset and count from 1: with maxCounts 30 and
                        // axisOffset 25, slot 4 reads 30 and slot 9 reads 5. Values under 10 take
                        // a separate formatting call.
                        val week = (pos + axisOffset) % maxCounts + 1
                        val label = if (week < 10) iJ.b(week, "0") else "$week"
                        canvas.drawText(label, rect.left + pointSpacing * pos, height - 0F, paintCoord)
                    }
                }
            }
        }
        // A series is drawn only when it is shown and its maximum is positive, unless showZero
        // forces it.
        if (showPrimary && (primaryMax > BigDecimal.ZERO || showZero)) {
            curveRect
            throw NullPointerException()
        }
        if (showSecondary && (secondaryMax > BigDecimal.ZERO || showZero)) {
            curveRect
            throw NullPointerException()
        }
        if (showZero && minPoint < BigDecimal.ZERO) {
            val rect = curveRect
            // The zero line sits a fraction |min / (max - min)| of the height above the bottom, so
            // max 100, min -20 and height 200 give 0.17 × 200 = 34 px.
            val zeroHeight = rect.bottom - minPoint.divide(maxPoint.subtract(minPoint), 2, RoundingMode.HALF_DOWN)
                .abs().toFloat() * rect.height()
            // The dash period is 12 dp, converted with the system display metrics; each period
            // draws a half-length segment followed by an equal gap.
            val dash = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12F, Resources.getSystem().displayMetrics)

            var dashStart = rect.left
            // The loop stops once a whole half-dash no longer fits before the right edge, so the
            // line ends short of the edge rather than running past it.
            while (dashStart + dash * 0.5 < rect.right) {
                canvas.drawLine(dashStart, zeroHeight, dashStart + dash * 0.5f, zeroHeight, paintCoord)
                dashStart += dash
            }
        }
    }

    private val paintCoord: Paint? = null

    /**
     * Before the first layout the value is only stored, and the rebuild waits until width is
     * non-zero.
     */
    fun setMinPoint(minPoint: BigDecimal) {
        this.minPoint = minPoint
        if (width > 0) {
            validatePoints()
            buildPoints(primaryPoints)
        }
    }

    fun getAxisOffset() = axisOffset

    fun setAxisOffset(value: Int) {
        axisOffset = value
        invalidate()
    }

    fun getYNum() = yNum

    fun setYNum(value: Int) {
        yNum = value
    }

    fun getCurveWidth() = curveWidth

    fun setCurveWidth(curveWidth: Float) {
        this.curveWidth = curveWidth
        throw NullPointerException()
    }

    fun setPrimaryColor(color: Int) {
        this.primaryColor = color
        refresh()
    }

    /**
     * Dark mode set on both the view and the app theme takes priority; otherwise a color of 0
     * counts as unset and falls back to the app-wide primary color.
     */
    fun getPrimaryColor() = if (darkMode && AppContext.darkTheme) AppContext.darkColor else primaryColor.takeIf { it != 0 } ?: AppContext.primaryColor

    fun setSecondaryColor(colorSecondary: Int) {
        secondaryColor = colorSecondary
        refresh()
    }

    fun getSecondaryColor() = if (darkMode && AppContext.darkTheme) AppContext.darkColor else secondaryColor.takeIf { it != 0 } ?: AppContext.secondaryColor

    fun getShadowAlpha() = shadowAlpha

    fun setShadowAlpha(shadowAlpha: Float) {
        this.shadowAlpha = shadowAlpha
    }

    fun getDarkMode() = darkMode

    fun setDarkMode(darkMode: Boolean) {
        this.darkMode = darkMode
        refresh()
    }

    fun getShowAxis() = showAxis

    fun setShowAxis(showAxis: Boolean) {
        this.showAxis = showAxis
    }

    fun getShowFullAxis() = showFullAxis

    fun setShowFullAxis(showFullAxis: Boolean) {
        this.showFullAxis = showFullAxis
    }

    fun getShowCoord() = showCoord

    fun setShowCoord(showCoord: Boolean) {
        this.showCoord = showCoord
    }

    fun getShowPrimary() = showPrimary

    /**
     * Unlike setMinPoint and setMaxPoint, this rebuilds at once, even before the view has a width.
     */
    fun setShowPrimary(showPrimary: Boolean) {
        this.showPrimary = showPrimary
        validatePoints()
        buildPoints(primaryPoints)
    }

    fun getShowSecondary() = showSecondary

    fun setShowSecondary(showSecondary: Boolean) {
        this.showSecondary = showSecondary
        validatePoints()
        buildPoints(secondaryPoints)
    }

    fun getShowZero() = showZero

    fun setShowZero(showZero: Boolean) {
        this.showZero = showZero
    }

    fun getShowDots() = showDots

    fun setShowDots(showDots: Boolean) {
        this.showDots = showDots
    }

    fun setPrimaryPoints(points: List<BigDecimal>) {
        // Clone points to avoid modifications
        this.primaryPoints = ArrayList(points)
        // Only the newest maxCounts values are kept, so 40 values with maxCounts 30 lose their
        // first 10.
        if (this.primaryPoints.size > maxCounts) {
            this.primaryPoints.subList(0, this.primaryPoints.size - maxCounts).clear()
        }
        validatePoints()
        buildPoints(primaryPoints)
    }

    fun setSecondaryPoints(points: List<BigDecimal>) {
        // Clone points to avoid modifications
        this.secondaryPoints = ArrayList(points)
        if (this.secondaryPoints.size > maxCounts) {
            this.secondaryPoints.subList(0, this.secondaryPoints.size - maxCounts).clear()
        }
        validatePoints()
        buildPoints(secondaryPoints)
    }

    fun getMaxCounts() = maxCounts

    fun setMaxCounts(maxCounts: Int) {
        this.maxCounts = maxCounts
        if (width > 0) {
            updateSpacing()
            buildPoints(primaryPoints)
        }
    }

    /**
     * One limit sets the overall scale and both series maxima, so the two series share one
     * vertical scale.
     */
    fun setMaxPoint(maxPoint: BigDecimal) {
        this.maxPoint = maxPoint
        primaryMax = maxPoint
        secondaryMax = maxPoint
        if (width > 0) {
            validatePoints()
            buildPoints(primaryPoints)
        }
    }

    fun validatePoints() {
        if (showPrimary) {
            primaryPoints.forEach { _ ->
            }
        }
        if (showSecondary) {
            secondaryPoints.forEach { _ ->
            }
        }
    }

}
