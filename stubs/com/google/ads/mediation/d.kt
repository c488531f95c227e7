// Stand-in for the Google Mobile Ads SDK's full-screen content callback that runs the app's callback when the ad closes.
package com.google.ads.mediation

import callback.AdCallbackHolder
import com.google.android.gms.ads.FullScreenContentCallback


class d(private val holder: AdCallbackHolder) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        holder.callback?.invoke()
    }

    override fun onAdFailedToShowFullScreenContent(error: adsdk.ShowError) {
        holder.callback?.invoke()
    }
}
