// Stand-in for AndroidX core's activity-recreation steps: kind 6 marks the token being relaunched, kind 7 stops following.
package tasks

import android.app.Application
import app.bridge.RecreateCallbacks


class DispatchRunnable(private val target: Any, private val kind: Int, private val arg: Any, private val flag: Boolean) : Runnable {
    override fun run() {
        // flag is never read, and any kind other than 6 takes the unregister path.
        if (kind == 6) {
            (target as RecreateCallbacks).currentToken = arg
        } else {
            (target as Application).unregisterActivityLifecycleCallbacks(arg as RecreateCallbacks)
        }
    }
}
