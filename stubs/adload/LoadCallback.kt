// Stand-in for the Google Mobile Ads SDK's AdLoadCallback.
package adload

import adsdk.LoadError


abstract class LoadCallback {
    open fun onAdLoaded(ad: Any) {}

    open fun onAdFailedToLoad(error: LoadError) {}
}
