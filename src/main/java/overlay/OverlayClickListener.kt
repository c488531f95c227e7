/*
 * Routes clicks from the crosshair screens by the action number given at construction. It opens
 * and closes the floating control panel, moves or recenters the crosshair, opens the growth app
 * page, and toggles the crosshair overlay. Showing the panel wires its buttons to new instances of
 * this class and of OverlayAdjustListener, so later clicks come back to one or the other. Each
 * move goes through OverlayController and is mirrored in the offsets stored in CrosshairSettings,
 * and showing or hiding the crosshair updates CrosshairSettings.overlayShown. The toggle first
 * asks for the system overlay permission when it is missing.
 */
package overlay

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.caldazo.sniper.R
import com.caldazo.walkr.dialog.ConfirmDialog
import com.caldazo.walkr.growth.GrowthAppActivity
import com.caldazo.walkr.theme.ThemeIcon
import app.crosshair.prefs.CrosshairSettings
import prefs.PrefsHolder
import app.util.OverlayPermissionCallback

/**
 * Action 0: shows the control panel
 * Action 1: hides the control panel
 * Action 2: moves or resets the crosshair
 * Action 3: opens the growth app page
 * Action 4: moves or resets the crosshair once checkOverlayPermission passes
 * Other: toggles the crosshair overlay
 */

