// Stand-in for AndroidX core's WindowInsetsControllerCompat implementation below API 30.
package androidx.core.view

import android.view.View


open class q(val view: View)
