/*
 * Builds the entry activity with Robolectric, checks that it starts only the home screen and
 * finishes, then opens home from that intent and draws its window into a PNG using native
 * graphics.
 */
package com.caldazo.sniper

import android.graphics.Bitmap
import android.graphics.Canvas
import com.caldazo.ads.AdActivity
import com.caldazo.sniper.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The app's start as the manifest gives it: SniperApp, then the entry screen, then home. Saves target/home.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : AppTest() {
    @Test
    fun entryScreenLeavesForHome() {
        val entry = Robolectric.buildActivity(AdActivity::class.java).setup().get()
        idle()
        // Each call to nextStartedActivity removes the intent it returns, so the null check below
        // proves exactly one activity was started.
        val next = shadowOf(entry).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(entry.isFinishing)
        assertNull(shadowOf(entry).nextStartedActivity)

        val home: HomeActivity = open(next)
        val root = home.window.decorView
        // The size comes from the home window's decor view; createBitmap throws when the width or
        // height is zero, so home must already be laid out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
