// Stand-in for the Google Mobile Ads SDK's rewarded ad: every load fails with no fill.
package reward

import adload.LoadCallback
import adsdk.LoadError
import adsdk.LoadRequest
import android.content.Context


open class RewardAd {
    companion object {
        /**
         * context, unitId and request are ignored.
         */
        fun load(context: Context, unitId: String, request: LoadRequest, callback: LoadCallback) {
            LoadError.failLater(callback::onAdFailedToLoad)
        }
    }
}
