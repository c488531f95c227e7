/*
 * Showing sets AdManager.openAdInProgress; a failed show or a dismissal moves the current activity
 * to its main screen. Dismissal also clears the interstitial and the flag, then loads a new
 * interstitial.
 */
package ads

import adsdk.ShowError
import com.caldazo.ads.AdManager
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenAdCallback : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        AdManager.openAdInProgress = true
    }

    override fun onAdFailedToShowFullScreenContent(error: ShowError) {
        AdManager.currentActivity?.skipToMainScreen()
    }

    override fun onAdDismissedFullScreenContent() {
        AdManager.currentActivity?.skipToMainScreen()
        AdManager.interstitialAd = null
        AdManager.openAdInProgress = false
        AdManager.loadInterstitial()
    }
}
