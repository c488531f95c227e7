/*
 * Drives the crosshair overlay through the home screen and its control panel, checking both the
 * windows and the stored preferences. Each test starts from AppTest's reset state without overlay
 * permission; homeWithCrosshair grants it, opens home and taps the floating switch. sniper, panel
 * and icon are getters read afresh at each use, so they follow whatever views OverlayController
 * holds at that moment. prefInt returns -1 when nothing is stored.
 */
package com.caldazo.sniper

import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.crosshair.prefs.CrosshairSettings
import com.caldazo.sniper.activity.HomeActivity
import com.caldazo.walkr.theme.ThemeIcon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import overlay.OverlayController

class OverlayTest : AppTest() {
    private val sniper get() = OverlayController.floatingSniperView
    private val panel get() = OverlayController.floatingCtrlView
    private val icon get() = sniper.findViewById<View>(R.id.iv_icon)

    private fun homeWithCrosshair(): HomeActivity {
        grantOverlay()
        val home = home()
        // The switch is tapped after the grant, so it shows the crosshair instead of asking for
        // permission.
        home.findViewById<View>(R.id.ic_floating_switch).performClick()
        idle()
        return home
    }

    private fun panelClick(id: Int) {
        // idle lets posted work finish before the caller reads the results.
        panel.findViewById<View>(id).performClick()
        idle()
    }

    private fun panelText(id: Int) = panel.findViewById<TextView>(id).text.toString()

    @Test
    fun switchAddsAndRemovesTheCrosshairWindow() {
        val home = homeWithCrosshair()
        assertTrue(OverlayController.isSniperShown())
        // With nothing stored, the crosshair starts at twice the base size, 85% opaque and tinted
        // white.
        assertEquals(OverlayController.iconBaseSize * 2, icon.layoutParams.width)
        assertEquals(0.85f, sniper.alpha, 0.001f)
        assertEquals(Color.WHITE, (icon as ThemeIcon).imageTintList!!.defaultColor)
        assertEquals("On", home.findViewById<TextView>(R.id.tv_control_switch).text.toString())

        // A second tap removes the window.
        home.findViewById<View>(R.id.ic_floating_switch).performClick()
        idle()
        assertFalse(OverlayController.isSniperShown())
        assertEquals("Off", home.findViewById<TextView>(R.id.tv_control_switch).text.toString())
    }

    @Test
    fun switchWithoutPermissionAsksForIt() {
        // There is no grantOverlay here, so the tap asks for permission instead of showing the
        // crosshair.
        val home = home()
        home.findViewById<View>(R.id.ic_floating_switch).performClick()
        idle()
        assertFalse(OverlayController.isSniperShown())
        assertEquals(home.getString(R.string.permission_overlay), dialogText(home, R.id.confirm_text))

        // OK opens the system overlay-permission screen for this app's package and closes the
        // dialog.
        click(home, R.id.confirm_ok)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.action)
        assertEquals("package:com.caldazo.crosshair.aim.fps.game", intent.dataString)
        assertNull(dialog(home))

        // Cancel only closes the dialog; the intent from the OK tap was already taken, so null
        // means nothing new was started.
        home.findViewById<View>(R.id.ic_floating_switch).performClick()
        idle()
        click(home, R.id.confirm_cancel)
        assertNull(dialog(home))
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun crosshairTapOpensThePanelOnlyWhileClickable() {
        homeWithCrosshair()
        // Tapping the crosshair attaches the control panel window, which shows the default 200%
        // scale.
        icon.performClick()
        idle()
        assertTrue(panel.parent != null)
        assertEquals("200%", panelText(R.id.tv_scale_value))
        panelClick(R.id.iv_close_control)
        assertNull(panel.parent)

        // Once the crosshair is set not clickable, a tap opens no panel.
        CrosshairSettings.setCrosshairClickable(false)
        icon.performClick()
        assertNull(panel.parent)
    }

    @Test
    fun panelMovesTheCrosshairAndStoresTheIncrements() {
        val home = homeWithCrosshair()
        icon.performClick()
        idle()
        val x = sniper.floatingLayoutParams.x
        val y = sniper.floatingLayoutParams.y
        // Each arrow moves the window 10 px and adds 10 to the stored increment: two lefts and a
        // down give x − 20, y + 10, and stored values of −20 and 10.
        panelClick(R.id.btn_left)
        panelClick(R.id.btn_left)
        panelClick(R.id.btn_down)
        assertEquals(x - 20, sniper.floatingLayoutParams.x)
        assertEquals(y + 10, sniper.floatingLayoutParams.y)
        assertEquals(-20, prefInt("key_increment_x"))
        assertEquals(10, prefInt("key_increment_y"))

        // A new home screen places the crosshair from the stored increments.
        val origin = OverlayController.defaultX
        open<HomeActivity>(Intent(home, HomeActivity::class.java))
        assertEquals(origin - 20, sniper.originX)

        // Reposition puts the origin back on the default point and zeroes both stored increments.
        panelClick(R.id.btn_reposition)
        assertEquals(OverlayController.defaultX, sniper.originX)
        assertEquals(OverlayController.defaultY, sniper.originY)
        assertEquals(0, prefInt("key_increment_x"))
        assertEquals(0, prefInt("key_increment_y"))
    }

