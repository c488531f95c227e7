/*
 * Everything is looked up once, when the object is first used. A missing class or method signature
 * leaves its handle null. performStopActivity is looked up with and without its trailing String,
 * so callers can use whichever exists.
 */
package app.bridge

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/** Reflective handles on ActivityThread for relaunching an activity before Android P; null where missing. */
object RecreateHelper {
    val mainHandler = Handler(Looper.getMainLooper())
    private val activityThread: Class<*>? = runCatching { Class.forName("android.app.ActivityThread") }.getOrNull()
    /**
     * The Activity fields are looked up without a guard, so if either is absent the object's
     * initialization throws instead of yielding null.
     */
    val tokenField: Field = Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }
    val mainThreadField: Field = Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }
    val stopActivityMethod: Method? = find("performStopActivity", android.os.IBinder::class.java, Boolean::class.java, String::class.java)
    val stopActivityFallbackMethod: Method? = find("performStopActivity", android.os.IBinder::class.java, Boolean::class.java)
    val requestRelaunchMethod: Method? = find(
        "requestRelaunchActivity", android.os.IBinder::class.java, List::class.java, List::class.java, Int::class.java,
        Boolean::class.java, android.content.res.Configuration::class.java, android.content.res.Configuration::class.java,
        Boolean::class.java, Boolean::class.java
    )

    private fun find(name: String, vararg types: Class<*>): Method? =
        runCatching { activityThread!!.getDeclaredMethod(name, *types).apply { isAccessible = true } }.getOrNull()
}
