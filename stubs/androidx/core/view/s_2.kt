// Stand-in for AndroidX core's WindowInsetsControllerCompat implementation for API 30.
package androidx.core.view

import android.view.View


open class s_2(val view: View) {
    var b: View? = null
}
