/*
 * Returns 1 for every position, so with a span count of five each row holds five items.
 */
package app.settings

import androidx.recyclerview.widget.GridLayoutManager

/** Every cell of the mixed grid takes one span. */
class MixedSpanSizeLookup(private val layoutManager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}
