// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback.
package com.google.android.gms.ads

import adsdk.ShowError


abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(error: ShowError) {}

    open fun onAdDismissedFullScreenContent() {}
}
