/*
 * Holds the shared window manager, context, crosshair view and control panel view, along with the
 * crosshair's default position and base icon size. All of these are assigned elsewhere before use,
 * and the lateinit ones throw if read before assignment. Moves shift the crosshair's origin and
 * push the new position only while the crosshair is attached.
 */
package overlay

import android.content.Context
import android.content.res.Configuration
import android.view.WindowManager
import com.caldazo.walkr.view.FloatingView

object OverlayController {
    lateinit var windowManager: WindowManager
    lateinit var context: Context
    lateinit var floatingSniperView: FloatingView
    lateinit var floatingCtrlView: FloatingView
    var defaultX = 0
    var defaultY = 0
    var iconBaseSize = 0

    /**
     * A detached crosshair keeps its origin, so the step has no effect on it.
     */
    fun moveHorizontally(stepSize: Int) {
        if (isSniperShown()) {
            floatingSniperView.setOrigin(floatingSniperView.originX + stepSize, floatingSniperView.originY)
        }
        if (isSniperShown()) {
            floatingSniperView.updatePosition()
        }
    }

    fun moveVertically(stepSize: Int) {
        if (isSniperShown()) {
            floatingSniperView.setOrigin(floatingSniperView.originX, floatingSniperView.originY + stepSize)
        }
        if (isSniperShown()) {
            floatingSniperView.updatePosition()
        }
    }

    fun isSniperShown(): Boolean {
        return floatingSniperView.parent != null
    }

    /**
     * For example, defaults of x 100 and y 400 give a target of (400, 100) in landscape and (100,
     * 400) otherwise.
     */
    fun reposition() {
        if (isSniperShown()) {
            // the x and y defaults swap places in landscape
            val targetX = if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) defaultY else defaultX
            val targetY = if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) defaultX else defaultY
            floatingSniperView.setOrigin(targetX, targetY)
            floatingSniperView.updatePosition()
        }
    }
}
