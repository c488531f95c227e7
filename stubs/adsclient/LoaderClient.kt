// Stand-in for the Google Mobile Ads SDK's ad loader client: every load fails with no fill.
package adsclient

import adsdk.LoadError


open class LoaderClient(private val listener: AdListenerWrapper?) {
    open fun load(parcel: Any) {
        listener?.let { LoadError.failLater(it.listener::onAdFailedToLoad) }
    }
}
