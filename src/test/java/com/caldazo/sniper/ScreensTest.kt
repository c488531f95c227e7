/*
 * Robolectric tests cover the screens around the main flow. These include the ad entry activity
 * that starts ads and hands off to home, the interstitial shown before the style picker, the
 * companion apps list and sheet, the battery and notification tips page, the upgrade screen, and a
 * pass that inflates every layout. AdServiceApp and HandedInAd let a test supply an ad service and
 * an interstitial whose show call only records that it ran. Most tests start an activity, click a
 * view, then pop the next started intent from the activity's shadow. Fixed main-looper advances
 * let timers and close animations run. AdManager state is global, so tests set its fields
 * directly.
 */
package com.caldazo.sniper

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ads.InterstitialLoadCallback
import com.caldazo.ads.AdActivity
import com.caldazo.ads.AdManager
import com.caldazo.sniper.activity.HomeActivity
import com.caldazo.sniper.activity.StyleActivity
import com.caldazo.walkr.common.UpgradeActivity
import com.caldazo.walkr.common.UpgradeModel
import com.caldazo.walkr.growth.GrowthAppActivity
import com.caldazo.walkr.growth.GrowthSheetActivity
import com.caldazo.walkr.notification.NotificationTipActivity
import com.caldazo.walkr.view.UltimateActivity
import com.google.android.gms.common.e_2
import com.google.android.gms.internal.ads.Ka
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** The app with an ad service, as a subclass may give one. */
class AdServiceApp : SniperApp() {
    /**
     * A test annotated with Config(application = AdServiceApp::class) runs under this application,
     * so createAdService yields an e_2 instance instead of the base app's choice.
     */
    override fun createAdService(): e_2 = e_2()
}

/** An interstitial a test hands in: it records being shown. */
class HandedInAd : Ka() {
    /**
     * Set by b, so a test can tell whether AdManager chose to show this ad.
     */
    var shown = false

    /**
     * Only flips shown and displays nothing. A test must fire the dismiss callback itself to
     * continue the flow.
     */
    override fun b(activity: Activity) {
        shown = true
    }
}

class ScreensTest : AppTest() {
    /**
     * Builds an explicit intent for type, lets the caller add extras through the receiver lambda,
     * and opens it with AppTest's open.
     */
    private fun <T : Activity> start(type: Class<T>, extras: Intent.() -> Unit = {}): T =
        open(Intent(RuntimeEnvironment.getApplication(), type).apply(extras))

