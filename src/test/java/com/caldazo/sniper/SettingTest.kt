/*
 * Robolectric tests drive the settings screen opened from home. They check which rows exist with
 * and without overlay permission, the update, clickable switch, dark mode, favourite, about and
 * companion rows, and the language sheet. row scrolls the WRecyclerView so a holder is bound
 * before it is read. sheet looks for a SheetLanguage attached directly to the window's decor view
 * and returns null once the sheet is dismissed. Accepting a language stores it, updates the app
 * locale and restarts the task through AdActivity. Cancel, a scrim tap and back must leave the
 * stored value at its default.
 */
package com.caldazo.sniper

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.crosshair.prefs.CrosshairSettings
import app.settings.AppPrefs
import app.settings.DarkModeAction
import app.settings.DarkModeItemPresenter
import app.settings.SettingItemBean
import com.caldazo.ads.AdActivity
import com.caldazo.sniper.activity.HomeActivity
import com.caldazo.sniper.activity.SettingActivity
import com.caldazo.walkr.growth.GrowthAppActivity
import com.caldazo.walkr.sheet.SheetLanguage
import com.caldazo.walkr.theme.ThemeSwitch
import com.caldazo.walkr.view.RadioView
import com.caldazo.walkr.view.WRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import overlay.OverlayController
import prefs.PrefsHolder

class SettingTest : AppTest() {
    /**
     * Each call without an argument builds a new home activity before opening settings.
     */
    private fun settings(home: HomeActivity = home()): SettingActivity =
        clickOpens(home, home.findViewById(R.id.btn_crosshair_color))

    /**
     * Scrolls and idles first, because holders exist only for laid-out positions and the !! would
     * throw otherwise.
     */
    private fun row(screen: SettingActivity, position: Int): View {
        val recycler: WRecyclerView = screen.getRecyclerView()
        recycler.scrollToPosition(position)
        idle()
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun title(row: View) = row.findViewById<TextView>(R.id.aitem_title).text.toString()

    /**
     * Checks only direct decor children, because the sheet is attached there rather than inside
     * the content view.
     */
    private fun sheet(screen: SettingActivity): SheetLanguage? {
        val decor = screen.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<SheetLanguage>().firstOrNull()
    }

    /**
     * Without overlay permission, row 1 is the language row. Tests that use this helper do not
     * grant it.
     */
    private fun openSheet(screen: SettingActivity): SheetLanguage {
        row(screen, 1).performClick()
        idle()
        return sheet(screen)!!
    }

    /**
     * The sheet caches its item views by language code.
     */
    private fun languageItem(sheet: SheetLanguage, code: String) = sheet.cache[code]!!

    @Test
    fun rowsFollowTheOverlayPermission() {
        val withoutPermission = settings()
        // Without permission the list has 5 rows and starts with the clickable row. With
        // permission it has 6 rows, and check update comes first.
        assertEquals(5, withoutPermission.getRecyclerView().adapter!!.itemCount)
        assertEquals(withoutPermission.getString(R.string.settings_clickable), title(row(withoutPermission, 0)))
        grantOverlay()
        // A new screen is opened after granting, so its list is built with the permission in
        // place.
        val screen = open<SettingActivity>(Intent(withoutPermission, SettingActivity::class.java))
        assertEquals(6, screen.getRecyclerView().adapter!!.itemCount)
        assertEquals(screen.getString(R.string.setting_check_update_title), title(row(screen, 0)))
    }

    @Test
    fun checkUpdateAsksThenOpensTheStorePage() {
        grantOverlay()
        val screen = settings()
        row(screen, 0).performClick()
        idle()
        assertEquals(screen.getString(R.string.click_to_upgrade), dialogText(screen, R.id.confirm_text))
        // Confirming starts a view intent for the store page and closes the dialog.
        click(screen, R.id.confirm_ok)
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("market://details?id=com.example.crosshair.aim.fps.game.pro"), intent.data)
        assertNull(dialog(screen))
    }

    @Test
    fun clickableSwitchStoresAndAppliesTheChoice() {
        grantOverlay()
        val home = home()
        // Turns the floating crosshair on from home first, so the overlay views exist when the
        // switch changes.
        home.findViewById<View>(R.id.ic_floating_switch).performClick()
        val screen = settings(home)
        val switch = row(screen, 1).findViewById<ThemeSwitch>(R.id.aitem_switch)
        assertTrue(switch.isChecked)
        switch.performClick()
        idle()
        // Turning the switch off stores the choice, marks the overlay window not touchable, and
        // stops an icon tap from attaching the control view.
        assertFalse(CrosshairSettings.isCrosshairClickable())
        assertTrue(OverlayController.floatingSniperView.floatingLayoutParams.flags and
            android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0)
        OverlayController.floatingSniperView.findViewById<View>(R.id.iv_icon).performClick()
        assertNull(OverlayController.floatingCtrlView.parent)

        switch.performClick()
        idle()
        // Turning it back on restores both the stored value and the icon tap that shows the
        // control view.
        assertTrue(CrosshairSettings.isCrosshairClickable())
        OverlayController.floatingSniperView.findViewById<View>(R.id.iv_icon).performClick()
        assertTrue(OverlayController.floatingCtrlView.parent != null)
    }

