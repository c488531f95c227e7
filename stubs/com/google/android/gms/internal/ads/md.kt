// Stand-in for the Google Mobile Ads SDK's RewardedAd: every load fails with no fill, nothing is shown and no reward is granted.
package com.google.android.gms.internal.ads

import adload.LoadCallback
import adsdk.LoadError
import adsdk.LoadRequest
import adsdk.RewardListener
import android.app.Activity
import android.content.Context
import java.util.concurrent.atomic.AtomicReference


open class md {
    val a = AtomicReference<Any?>()
    val b = Remote()

    open fun b(activity: Activity, listener: RewardListener) {}

    class Remote {
        fun l(): String? = null
    }

    companion object {
        @JvmStatic
        fun a(context: Context, unitId: String, request: LoadRequest, callback: LoadCallback) {
            LoadError.failLater(callback::onAdFailedToLoad)
        }
    }
}
