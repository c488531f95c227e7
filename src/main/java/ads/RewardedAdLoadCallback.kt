/*
 * Keeps a loaded ad in AdManager.appOpenAd with its load time in milliseconds;
 * DialogButtonListener reads and clears that field, and a failed load clears it too.
 */
package ads

import adload.LoadCallback
import adsdk.LoadError
import com.caldazo.ads.AdManager
import com.google.android.gms.internal.ads.md
import java.util.Date

class RewardedAdLoadCallback : LoadCallback() {
    override fun onAdLoaded(ad: Any) {
        AdManager.appOpenAd = ad as md
        AdManager.appOpenLoadTime = Date().time
    }

    override fun onAdFailedToLoad(loadAdError: LoadError) {
        AdManager.appOpenAd = null
    }
}
