// Stand-in for CoordinatorLayout.
package androidx.coordinatorlayout.widget

import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.j0_2


/**
 * This is a plain FrameLayout that runs no child behaviors, unlike the real CoordinatorLayout.
 */
open class CoordinatorLayout(context: Context) : FrameLayout(context) {
    var E_3: j0_2? = null
    var F = false
}
