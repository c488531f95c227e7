// Stand-in for RecyclerView's ViewBoundsCheck callback.
package androidx.recyclerview.widget

import android.view.View


interface l0_2 {
    fun e(): Int

    fun g(child: View): Int

    fun j(position: Int): View?

    fun k(): Int

    fun l(child: View): Int
}
