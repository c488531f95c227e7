/*
 * Holds every activity between its creation and destruction callbacks in one shared list, in
 * creation order. It only sees activities once the object is registered as the application's
 * lifecycle callbacks, and the registered flag is not set here.
 */
package ads

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the app's live activities, from creation to destruction. */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    var registered = false
    val activities = ArrayList<Activity>()

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
}
