package app.settings

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import com.caldazo.walkr.view.WRecyclerView

/**
 * Once the list is laid out, fits as many cells of cellSize plus spacing into its width as there
 * is room for, and sets that as the grid's column count.
 */
class MixedLayoutListener(
    private val recyclerView: WRecyclerView,
    private val spacing: Int,
    private val cellSize: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val width = recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight
        if (width <= 0) return
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        (recyclerView.layoutManager as GridLayoutManager).spanCount = maxOf(1, (width + spacing) / (cellSize + spacing))
    }
}
