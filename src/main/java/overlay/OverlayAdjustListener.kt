/*
 * Handles the four buttons of the crosshair control panel that change the crosshair's size and
 * opacity in steps of 10 percent. Each click reads the current value from CrosshairSettings and
 * clamps the new value. It then applies the value to the floating crosshair view held by
 * OverlayController, stores it back, and refreshes the matching percent label in the panel.
 */
package overlay

import android.view.View
import android.widget.TextView
import com.caldazo.sniper.R
import app.crosshair.prefs.CrosshairSettings
import kotlin.math.max
import kotlin.math.min

/**
 * rootView is the panel content that holds the percent labels. Mode 0 scales up, 1 scales down, 2
 * raises opacity, and any other value lowers it.
 */
class OverlayAdjustListener(private val rootView: View, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> { // scale up
                if (CrosshairSettings.crosshairScale < 300) {
                    // Clamped to 300, so a stored 295 becomes 300. At 300 the guard above skips
                    // the click, so nothing is resized or relabelled.
                    val scale = min(CrosshairSettings.crosshairScale + 10, 300)
                    val scaleFactor = scale.toFloat() / 100
                    val contentView = OverlayController.floatingSniperView.findViewById<View>(R.id.iv_icon)
                    val params = contentView.layoutParams
                    // Width is the base size times the factor, e.g. a base of 120 at 150% gives
                    // 180. Height copies the width, so the icon stays square.
                    params.width = (OverlayController.iconBaseSize * scaleFactor).toInt()
                    params.height = params.width
                    contentView.layoutParams = params
                    CrosshairSettings.crosshairScale = scale
                    rootView.findViewById<TextView>(R.id.tv_scale_value).text = "$scale%"
                }
            }
            1 -> { // scale down
                if (CrosshairSettings.crosshairScale > 50) {
                    val scale = max(CrosshairSettings.crosshairScale - 10, 50)
                    val scaleFactor = scale.toFloat() / 100
                    val contentView = OverlayController.floatingSniperView.findViewById<View>(R.id.iv_icon)
                    val params = contentView.layoutParams
                    params.width = (OverlayController.iconBaseSize * scaleFactor).toInt()
                    params.height = params.width
                    contentView.layoutParams = params
                    CrosshairSettings.crosshairScale = scale
                    rootView.findViewById<TextView>(R.id.tv_scale_value).text = "$scale%"
                }
            }
            2 -> { // alpha up
                if (CrosshairSettings.crosshairAlpha < 100) {
                    val alpha = min(CrosshairSettings.crosshairAlpha + 10, 100)
                    // Opacity is set on the whole crosshair view as a fraction between 0.3 and
                    // 1.0, e.g. 70 gives 0.7.
                    OverlayController.floatingSniperView.alpha = alpha.toFloat() / 100
                    CrosshairSettings.crosshairAlpha = alpha
                    rootView.findViewById<TextView>(R.id.tv_alpha_value).text = "$alpha%"
                }
            }
            else -> { // alpha down
                if (CrosshairSettings.crosshairAlpha > 30) {
                    val alpha = max(CrosshairSettings.crosshairAlpha - 10, 30)
                    OverlayController.floatingSniperView.alpha = alpha.toFloat() / 100
                    CrosshairSettings.crosshairAlpha = alpha
                    rootView.findViewById<TextView>(R.id.tv_alpha_value).text = "$alpha%"
                }
            }
        }
    }
}
