/*
 * Waits for the first layout that gives the list a positive inner width, then does its work only
 * once.
 */
package app.settings

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import com.caldazo.walkr.view.WRecyclerView

/**
 * Once the list is laid out, sets the grid to the five cells a row that MixedGridSpacing lays out,
 * and registers that spacing with the list's width.
 */
class MixedLayoutListener(
    private val recyclerView: WRecyclerView,
    private val spacing: Int,
    private val cellSize: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Inner width excludes padding: a 1080-pixel list with 24 pixels of padding on each side
        // gives 1032.
        val width = recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight
        if (width <= 0) return
        // Removed before the grid changes, so later layouts do not add the decoration again.
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        (recyclerView.layoutManager as GridLayoutManager).spanCount = 5
        recyclerView.addItemDecoration(MixedGridSpacing(spacing, cellSize, width))
    }
}
