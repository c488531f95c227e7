/*
 * Keeps crosshair preferences in the store behind PrefsHolder.sp and exposes flows that other code
 * observes. Each getter reads one key with a fixed default, and each setter writes one key through
 * an edit block. Only setCrosshairStyle also pushes its value into styleState.
 * checkOverlayPermission decides whether the overlay can be shown: without draw-over-apps
 * permission it opens a confirmation dialog and returns false; otherwise it attaches and tints the
 * floating view if it is detached, then sets overlayShown. The properties at the end call the same
 * functions, so both forms read and write the same keys.
 */
package app.crosshair.prefs

import android.content.Context
import android.graphics.Color
import android.provider.Settings
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import com.caldazo.sniper.R
import com.caldazo.walkr.dialog.ConfirmDialog
import com.caldazo.walkr.theme.ThemeIcon
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import overlay.OverlayController
import prefs.PrefsHolder
import app.util.OverlayPermissionCallback
import java.util.concurrent.TimeUnit

/**
 * Crosshair preferences and the shared state flows of the crosshair settings.
 */
object CrosshairSettings {

    private const val KEY_CROSS_STYLE = "key_crosshair_style"
    private const val KEY_CROSS_ALPHA = "key_crosshair_alpha"
    private const val KEY_CROSS_SCALE = "key_crosshair_scale"
    private const val KEY_INCREMENT_X = "key_increment_x"
    private const val KEY_INCREMENT_Y = "key_increment_y"
    private const val KEY_CROSS_COLOR = "key_crosshair_color"
    private const val KEY_CROSS_CLICKABLE = "key_crosshair_clickable"

    /**
     * Both event flows use the default settings, with no replay and no buffer. An emission with no
     * collector is dropped, and emit suspends until every active collector has received it.
     */
    val sniperEvents = MutableSharedFlow<String>()
    val sniperResetEvents = MutableSharedFlow<String>()
    /** Whether the crosshair overlay is shown. */
    val overlayShown = MutableStateFlow(false)
    /** Current crosshair style name (e.g. "style_1_1"). */
    val styleState = MutableStateFlow("")
    val colorState = MutableStateFlow(0)

    fun getCrosshairAlpha(): Int {
        // Stored as a percentage: the default 85 becomes view alpha 0.85 when the seekbar listener
        // divides it by 100.
        return PrefsHolder.sp.getInt(KEY_CROSS_ALPHA, 85)
    }

    fun isCrosshairClickable(): Boolean {
        return PrefsHolder.sp.getBoolean(KEY_CROSS_CLICKABLE, true)
    }

    fun getCrosshairColor(): Int {
        return PrefsHolder.sp.getInt(KEY_CROSS_COLOR, Color.WHITE)
    }

    fun getCrosshairScale(): Int {
        // This is a percentage of the overlay icon's base size, so the default 200 draws the icon
        // at twice that size.
        return PrefsHolder.sp.getInt(KEY_CROSS_SCALE, 200)
    }

    fun getCrosshairStyle(): String {
        return PrefsHolder.sp.getString(KEY_CROSS_STYLE, "style_1_1") ?: ""
    }

    fun getIncrementX(): Int {
        return PrefsHolder.sp.getInt(KEY_INCREMENT_X, 0)
    }

    fun getIncrementY(): Int {
        return PrefsHolder.sp.getInt(KEY_INCREMENT_Y, 0)
    }

    fun isKeyWithinDay(key: String): Boolean {
        // A missing key reads as 0, so the elapsed time is the whole epoch time and the result is
        // false.
        val mills = System.currentTimeMillis() - PrefsHolder.sp.getLong(key, 0L)
        // One day is 86,400,000 ms. A timestamp stored one hour ago gives 3,600,000 and returns
        // true. A timestamp later than now gives a negative value and also returns true.
        return mills < TimeUnit.DAYS.toMillis(1L)
    }

    /**
     * Whether the app may draw over other apps.
     */
    fun isOverlayPermissionGranted(context: Context): Boolean {
        return Settings.canDrawOverlays(context)
    }

    /**
     * Checks overlay permission; if granted, shows + tints the overlay crosshair.
     *
     * When permission is missing, shows a [ConfirmDialog].
     *
     * @return true if permission granted and overlay is now visible.
     */
    fun checkOverlayPermission(context: Context): Boolean {
        if (!Settings.canDrawOverlays(context)) {
            val confirm = ConfirmDialog(context.getString(R.string.permission_overlay_tips), 5)
            confirm.callback = OverlayPermissionCallback(context, 4, confirm)
            // The cast requires context to be a FragmentActivity, and any other Context throws
            // ClassCastException. The method returns false at once, before the user answers the
            // dialog.
            confirm.show(context as FragmentActivity)
            return false
        }
        // A null parent means the view is not attached, so it is never added twice and the color
        // is applied only when it attaches.
        if (OverlayController.floatingSniperView.parent == null) {
            OverlayController.floatingSniperView.show()
            OverlayController.floatingSniperView.findViewById<ThemeIcon>(R.id.iv_icon)
                .setFixedColor(getCrosshairColor())
        }
        overlayShown.value = true
        return true
    }

    fun setCrosshairAlpha(value: Int) {
        PrefsHolder.sp.edit { putInt(KEY_CROSS_ALPHA, value) }
    }

    /** Persists only the scale preference. Live preview is handled by the SeekBar listener. */
    fun setCrosshairScale(value: Int) {
        PrefsHolder.sp.edit { putInt(KEY_CROSS_SCALE, value) }
    }

    /**
     * Persists the crosshair style and publishes it to [styleState].
     */
    fun setCrosshairStyle(style: String) {
        PrefsHolder.sp.edit { putString(KEY_CROSS_STYLE, style) }
        // Set after the edit so that any observer reading getCrosshairStyle already sees the new
        // value.
        styleState.value = style
    }

    fun setIncrementX(value: Int) {
        PrefsHolder.sp.edit { putInt(KEY_INCREMENT_X, value) }
    }

    fun setIncrementY(value: Int) {
        PrefsHolder.sp.edit { putInt(KEY_INCREMENT_Y, value) }
    }

    fun setCrosshairClickable(value: Boolean) {
        PrefsHolder.sp.edit { putBoolean(KEY_CROSS_CLICKABLE, value) }
    }

    // The same preferences as properties, as the overlay listeners read and write them.
    var crosshairScale: Int
        @JvmName("crosshairScaleValue") get() = getCrosshairScale()
        @JvmName("crosshairScaleStore") set(value) = setCrosshairScale(value)
    var crosshairAlpha: Int
        @JvmName("crosshairAlphaValue") get() = getCrosshairAlpha()
        @JvmName("crosshairAlphaStore") set(value) = setCrosshairAlpha(value)
    val crosshairColor: Int
        @JvmName("crosshairColorValue") get() = getCrosshairColor()
    val isCrosshairClickable: Boolean
        @JvmName("crosshairClickableValue") get() = isCrosshairClickable()
    var incrementX: Int
        @JvmName("incrementXValue") get() = getIncrementX()
        @JvmName("incrementXStore") set(value) = setIncrementX(value)
    var incrementY: Int
        @JvmName("incrementYValue") get() = getIncrementY()
        @JvmName("incrementYStore") set(value) = setIncrementY(value)
}
