/*
 * Item decoration that spaces RecyclerView children in rows of five columns. The column is the
 * adapter position modulo 5, the left offset spreads fixed-width cells across totalWidth, and
 * every row after the first gets topSpacing above it. The parent must use MixedLayoutManager,
 * because the layout manager is cast to it.
 */
package app.settings

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldazo.walkr.common.MixedLayoutManager

class MixedGridSpacing(
    private val topSpacing: Int,
    private val cellWidth: Int,
    private val totalWidth: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call clears outRect to zero, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager as MixedLayoutManager

        // Views without an adapter position get no offsets
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == -1) return

        // Every row is treated as 5 cells. An item's column is its position % 5.
        val cellCount = 5
        var left = 0

        val columnPosition = itemPosition % cellCount

        // Column width
        val width = totalWidth / cellCount
        // The fixed-width path applies only when cellWidth is non-negative and the view does not
        // match its parent's width.
        if (cellWidth >= 0 && view.layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            // Fixed width cells
            val edgeSpace = (totalWidth - cellCount * cellWidth) / (cellCount - 1)
            var space = 0
            for (i in 0 until columnPosition) {
                space = edgeSpace - (width - cellWidth - space)
            }
            left = space
        } else {
            // Adaptive width cells
            val width2 = totalWidth / cellCount
            var space = 0
            for (i in 0 until columnPosition) {
                space = 0 - (width - width2 - space)
            }
            left = space
            outRect.right = width - space - width2
        }
        outRect.left = left

        // Top offset
        if (itemPosition < cellCount) {
            // Positions 0 to 4 form the first row and get no top gap.
            outRect.top = 0
        } else {
            outRect.top = topSpacing
        }
    }
}
