// Stand-in for appcompat's ActionBarOverlayLayout.
package androidx.appcompat.widget

import android.content.Context
import android.widget.FrameLayout


/**
 * This is a plain FrameLayout, while appcompat's class is its own ViewGroup.
 */
open class ActionBarOverlayLayout(context: Context) : FrameLayout(context) {
    var N: Any? = null
    var B = false
}
