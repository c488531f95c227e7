// Stand-in for the Google Mobile Ads SDK's InterstitialAd implementation.
package com.google.android.gms.internal.ads

import remote.ContentCallbackProxy


open class Ka : R6() {
    val c: Remote? = Remote()

    class Remote {
        var callbackProxy: ContentCallbackProxy? = null

        fun setContentCallback(callback: ContentCallbackProxy) {
            callbackProxy = callback
        }
    }
}
