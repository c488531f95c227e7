// Stand-in for RecyclerView's LayoutParams.
package androidx.recyclerview.widget

import android.graphics.Rect
import android.view.ViewGroup


open class L_2(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    val b = Rect()
}
