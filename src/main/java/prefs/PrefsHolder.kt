package prefs

import android.content.SharedPreferences
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import java.lang.reflect.InvocationHandler
import kotlin.math.roundToLong

/**
 * The app's shared preferences, set by SniperApp before anything reads them, plus small number
 * helpers.
 */
object PrefsHolder {
    lateinit var sp: SharedPreferences

    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = if (value < min) min else if (value > max) max else value

    @JvmStatic
    fun round(value: Float): Long = value.roundToLong()

    @JvmStatic
    fun castToBoundary(type: Class<*>, handler: InvocationHandler?): Any? =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler)
}
