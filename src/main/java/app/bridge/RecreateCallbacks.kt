/*
 * Tracks a single activity reference and drops it when that exact instance is destroyed, so the
 * holder never keeps a destroyed activity. currentToken is only stored, and every other lifecycle
 * event is ignored.
 */
package app.bridge

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Follows the activity being relaunched; currentToken is the token the relaunch is for. */
class RecreateCallbacks(var activity: Activity?) : Application.ActivityLifecycleCallbacks {
    var currentToken: Any? = null

    override fun onActivityDestroyed(activity: Activity) {
        // Identity comparison: another activity being destroyed leaves the reference untouched.
        if (this.activity === activity) this.activity = null
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
}
