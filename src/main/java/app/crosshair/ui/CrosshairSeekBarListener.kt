/*
 * Drives the crosshair overlay from a seekbar, where mode 0 means alpha and any other value means
 * scale. When a touch starts, the floating view is attached and tinted if it is detached, so the
 * preview is visible while sliding. Each progress change applies the value to the view, updates
 * the percent label and persists it. When the touch ends, CrosshairSettings.checkOverlayPermission
 * runs, which either asks for permission or marks the overlay as shown.
 */
package app.crosshair.ui

import android.view.View
import android.widget.SeekBar
import com.caldazo.sniper.R
import com.caldazo.sniper.activity.HomeActivity
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeTextView
import overlay.OverlayController
import app.crosshair.prefs.CrosshairSettings

/**
 * SeekBar listener for crosshair alpha (mode 0) and scale (any other mode).
 *
 * Both seekbars update the overlay as a live preview, persist the value and
 * show the overlay (after the permission check) when sliding stops.
 */
class CrosshairSeekBarListener(
    private val percentText: ThemeTextView,
    private val activity: HomeActivity,
    private val mode: Int
) : SeekBar.OnSeekBarChangeListener {

    /**
     * fromUser is not checked, so programmatic setProgress calls also run this, and setting the
     * bar's initial value writes it back to preferences.
     */
    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        when (mode) {
            0 -> {
                // Alpha: live preview + persist
                val alpha = progress / 100f
                OverlayController.floatingSniperView.alpha = alpha
                percentText.text = "$progress%"                    // Display e.g. "85%"
                CrosshairSettings.setCrosshairAlpha(progress)
            }
            else -> {
                // Scale: live preview by resizing target icon
                val scale = progress / 100f
                val image = OverlayController.floatingSniperView.findViewById<View>(R.id.iv_icon)
                (image.layoutParams).run {
                    // Each side is the base size times the percentage: a base of 40 px at progress
                    // 150 gives 60 px, and toInt drops any fraction.
                    width = (OverlayController.iconBaseSize * scale).toInt()
                    height = (OverlayController.iconBaseSize * scale).toInt()
                    // Reassigning layoutParams makes the view request a new layout. Changing width
                    // and height alone would not resize the icon on screen.
                    image.layoutParams = this
                }
                percentText.text = "$progress%"
                CrosshairSettings.setCrosshairScale(progress)
            }
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar) {
        when (mode) {
            0 -> {
                // Both modes attach the view the same way here, so the live preview has a target
                // before the first progress change.
                if (OverlayController.floatingSniperView.parent == null) {
                    OverlayController.floatingSniperView.show()
                    OverlayController.floatingSniperView.findViewById<ThemeIcon>(R.id.iv_icon)
                        .setFixedColor(CrosshairSettings.getCrosshairColor())
                }
            }
            else -> {
                if (OverlayController.floatingSniperView.parent == null) {
                    OverlayController.floatingSniperView.show()
                    OverlayController.floatingSniperView.findViewById<ThemeIcon>(R.id.iv_icon)
                        .setFixedColor(CrosshairSettings.getCrosshairColor())
                }
            }
        }
    }

    override fun onStopTrackingTouch(bar: SeekBar) {
        when (mode) {
            0 -> {
                // If permission is missing, this opens the dialog each time sliding stops, after
                // the value has already been persisted.
                CrosshairSettings.checkOverlayPermission(activity)
            }
            else -> {
                CrosshairSettings.checkOverlayPermission(activity)
            }
        }
    }
}
