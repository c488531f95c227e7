// Stand-in for the Google Mobile Ads SDK's RewardedInterstitialAd: every load fails with no fill.
package com.google.android.gms.internal.ads

import adload.LoadCallback
import adsdk.LoadError
import adsdk.LoadRequest
import android.content.Context


open class rd {
    companion object {
        @JvmStatic
        fun a(context: Context, unitId: String, request: LoadRequest, callback: LoadCallback) {
            LoadError.failLater(callback::onAdFailedToLoad)
        }
    }
}
