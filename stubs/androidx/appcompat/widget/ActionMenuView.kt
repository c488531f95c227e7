// Stand-in for appcompat's ActionMenuView.
package androidx.appcompat.widget

import android.content.Context
import android.widget.LinearLayout


/**
 * Extends LinearLayout here, where appcompat's class extends LinearLayoutCompat.
 */
open class ActionMenuView(context: Context) : LinearLayout(context) {
    var P: Any? = null
}
