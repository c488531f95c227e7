/*
 * A back-press callback, constructed enabled, whose only shown action fades out a
 * GrowthAppActivity when kind is 0. The t_2 constructor sets kind 1, and back presses do nothing
 * for that kind here.
 */
package app.growth.listeners

import android.view.KeyEvent
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.t_2
import com.caldazo.walkr.growth.GrowthAppActivity
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.FunctionReferenceImpl

class ListenerRegistry : OnBackPressedCallback {
    val listeners = CopyOnWriteArrayList<Any>()
    var ordered = false
    var kind: Int = 0
    var target: Any? = null
    var function: FunctionReferenceImpl? = null

    constructor(ordered: Boolean) : super(true) {
        this.ordered = ordered
    }

    /**
     * For kind 0 the callback must be a GrowthAppActivity, or handleOnBackPressed throws
     * ClassCastException.
     */
    constructor(callback: KeyEvent.Callback, kind: Int) : this(true) {
        this.kind = kind
        target = callback
    }

    constructor(callback: t_2) : this(false) {
        kind = 1
        target = callback
    }

    /** Back on the companion apps screen (kind 0) fades it out. */
    override fun handleOnBackPressed() {
        if (kind == 0) (target as GrowthAppActivity).fadeOut(0)
    }
}
