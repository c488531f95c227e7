// Stand-in for the Google Mobile Ads SDK's AdFormat.
package com.google.android.gms.ads

/**
 * The SDK also has REWARDED_INTERSTITIAL and APP_OPEN_AD, which are not here.
 */
enum class AdFormat { BANNER, INTERSTITIAL, REWARDED, NATIVE }
