/*
 * Before each test, static ad, tracker and overlay state is reset, because it outlives a single
 * test in the same JVM, and overlay permission is withdrawn. Screens open through Robolectric
 * controllers kept in opened for clearTask. idle runs the main looper after each step, so posted
 * work settles before the asserts. The dialog helpers act on the last added DialogFragment.
 */
package com.caldazo.sniper

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import ads.ActivityTracker
import com.caldazo.ads.AdActivity
import com.caldazo.ads.AdManager
import com.caldazo.sniper.activity.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings
import overlay.OverlayController
import prefs.PrefsHolder

/** Starts each test from a fresh app, as a new process would, and opens screens as the app does. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @Before
    fun freshProcess() {
        ActivityTracker.registered = false
        ActivityTracker.activities.clear()
        AdManager.initStarted.set(false)
        AdManager.sdkInitialized.set(false)
        AdManager.pendingInterstitialShow = false
        AdManager.interstitialAd = null
        AdManager.lastShowTime = 0
        OverlayController.defaultX = 0
        // Tests start without overlay permission; grantOverlay turns it on.
        ShadowSettings.setCanDrawOverlays(false)
    }

    private val opened = ArrayList<ActivityController<*>>()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The launcher, followed to the home screen. */
    fun home(): HomeActivity {
        // The launcher is created, started and resumed, and the screen it started is then opened
        // from its recorded intent.
        val entry = Robolectric.buildActivity(AdActivity::class.java).setup().also { opened += it }.get()
        idle()
        // nextStartedActivity takes the intent off Robolectric's record; if nothing was started,
        // the call to open fails on null.
        return open(shadowOf(entry).nextStartedActivity)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T {
        // The intent must name a component, and that class is built with the intent so its extras
        // reach the screen.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().also { opened += it }.get()
        idle()
        return activity
    }

    /** Ends every screen opened so far, as a restart's CLEAR_TASK does. */
    fun clearTask() {
        // Each screen is finished and destroyed, then the list is emptied so that no screen is
        // torn down twice.
        opened.forEach { it.get().finish(); it.destroy() }
        opened.clear()
    }

    /** Clicks a view and returns the screen that the click started. */
    fun <T : Activity> clickOpens(from: Activity, view: View): T {
        view.performClick()
        idle()
        return open(shadowOf(from).nextStartedActivity)
    }

    fun grantOverlay() = ShadowSettings.setCanDrawOverlays(true)

    /**
     * Null when no DialogFragment is added to the activity.
     */
    fun dialog(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.isAdded }

    fun dialogText(activity: FragmentActivity, id: Int): String =
        dialog(activity)!!.requireView().findViewById<TextView>(id).text.toString()

    fun click(activity: FragmentActivity, id: Int) {
        dialog(activity)!!.requireView().findViewById<View>(id).performClick()
        idle()
    }

    /** An earlier press at the top, then a press while [list] is scrolled down, which the finger scrolls back to its top and drags on by 40 px. */
    fun dragOnPastTheTop(layout: ViewGroup, list: View) {
        val time = SystemClock.uptimeMillis()
        fun event(action: Int, y: Float) = MotionEvent.obtain(time, time, action, 10f, y, 0)
        // A first down at y 50 while the list sits at its top.
        layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 50f))
        list.scrollBy(0, 60)
        assertTrue(list.canScrollVertically(-1))
        // A new down at y 100, this time with the list scrolled.
        layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 100f))
        // The finger moves 60 px, and the list then scrolls back by the same 60 px to its top.
        layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 160f))
        list.scrollBy(0, -60)
        // A further 30 px pull past the top must be intercepted; the 10 px after it goes to the
        // layout's own touch handling.
        assertTrue(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 190f)))
        layout.onTouchEvent(event(MotionEvent.ACTION_MOVE, 200f))
    }

    fun prefInt(key: String) = PrefsHolder.sp.getInt(key, -1)
}
