package ads

import adsdk.ShowError
import com.caldazo.ads.AdManager
import fullscreen.ReviewConfig

class FullScreenAdCallback : ReviewConfig() {
    override fun onAdShown() {
        AdManager.openAdInProgress = true
    }

    override fun onAdFailedToShow(error: ShowError) {
        AdManager.currentActivity?.skipToMainScreen()
    }

    /**
     * Leaves the screen, drops the used ad and clears the in-progress flag, then starts loading
     * the next one.
     */
    override fun onAdDismissed() {
        AdManager.currentActivity?.skipToMainScreen()
        AdManager.interstitialAd = null
        AdManager.openAdInProgress = false
        AdManager.loadInterstitial()
    }
}
