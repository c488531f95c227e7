/*
 * The listener callback and the static companion entry both forward the init status to
 * PendingAdLoader.flushPendingAds, so Java code can start the flush without an instance.
 */
package ads

import adinit.InitListener
import adinit.InitStatus

/** Once the ad SDK has started, runs the loads that waited for it. */
class InitCompleteListener : InitListener {
    override fun onInitializationComplete(status: InitStatus) {
        onComplete(status)
    }

    companion object {
        @JvmStatic
        fun onComplete(status: InitStatus) {
            PendingAdLoader.flushPendingAds(status)
        }
    }
}
