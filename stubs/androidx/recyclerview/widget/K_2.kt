// Stand-in for RecyclerView's LayoutManager internals.
package androidx.recyclerview.widget

import android.view.View


open class K_2 {
    var n = 0

    open fun B(): Int = 0

    open fun A(): Int = 0

    open fun u(position: Int): View? = null
}