    /**
     * Registers a resolve entry for an explicit intent to component. With checkActivities on, the
     * package manager then treats that activity as installed, and starting it succeeds.
     */
    private fun resolves(component: ComponentName) {
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = component.packageName; name = component.className } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent().setComponent(component), info)
    }

    @Test
    fun entryScreenRunsTheAdStartUpAndLeavesOnce() {
        home()
        // After the home screen starts, the ad SDK init flag is set and a load callback is
        // installed.
        assertTrue(AdManager.sdkInitialized.get())
        assertTrue(AdManager.interstitialLoadCallback is InterstitialLoadCallback)
        // Started again in the same process, the entry screen registers the ad manager no second time.
        Robolectric.buildActivity(AdActivity::class.java).setup()
        // Reads Application's private lifecycle callback list by reflection. AdManager must appear
        // exactly once even after a second entry screen has run.
        val callbacks = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks")
            .apply { isAccessible = true }.get(RuntimeEnvironment.getApplication()) as List<*>
        assertEquals(1, callbacks.count { it === AdManager })
    }

    @Test
    fun entryScreenTimeoutLeavesWhenTheStartUpHangs() {
        // Marking init as already started makes the entry screen wait. Nothing completes the
        // start-up, so only its timeout can move on.
        AdManager.initStarted.set(true)
        val entry = Robolectric.buildActivity(AdActivity::class.java).setup().get()
        idle()
        // Nothing starts before the timeout runs.
        assertNull(shadowOf(entry).nextStartedActivity)
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(HomeActivity::class.java.name, shadowOf(entry).nextStartedActivity.component!!.className)
        // nextStartedActivity removes the intent it returns, so a second null shows home was
        // started only once.
        assertNull(shadowOf(entry).nextStartedActivity)
        assertTrue(entry.isFinishing)

        // Left with back before the timeout: the home screen is not started later.
        val left = Robolectric.buildActivity(AdActivity::class.java).setup()
        left.get().onBackPressedDispatcher.onBackPressed()
        // The activity is destroyed before the 3 s pass. The pending timeout must not start home
        // on its behalf.
        left.pause().stop().destroy()
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        assertNull(shadowOf(left.get()).nextStartedActivity)
    }

    @Test
    @Config(application = AdServiceApp::class)
    fun withAnAdServiceTheScreenOpensAfterTheInterstitial() {
        val home = home()
        // No fresh ad: one is loaded and the screen opens at once.
        val styles: StyleActivity = clickOpens(home, home.findViewById(R.id.btn_crosshair_style))
        assertTrue(styles is StyleActivity)

        // A fresh ad, none shown in the last five minutes: it shows, and the screen opens when it closes.
        val ad = HandedInAd()
        // Setting the load time to now makes the handed-in ad count as fresh.
        AdManager.interstitialAd = ad
        AdManager.interstitialLoadTime = System.currentTimeMillis()
        home.findViewById<View>(R.id.btn_crosshair_style).performClick()
        assertTrue(ad.shown)
        // While the ad is up, the style screen is held back.
        assertNull(shadowOf(home).nextStartedActivity)
        // Firing the dismiss callback stands in for the user closing the ad. The style screen
        // starts only then.
        ad.c!!.callbackProxy!!.callback.onAdDismissedFullScreenContent()
        assertEquals(StyleActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // Shown within the last five minutes: no ad, the screen opens at once.
        val again = HandedInAd()
        AdManager.interstitialAd = again
        // A last show time of now falls inside the five-minute gap, so the fresh ad is skipped.
        AdManager.lastShowTime = System.currentTimeMillis()
        home.findViewById<View>(R.id.btn_crosshair_style).performClick()
        assertFalse(again.shown)
        assertEquals(StyleActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun companionAppsListOpensTheStoreAndFadesOut() {
        val screen = start(GrowthAppActivity::class.java)
        // The 500 ms advance lets the entry animation run, after which started is true.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(screen.started)
        val recycler: RecyclerView = screen.sheetView()
        // The list holds 9 items. The test checks row 1.
        assertEquals(9, recycler.adapter!!.itemCount)
        val row = recycler.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(screen.getString(R.string.app_daybook), row.findViewById<TextView>(R.id.s_gd_title).text.toString())
        assertEquals(R.drawable.cover_daybook, shadowOf(row.findViewById<android.widget.ImageView>(R.id.s_gd_cover).drawable).createdFromResId)
        // The download button opens the store page for that row's app and finishes the list.
        row.findViewById<View>(R.id.s_download_layout).performClick()
        assertEquals(Uri.parse("market://details?id=com.caldazo.money.manager.bookkeeping.meow"), shadowOf(screen).nextStartedActivity.data)
        assertTrue(screen.isFinishing)

        val again = start(GrowthAppActivity::class.java)
        // The close button and back both finish the screen once the 500 ms fade has run.
        again.findViewById<View>(R.id.grid_toolbar_close).performClick()
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(again.isFinishing)
        val back = start(GrowthAppActivity::class.java)
        back.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(back.isFinishing)
    }

    @Test
    fun companionListDragStartsWhereTheListReachedItsTop() {
        val screen = start(GrowthAppActivity::class.java)
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        // As in the style picker, a drag that continues past the list's top moves the sheet by 40.
        dragOnPastTheTop(screen.overlayView, screen.sheetView())
        assertEquals(40f, screen.sheetView().translationY, 0.01f)
    }

    @Test
    fun storeFallsBackToTheWebPage() {
        // With activity checking on, starting an intent that nothing resolves throws. The store
        // intent fails here, and the sheet falls back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val browser = ComponentName("browser", "Browser")
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.caldazo.stark"))
        // Only the web page intent resolves, so that is the one the sheet starts.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(web, info)
        val sheet = start(GrowthSheetActivity::class.java) { putExtra("growth_app_bean", GrowthAppActivity.starkApp) }
        assertEquals(sheet.getString(R.string.stark), sheet.findViewById<TextView>(R.id.growth_app_title).text.toString())
        sheet.findViewById<View>(R.id.growth_button).performClick()
        assertEquals(web.data, shadowOf(sheet).nextStartedActivity.data)
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(sheet.isFinishing)
        assertEquals(browser.packageName, info.activityInfo.packageName)
    }

    @Test
    fun tipButtonsOpenTheirSettingsPages() {
        val tips = start(NotificationTipActivity::class.java)
        // Clicks one tip button and returns the intent it started, removing it from the shadow's
        // queue.
        fun tap(id: Int): Intent {
            tips.findViewById<View>(id).performClick()
            return shadowOf(tips).nextStartedActivity
        }
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, tap(R.id.tip_close).action)
        val notification = tap(R.id.tip_gmail)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notification.action)
        // The notification settings page is given the app's package through EXTRA_APP_PACKAGE.
        assertEquals("com.caldazo.crosshair.aim.fps.game", notification.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, tap(R.id.tip_youtube).action)
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, tap(R.id.tip_more).action)
        // The last button starts an intent whose data is a package: URI for the app.
        assertEquals("package:com.caldazo.crosshair.aim.fps.game", tap(R.id.tip_messenger).dataString)
    }

    @Test
    fun batteryTipTriesTheVendorPageThenTheGenericOnes() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val tips = start(NotificationTipActivity::class.java)
        // Sets a manufacturer for which the tip has a vendor-specific battery page.
        ShadowBuild.setManufacturer("Xiaomi")
        val vendor = ComponentName.unflattenFromString("com.miui.powerkeeper/.ui.HiddenAppsConfigActivity")!!
        val generic = ComponentName.unflattenFromString("com.android.settings/.Settings\$PowerUsageSummaryActivity")!!
        // Only the generic page resolves, so the click falls back to it.
        resolves(generic)
        tips.findViewById<View>(R.id.tip_facebook).performClick()
        assertEquals(generic, shadowOf(tips).nextStartedActivity.component)
        // Once the vendor page also resolves, it is preferred over the generic one.
        resolves(vendor)
        tips.findViewById<View>(R.id.tip_facebook).performClick()
        assertEquals(vendor, shadowOf(tips).nextStartedActivity.component)
        assertEquals("Xiaomi", Build.MANUFACTURER)
    }

    @Test
    fun upgradeScreenOpensTheStoreAndCloses() {
        // The upgrade model carries the package whose store page the store button opens.
        val upgrade = start(UpgradeActivity::class.java) { putExtra("upgrade_model", UpgradeModel("com.caldazo.stark")) }
        upgrade.findViewById<View>(R.id.upgrade_store).performClick()
        assertEquals(Uri.parse("market://details?id=com.caldazo.stark"), shadowOf(upgrade).nextStartedActivity.data)
        upgrade.findViewById<View>(R.id.upgrade_close).performClick()
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(upgrade.isFinishing)
        // A plain start of UltimateActivity leaves it running. It also serves as the themed
        // context below.
        assertFalse(start(UltimateActivity::class.java).isFinishing)
    }

    @Test
    fun everyLayoutInflates() {
        val context = start(UltimateActivity::class.java)
        // Walks every R.layout field by reflection and inflates each id into a throwaway
        // FrameLayout with attach set to true. Any layout with an unknown view class or bad
        // attribute throws and fails the test.
        for (field in R.layout::class.java.fields) {
            LayoutInflater.from(context).inflate(field.getInt(null), FrameLayout(context), true)
        }
    }
}