    @Test
    fun homeMovePadAsksForThePermissionThenMovesAndStores() {
        val home = home()
        val tap = { id: Int -> home.findViewById<View>(id).performClick(); idle() }
        // Without permission, the pad's arrow shows the tips dialog and stores nothing.
        tap(R.id.btn_right)
        assertEquals(home.getString(R.string.permission_overlay_tips), dialogText(home, R.id.confirm_text))
        assertEquals(-1, prefInt("key_increment_x"))
        click(home, R.id.confirm_cancel)

        grantOverlay()
        // After the grant, the arrows show the crosshair and move it: two rights and an up store
        // 20 and −10.
        tap(R.id.btn_right)
        tap(R.id.btn_right)
        tap(R.id.btn_up)
        assertTrue(OverlayController.isSniperShown())
        val x = sniper.floatingLayoutParams.x
        val y = sniper.floatingLayoutParams.y
        assertEquals(20, prefInt("key_increment_x"))
        assertEquals(-10, prefInt("key_increment_y"))

        // Reposition undoes those steps on the window (x − 20, y + 10), resets the origin and
        // zeroes the increments.
        tap(R.id.btn_reposition)
        assertEquals(x - 20, sniper.floatingLayoutParams.x)
        assertEquals(y + 10, sniper.floatingLayoutParams.y)
        assertEquals(OverlayController.defaultX, sniper.originX)
        assertEquals(0, prefInt("key_increment_x"))
        assertEquals(0, prefInt("key_increment_y"))
    }

    @Test
    fun panelScalesWithinFiftyToThreeHundred() {
        homeWithCrosshair()
        icon.performClick()
        idle()
        // One step adds 10 points: 200% becomes 210%, stored as 210, and the icon width becomes
        // the base × 2.1 truncated to an int.
        panelClick(R.id.btn_scale_up)
        assertEquals("210%", panelText(R.id.tv_scale_value))
        assertEquals(210, prefInt("key_crosshair_scale"))
        assertEquals((OverlayController.iconBaseSize * 2.1f).toInt(), icon.layoutParams.width)

        // 295 + 10 would pass 300, so the first step stops at 300 and the second cannot go higher.
        CrosshairSettings.setCrosshairScale(295)
        panelClick(R.id.btn_scale_up)
        panelClick(R.id.btn_scale_up)
        assertEquals(300, prefInt("key_crosshair_scale"))
        // In the same way, from 55 the first step down stops at the floor of 50, and the label
        // shows it.
        CrosshairSettings.setCrosshairScale(55)
        panelClick(R.id.btn_scale_down)
        panelClick(R.id.btn_scale_down)
        assertEquals(50, prefInt("key_crosshair_scale"))
        assertEquals("50%", panelText(R.id.tv_scale_value))
    }

    @Test
    fun panelFadesWithinThirtyToHundred() {
        homeWithCrosshair()
        icon.performClick()
        idle()
        // Alpha also moves in steps of 10 points: 85 becomes 95, so the view alpha is 0.95.
        panelClick(R.id.btn_alpha_up)
        assertEquals(0.95f, sniper.alpha, 0.001f)
        // 95 + 10 stops at the ceiling of 100.
        panelClick(R.id.btn_alpha_up)
        assertEquals(100, prefInt("key_crosshair_alpha"))
        assertEquals("100%", panelText(R.id.tv_alpha_value))
        // From 35, two steps down stop at the floor of 30, a view alpha of 0.3.
        CrosshairSettings.setCrosshairAlpha(35)
        panelClick(R.id.btn_alpha_down)
        panelClick(R.id.btn_alpha_down)
        assertEquals(30, prefInt("key_crosshair_alpha"))
        assertEquals(0.3f, sniper.alpha, 0.001f)
    }

    @Test
    fun seekBarsPreviewStoreAndCheckThePermission() {
        val home = home()
        val scaleBar = home.findViewById<SeekBar>(R.id.sb_crosshair_style)
        // Setting progress runs the bar's listener at once, so the label, the stored scale and the
        // icon width follow, even with no overlay permission granted.
        scaleBar.progress = 150
        assertEquals("150%", home.findViewById<TextView>(R.id.tv_style).text.toString())
        assertEquals(150, prefInt("key_crosshair_scale"))
        assertEquals((OverlayController.iconBaseSize * 1.5f).toInt(), icon.layoutParams.width)

        val alphaBar = home.findViewById<SeekBar>(R.id.sb_crosshair_color)
        // The second bar sets opacity: progress 40 gives an alpha of 0.4 and stores 40.
        alphaBar.progress = 40
        assertEquals("40%", home.findViewById<TextView>(R.id.tv_color).text.toString())
        assertEquals(0.4f, sniper.alpha, 0.001f)
        assertEquals(40, prefInt("key_crosshair_alpha"))

        // Letting go without the permission asks for it.
        shadowOf(alphaBar).onSeekBarChangeListener.onStopTrackingTouch(alphaBar)
        idle()
        assertEquals(home.getString(R.string.permission_overlay_tips), dialogText(home, R.id.confirm_text))
    }
}
