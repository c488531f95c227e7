/*
 * Robolectric tests drive the crosshair style and colour pickers from the home screen and check
 * that one tap reaches the stored preference, the floating overlay icon and the home screen
 * preview together. Each test builds a home activity through AppTest helpers, opens a picker with
 * clickOpens, scrolls a grid cell into view with item, clicks it and runs idle so posted work
 * settles before any assertion. Tests that expect a tap to apply call grantOverlay first; without
 * it the tap shows the permission tips dialog and nothing is stored. Locked styles go through the
 * ad dialog and stay locked until a timestamp for their key is saved.
 */
package com.caldazo.sniper

import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdDialogFragment
import app.crosshair.prefs.CrosshairSettings
import com.caldazo.sniper.activity.ColorActivity
import com.caldazo.sniper.activity.HomeActivity
import com.caldazo.sniper.activity.StyleActivity
import com.caldazo.walkr.theme.ThemeIcon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import overlay.OverlayController
import overlay.ThemeStyles
import prefs.PrefsHolder
import theming.AppContext
import java.util.concurrent.TimeUnit

class PickerTest : AppTest() {
    /**
     * Scrolls first because RecyclerView binds holders only for laid-out positions. Without the
     * scroll and the idle pass, findViewHolderForAdapterPosition returns null for off-screen cells
     * such as 30 or 31, and the !! throws.
     */
    private fun item(recycler: RecyclerView, position: Int): View {
        recycler.scrollToPosition(position)
        idle()
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads the solid fill of a cell's GradientDrawable background. It fails with a cast or null
     * error if the background is another drawable type or has no colour state list.
     */
    private fun fill(view: View) = (view.background as GradientDrawable).color!!.defaultColor

    /**
     * Uses the Robolectric shadow to get the resource id the icon's drawable was built from, so it
     * can be compared with a style's resId.
     */
    private fun iconRes(icon: View) = shadowOf((icon as ThemeIcon).drawable).createdFromResId

    private fun styles(home: HomeActivity): StyleActivity = clickOpens(home, home.findViewById(R.id.btn_crosshair_style))

    /**
     * Sends one vertical gesture at x 100 through the decor view: down at y 100, a move to
     * halfway, a move to the full distance, then up. For example, distance 60 gives y 100, 130,
     * 160 and 160. All events share one timestamp. The main looper then runs 500 ms so any
     * ease-back or close animation can finish.
     */
    private fun drag(screen: StyleActivity, distance: Float) {
        val time = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 100f + distance / 2,
                MotionEvent.ACTION_MOVE to 100f + distance, MotionEvent.ACTION_UP to 100f + distance)) {
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100f, y, 0))
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }

    @Test
    fun dragDownClosesTheScreenAndAShortDragEasesBack() {
        val screen = styles(home())
        // Lets the opening animation finish, so the later translation readings start from the
        // content's resting position.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val content = screen.contentView.value
        // A 60 px drag is short. The content must ease back to 0, and the screen must stay open.
        drag(screen, 60f)
        assertEquals(0f, content.translationY, 0.01f)
        assertFalse(screen.isFinishing)
        // A drag that starts inside the list and carries on past its top leaves the content offset
        // by 40. Only the part after the list reached its top moves the screen.
        dragOnPastTheTop(screen.getRootLayout().getChildAt(0) as ViewGroup, screen.getRecyclerView())
        assertEquals(40f, content.translationY, 0.01f)
        // A 200 px drag is long enough to finish the screen.
        drag(screen, 200f)
        assertTrue(screen.isFinishing)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun gridLaysFiveSpacedCellsARowOnAWideScreen() {
        val recycler = styles(home()).getRecyclerView()
        val layoutManager = recycler.layoutManager as GridLayoutManager
        // On a 411 dp wide xxhdpi screen, the grid uses five spans.
        assertEquals(5, layoutManager.spanCount)
        // Cells 0 to 5 cover the full first row and the first cell of the second row.
        val cells = (0..5).map { item(recycler, it) }
        assertEquals(cells[0].top, cells[4].top)
        // The fifth cell ends at the inner right edge, within 1 px. Spacing between cells does not
        // push it into the padding.
        assertEquals((recycler.width - recycler.paddingRight).toFloat(), cells[4].right.toFloat(), 1f)
        assertEquals(cells[0].left, cells[5].left)
        // Only rows after the first get a top decoration. The gap is 48 px, which is 16 dp at
        // xxhdpi's density of 3.
        assertEquals(0, layoutManager.getTopDecorationHeight(cells[0]))
        assertEquals(48, layoutManager.getTopDecorationHeight(cells[5]))
    }

    @Test
    fun freeStyleTapAppliesTheStyle() {
        grantOverlay()
        val home = home()
        val screen = styles(home)
        val recycler = screen.getRecyclerView()
        // The style adapter holds 43 entries, one per ThemeStyles style.
        assertEquals(43, recycler.adapter!!.itemCount)
        val style = ThemeStyles.styles[3]
        val cell = item(recycler, 3)
        // The style_check badge is hidden on a free style. On a locked style it is visible, as
        // shown below for index 30.
        assertEquals(View.GONE, cell.findViewById<View>(R.id.style_check).visibility)
        cell.performClick()
        idle()
        // One tap stores the style key, sets the overlay icon and updates the home screen's style
        // icon.
        assertEquals(style.key, PrefsHolder.sp.getString("key_crosshair_style", null))
        assertEquals(style.resId, iconRes(OverlayController.floatingSniperView.findViewById(R.id.iv_icon)))
        assertEquals(style.resId, iconRes(home.findViewById(R.id.ic_style)))
        // The selected cell gets the accent fill, and every other cell keeps the neutral fill.
        assertEquals(AppContext.accentColor, fill(cell.findViewById(R.id.s_style_item)))
        assertEquals(AppContext.neutralColor, fill(item(recycler, 0).findViewById(R.id.s_style_item)))
    }

    @Test
    fun styleTapWithoutPermissionAsksAndStoresNothing() {
        val screen = styles(home())
        // Overlay permission is not granted here, so the tap must stop at the permission prompt.
        item(screen.getRecyclerView(), 3).performClick()
        idle()
        assertEquals(screen.getString(R.string.permission_overlay_tips), dialogText(screen, R.id.confirm_text))
        // The key stays absent, so nothing was applied before the prompt.
        assertNull(PrefsHolder.sp.getString("key_crosshair_style", null))
    }

    @Test
    fun lockedStyleOffersAnAdAndStaysLocked() {
        grantOverlay()
        val screen = styles(home())
        val locked = ThemeStyles.styles[30]
        assertTrue(locked.isLock)
        val cell = item(screen.getRecyclerView(), 30)
        assertEquals(View.VISIBLE, cell.findViewById<View>(R.id.style_check).visibility)
        cell.performClick()
        idle()
        // A tap on a locked style opens the ad offer instead of applying the style.
        assertTrue(dialog(screen) is AdDialogFragment)
        assertEquals(screen.getString(R.string.dialog_ad_lock_content), dialogText(screen, R.id.ad_message))

        // Watch closes the offer and loads behind the loading dialog; no ad comes, and the loading
        // dialog closes again.
        dialog(screen)!!.requireView().findViewById<View>(R.id.ad_watch).performClick()
        // Runs the queued fragment transactions so the loading dialog is attached before its text
        // is read.
        screen.supportFragmentManager.executePendingTransactions()
        assertEquals(screen.getString(R.string.loading_ad_dialog_content), dialogText(screen, R.id.dialog_loading_message))
        idle()
        assertNull(dialog(screen))
        // With no reward, the badge stays, no unlock time is recorded and the stored style is
        // still the default.
        assertEquals(View.VISIBLE, cell.findViewById<View>(R.id.style_check).visibility)
        assertFalse(CrosshairSettings.isKeyWithinDay(locked.key))
        assertEquals("style_1_1", CrosshairSettings.getCrosshairStyle())

        // Closing the offer dismisses it without any other dialog.
        cell.performClick()
        idle()
        click(screen, R.id.ad_close)
        assertNull(dialog(screen))

        cell.performClick()
        idle()
        // Choosing never replaces the offer with a confirm dialog.
        click(screen, R.id.ad_never)
        assertEquals(screen.getString(R.string.dialog_ad_never_content), dialogText(screen, R.id.confirm_text))
    }

    @Test
    fun unlockedStyleIsAppliedForADay() {
        grantOverlay()
        val screen = styles(home())
        val locked = ThemeStyles.styles[31]
        val cell = item(screen.getRecyclerView(), 31)
        cell.performClick()
        idle()
        // The unlock a reward would hand in.
        (dialog(screen) as AdDialogFragment).listener.saveTimestamp(locked.key)
        idle()
        // Once the timestamp is saved, the key counts as unlocked for a day. The badge hides and
        // the style is applied. Only that key is unlocked, not its neighbour at index 32.
        assertTrue(CrosshairSettings.isKeyWithinDay(locked.key))
        assertEquals(View.GONE, cell.findViewById<View>(R.id.style_check).visibility)
        assertEquals(locked.key, CrosshairSettings.getCrosshairStyle())
        assertFalse(CrosshairSettings.isKeyWithinDay(ThemeStyles.styles[32].key))
    }

    @Test
    fun expiredLockedStyleFallsBackAtHomeStart() {
        grantOverlay()
        // Stores a locked style that was never unlocked. Starting home must replace it with the
        // first style.
        CrosshairSettings.setCrosshairStyle(ThemeStyles.styles[35].key)
        home()
        assertEquals(ThemeStyles.styles[0].key, CrosshairSettings.getCrosshairStyle())
    }

    @Test
    fun colourTapAppliesTheColour() {
        grantOverlay()
        val home = home()
        // The colour picker opens from the btn_style button.
        val screen: ColorActivity = clickOpens(home, home.findViewById(R.id.btn_style))
        val recycler = screen.getRecyclerView()
        assertEquals(40, recycler.adapter!!.itemCount)
        val colour = ThemeStyles.colors[5]
        val cell = item(recycler, 5)
        // Each colour cell's color_check swatch is filled with its own colour.
        assertEquals(colour, fill(cell.findViewById(R.id.color_check)))
        cell.performClick()
        idle()
        // One tap stores the colour, tints the overlay icon and fills the home preview background.
        assertEquals(colour, prefInt("key_crosshair_color"))
        val icon = OverlayController.floatingSniperView.findViewById<ThemeIcon>(R.id.iv_icon)
        assertEquals(colour, icon.imageTintList!!.defaultColor)
        assertEquals(colour, fill(home.findViewById(R.id.crosshair_color_bg)))
        // As in the style grid, the selected cell gets the accent fill and the others stay
        // neutral.
        assertEquals(AppContext.accentColor, fill(cell.findViewById(R.id.color_item)))
        assertEquals(AppContext.neutralColor, fill(item(recycler, 0).findViewById(R.id.color_item)))
    }

    @Test
    fun colourTapWithoutPermissionAsksAndStoresNothing() {
        val home = home()
        val screen: ColorActivity = clickOpens(home, home.findViewById(R.id.btn_style))
        item(screen.getRecyclerView(), 5).performClick()
        idle()
        assertEquals(screen.getString(R.string.permission_overlay_tips), dialogText(screen, R.id.confirm_text))
        // prefInt still reads -1, because the prompt blocked the write.
        assertEquals(-1, prefInt("key_crosshair_color"))
    }
}
