// Stand-in for AndroidX core's OnApplyWindowInsetsListener.
package androidx.core.view

import android.view.View


interface n_2 {
    fun f(v: View, insets: j0_2): j0_2
}
