// Stand-in for the Google Mobile Ads SDK's task that runs start-up off the calling thread.
package adsclient

class InitRunnable(private val manager: SettingsManager, private val kind: Int) : Runnable {
    override fun run() {
        manager.runInitialization()
    }
}
