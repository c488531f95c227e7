// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback.
package fullscreen

import adsdk.ShowError


abstract class ReviewConfig {
    open fun onAdShown() {}

    open fun onAdFailedToShow(error: ShowError) {}

    open fun onAdDismissed() {}
}
