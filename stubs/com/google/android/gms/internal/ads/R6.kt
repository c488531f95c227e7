// Stand-in for the Google Mobile Ads SDK's InterstitialAd: every load fails with no fill and nothing is shown.
package com.google.android.gms.internal.ads

import adload.LoadCallback
import adsdk.LoadError
import adsdk.LoadRequest
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.FullScreenContentCallback


open class R6 {
    val b = Callbacks()

    open fun b(activity: Activity) {}

    class Callbacks {
        var c: FullScreenContentCallback? = null
    }

    companion object {
        @JvmStatic
        fun a(context: Context, unitId: String, request: LoadRequest, callback: LoadCallback) {
            LoadError.failLater(callback::onAdFailedToLoad)
        }
    }
}
