/*
 * Stores a loaded OpenAd and its load time in milliseconds on AdManager, and clears the stored ad
 * when loading fails.
 */
package ads

import adload.LoadCallback
import adsdk.LoadError
import appopen.OpenAd
import com.caldazo.ads.AdManager
import java.util.Date

class AppOpenLoadCallback : LoadCallback() {
    override fun onAdLoaded(ad: Any) {
        AdManager.rewardedAd = ad as OpenAd
        AdManager.rewardedLoadTime = Date().time
    }

    override fun onAdFailedToLoad(loadAdError: LoadError) {
        AdManager.rewardedAd = null
    }
}
