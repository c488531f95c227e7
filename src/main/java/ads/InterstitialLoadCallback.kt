/*
 * Every mode stores a loaded ad and its load time in milliseconds on AdManager. Mode 0 stops there
 * and ignores failures. Any other mode, while the activity is not finishing, then calls
 * AdManager.showAppOpenAd() on success or moves the current activity to its main screen on
 * failure.
 */
package ads

import adload.LoadCallback
import adsdk.LoadError
import com.caldazo.ads.AdManager
import com.google.android.gms.internal.ads.R6
import java.util.Date

class InterstitialLoadCallback(
    val mode: Int
) : LoadCallback() {
    override fun onAdLoaded(ad: Any) {
        when (mode) {
            0 -> {
                AdManager.interstitialAd = ad as R6
                AdManager.interstitialLoadTime = Date().time
            }
            else -> {
                AdManager.interstitialAd = ad as R6
                AdManager.interstitialLoadTime = Date().time
                if (!AdManager.activityFinishing) {
                    AdManager.showAppOpenAd()
                }
            }
        }
    }

    override fun onAdFailedToLoad(error: LoadError) {
        when (mode) {
            0 -> {
                // Failure is ignored
            }
            else -> {
                if (!AdManager.activityFinishing) {
                    AdManager.currentActivity?.skipToMainScreen()
                }
            }
        }
    }
}