class OverlayClickListener(private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> { // show control panel
                // Clicks do nothing while the crosshair is set as not clickable.
                if (!CrosshairSettings.isCrosshairClickable) return
                // A null parent means the panel is not attached to the window. Wiring and showing
                // therefore happen once per opening, and a click while the panel is open does
                // nothing.
                if (OverlayController.floatingCtrlView.parent == null) {
                    // One listener serves all five movement buttons and tells them apart by the
                    // clicked view's id.
                    val movementCallback = OverlayClickListener(2)
                    OverlayController.floatingCtrlView.contentView!!.apply {
                        findViewById<View>(R.id.btn_left).setOnClickListener(movementCallback)
                        findViewById<View>(R.id.btn_right).setOnClickListener(movementCallback)
                        findViewById<View>(R.id.btn_up).setOnClickListener(movementCallback)
                        findViewById<View>(R.id.btn_down).setOnClickListener(movementCallback)
                        findViewById<View>(R.id.btn_reposition).setOnClickListener(movementCallback)
                        // The labels are seeded from the stored values each time the panel opens.
                        // The adjust listeners receive this content view as rootView, so they
                        // update these same labels.
                        findViewById<TextView>(R.id.tv_scale_value).text = "${CrosshairSettings.crosshairScale}%"
                        findViewById<TextView>(R.id.tv_alpha_value).text = "${CrosshairSettings.crosshairAlpha}%"
                        findViewById<View>(R.id.btn_scale_up).setOnClickListener(OverlayAdjustListener(this, 0))
                        findViewById<View>(R.id.btn_scale_down).setOnClickListener(OverlayAdjustListener(this, 1))
                        findViewById<View>(R.id.btn_alpha_up).setOnClickListener(OverlayAdjustListener(this, 2))
                        findViewById<View>(R.id.btn_alpha_down).setOnClickListener(OverlayAdjustListener(this, 3))
                    }
                    OverlayController.floatingCtrlView.show()
                }
            }
            1 -> { // hide control panel
                // Removal runs only while the panel is attached, and any throwable from the window
                // manager is caught and ignored.
                if (OverlayController.floatingCtrlView.parent != null) {
                    val ctrlView = OverlayController.floatingCtrlView
                    try {
                        ctrlView.windowManager.removeView(ctrlView)
                    } catch (_: Throwable) {
                    }
                }
            }
            2 -> { // clicked move buttons
                // The step comes from the key_increment_unit preference and is 10 when unset. For
                // example, a step of 10 on btn_left shifts the origin by -10 and lowers incrementX
                // by 10.
                val stepSize = PrefsHolder.sp.getInt("key_increment_unit", 10)
                when (v.id) {
                    R.id.btn_left -> {
                        OverlayController.moveHorizontally(-stepSize)
                        CrosshairSettings.incrementX -= stepSize
                    }
                    R.id.btn_right -> {
                        OverlayController.moveHorizontally(stepSize)
                        CrosshairSettings.incrementX += stepSize
                    }
                    R.id.btn_up -> {
                        OverlayController.moveVertically(-stepSize)
                        CrosshairSettings.incrementY -= stepSize
                    }
                    R.id.btn_down -> {
                        OverlayController.moveVertically(stepSize)
                        CrosshairSettings.incrementY += stepSize
                    }
                    // Recentering returns the crosshair to the controller's defaults, so the
                    // stored offsets go back to zero to match.
                    R.id.btn_reposition -> {
                        OverlayController.reposition()
                        CrosshairSettings.incrementX = 0
                        CrosshairSettings.incrementY = 0
                    }
                }
            }
            3 -> { // open growth app page
                v.context.startActivity(Intent(v.context, GrowthAppActivity::class.java))
            }
            4 -> { // clicked move buttons, only after the permission check
                // Same movement handling as action 2, but only when
                // CrosshairSettings.checkOverlayPermission passes for this context; otherwise the
                // click is ignored.
                if (CrosshairSettings.checkOverlayPermission(v.context)) {
                    val stepSize = PrefsHolder.sp.getInt("key_increment_unit", 10)
                    when (v.id) {
                        R.id.btn_left -> {
                            OverlayController.moveHorizontally(-stepSize)
                            CrosshairSettings.incrementX -= stepSize
                        }
                        R.id.btn_right -> {
                            OverlayController.moveHorizontally(stepSize)
                            CrosshairSettings.incrementX += stepSize
                        }
                        R.id.btn_up -> {
                            OverlayController.moveVertically(-stepSize)
                            CrosshairSettings.incrementY -= stepSize
                        }
                        R.id.btn_down -> {
                            OverlayController.moveVertically(stepSize)
                            CrosshairSettings.incrementY += stepSize
                        }
                        R.id.btn_reposition -> {
                            OverlayController.reposition()
                            CrosshairSettings.incrementX = 0
                            CrosshairSettings.incrementY = 0
                        }
                    }
                }
            }
            else -> { // toggle crosshair overlay
                // Without the system permission to draw over other apps, a confirm dialog is shown
                // instead of toggling. The cast below requires the clicked view to sit in a
                // FragmentActivity.
                if (!Settings.canDrawOverlays(v.context)) {
                    val text = v.context.getString(R.string.permission_overlay)
                    val dialog = ConfirmDialog(text, 5)
                    dialog.callback = OverlayPermissionCallback(v.context, 4, dialog)
                    dialog.show(v.context as FragmentActivity)
                } else {
                    // The current state comes from whether the crosshair view is attached, so each
                    // click flips it.
                    if (OverlayController.isSniperShown()) {
                        // hide sniper
                        if (OverlayController.isSniperShown()) {
                            val sniperView = OverlayController.floatingSniperView
                            try {
                                sniperView.windowManager.removeView(sniperView)
                            } catch (_: Throwable) {
                            }
                        }
                        // Set even if the removal above threw, because that error is caught and
                        // ignored.
                        CrosshairSettings.overlayShown.value = false
                    } else {
                        // show sniper
                        if (!OverlayController.isSniperShown()) {
                            // The tint is applied after show, on the view's iv_icon.
                            OverlayController.floatingSniperView.show()
                            // tint with the crosshair color
                            OverlayController.floatingSniperView
                                .findViewById<ThemeIcon>(R.id.iv_icon)
                                .setFixedColor(CrosshairSettings.crosshairColor)
                        }
                        // The shown state is stored only after the view has been attached and
                        // tinted.
                        CrosshairSettings.overlayShown.value = true
                    }
                }
            }
        }
    }
}
