// Stand-in for the Google Mobile Ads SDK's full-screen content callback that runs the app's callback when the ad closes.
package com.google.ads.mediation

import callback.AdCallbackHolder
import fullscreen.ReviewConfig


class d(private val holder: AdCallbackHolder) : ReviewConfig() {
    override fun onAdDismissed() {
        holder.callback?.invoke()
    }

    override fun onAdFailedToShow(error: adsdk.ShowError) {
        holder.callback?.invoke()
    }
}
