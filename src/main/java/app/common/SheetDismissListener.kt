/*
 * A sheet whose parent is not a ViewGroup, or that has none, is left where it is, but
 * dismissListener() still runs on every animation end.
 */
package app.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.caldazo.walkr.sheet.SheetBase

/** When a sheet's hide fade ends, takes the sheet off the screen and tells its dismiss listener. */
class SheetDismissListener(private val sheet: SheetBase, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        (sheet.parent as? ViewGroup)?.removeView(sheet)
        sheet.dismissListener()
    }
}
