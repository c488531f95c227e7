// Stand-in for CoordinatorLayout's LayoutParams.
package androidx.coordinatorlayout.widget

import android.view.ViewGroup


open class e_2(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    var a: Any? = null
}
