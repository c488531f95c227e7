// Stand-in for the Google Mobile Ads SDK's MobileAdsSettingManager: start-up completes at once and tells every waiting listener.
package adsclient

import adinit.InitListener
import adinit.InitStatus
import android.content.Context


class SettingsManager {
    val initLock = Any()
    val serviceLock = Any()
    var isInitializing = false
    var isInitialized = false
    val pendingListeners = ArrayList<InitListener>()
    val client = Client()

    fun bindClient(context: Context) {}

    /**
     * Reports only a ready flag, whereas the SDK's InitializationStatus gives a status for each
     * adapter.
     */
    fun getInitStatus() = InitStatus(isInitialized)

    fun runInitialization() {
        val listeners = synchronized(initLock) {
            isInitializing = false
            isInitialized = true
            ArrayList(pendingListeners).also { pendingListeners.clear() }
        }
        listeners.forEach { it.onInitializationComplete(getInitStatus()) }
    }

    class Client {
        private var initCallback: Any? = null
        private var creator: Any? = null

        fun setInitializationCallback(callback: Any) {
            initCallback = callback
        }

        fun setAdapterCreator(creator: Any) {
            this.creator = creator
        }
    }

    companion object {
        private val instance = SettingsManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