    @Test
    fun darkModeDialogMarksTheStoredModeAndStoresTheChosenOne() {
        val screen = settings()
        val presenter = DarkModeItemPresenter().apply { bean = SettingItemBean() }
        val dialog = FrameLayout(screen)
        // The dialog is built by hand: three RadioViews with the ids DarkModeAction looks up, plus
        // a plain view with the setting_dark_auto2 id.
        val radios = listOf(R.id.setting_dark_auto, R.id.setting_dark_light, R.id.setting_dark_dark)
            .map { id -> RadioView(screen, null).also { it.id = id; dialog.addView(it) } }
        dialog.addView(View(screen).apply { id = R.id.setting_dark_auto2 })
        // Runs the action again on the same dialog, then returns the single checked radio. single
        // throws if none or more than one are checked.
        fun marked(): Int {
            DarkModeAction(presenter, 1).invoke(dialog)
            return radios.single { it.checked }.id
        }
        // Before any click, light is the marked mode.
        assertEquals(R.id.setting_dark_light, marked())
        // Each click stores that mode, and the next run of the action marks it.
        for (id in listOf(R.id.setting_dark_auto, R.id.setting_dark_dark, R.id.setting_dark_light)) {
            dialog.findViewById<View>(id).performClick()
            assertEquals(id, marked())
        }
    }

    @Test
    fun languageSheetAcceptAppliesAndRestarts() {
        val screen = settings()
        val sheet = openSheet(screen)
        // The sheet holds 12 languages. The second column has 4, starting with English.
        assertEquals(12, sheet.cache.size)
        assertEquals(4, sheet.findViewById<ViewGroup>(R.id.col2).childCount)
        assertEquals("English", sheet.findViewById<ViewGroup>(R.id.col2).getChildAt(0).findViewById<TextView>(R.id.lan_text).text)
        val french = languageItem(sheet, "fr")
        french.performClick()
        // A click only selects the language in the sheet. It is stored only on accept.
        assertEquals("fr", sheet.language)

        sheet.findViewById<View>(R.id.accept_tv).performClick()
        idle()
        assertEquals("fr", AppPrefs.getLanguage())
        assertEquals("fr", screen.application.resources.configuration.locales[0].language)
        val restart = shadowOf(screen).nextStartedActivity
        // The restart goes through AdActivity and clears the task. The sheet is gone afterwards.
        assertEquals("com.caldazo.ads.AdActivity", restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(sheet(screen))
    }

    @Test
    fun storedLanguageHoldsAtEveryStart() {
        // The language is stored before the app's onCreate runs again, so start-up applies it to
        // every later screen.
        PrefsHolder.sp.edit().putString("KEY_PREFERENCE_LANGUAGE", "ja").commit()
        SniperApp.instance.onCreate()
        val home = home()
        assertEquals("ja", home.resources.configuration.locales[0].language)
        val screen = settings(home)
        assertEquals("ja", screen.resources.configuration.locales[0].language)

        val sheet = openSheet(screen)
        languageItem(sheet, "es").performClick()
        sheet.findViewById<View>(R.id.accept_tv).performClick()
        idle()
        val restart = shadowOf(screen).nextStartedActivity
        // Clears the task before replaying the restart intent. The entry screen then starts home,
        // which must show the new language.
        clearTask()
        val entry = open<AdActivity>(restart)
        val again = open<HomeActivity>(shadowOf(entry).nextStartedActivity)
        assertEquals("es", again.resources.configuration.locales[0].language)
    }

    @Test
    fun languageSheetCancelScrimAndBackChangeNothing() {
        val screen = settings()
        // The sheet is closed three ways in turn: cancel, a tap on the sheet's own view, and back.
        var sheet = openSheet(screen)
        languageItem(sheet, "ja").performClick()
        sheet.findViewById<View>(R.id.cancel_tv).performClick()
        idle()
        assertNull(sheet(screen))

        sheet = openSheet(screen)
        sheet.performClick()
        idle()
        assertNull(sheet(screen))

        openSheet(screen)
        screen.onBackPressedDispatcher.onBackPressed()
        idle()
        assertNull(sheet(screen))
        // The default value stays stored, and no restart is started.
        assertEquals("system_language", AppPrefs.getLanguage())
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun favouriteShowsItsOptions() {
        val screen = settings()
        row(screen, 2).performClick()
        idle()
        assertEquals(screen.getString(R.string.setting_favorite_rate), dialogText(screen, R.id.dialog_option_default))
        // Picking the begin option closes the favourite dialog.
        click(screen, R.id.dialog_option_begin)
        assertNull(dialog(screen))
    }

    @Test
    fun aboutShowsTheVersion() {
        val screen = settings()
        val about = row(screen, 3)
        assertEquals(screen.getString(R.string.setting_about_title), title(about))
        // The about row shows the version text in its content field.
        assertEquals("Version 1.0", about.findViewById<TextView>(R.id.aitem_content).text.toString())
    }

    @Test
    fun companionCardOpensTheAppsAndTheWebPage() {
        val screen = settings()
        val card = row(screen, 4)
        // The companion card's two buttons open the companion apps list and a web page.
        card.findViewById<View>(R.id.keep_switch_off).performClick()
        assertEquals(GrowthAppActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        card.findViewById<View>(R.id.keep_switch_on).performClick()
        assertEquals("https://site.example/app", shadowOf(screen).nextStartedActivity.dataString)
    }
}
