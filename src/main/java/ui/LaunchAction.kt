/*
 * Starts the same intent from the same activity on every invocation.
 */
package ui

import android.app.Activity
import android.content.Intent

/** Opens the screen the intent names; runs once the interstitial is over or skipped. */
class LaunchAction(private val activity: Activity, private val intent: Intent) : () -> Unit {
    override fun invoke() {
        activity.startActivity(intent)
    }
}
