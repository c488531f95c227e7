// Stand-in for the Google Mobile Ads SDK's AdListener the banner presenter gives its loads.
package com.google.android.gms.internal.ads

import adsdk.LoadError


open class xm(val owner: Any) {
    var lastError: LoadError? = null

    open fun onAdFailedToLoad(error: LoadError) {
        lastError = error
    }
}
