// Stand-in for the Google Mobile Ads SDK's NativeAdView: it records the asset views and the ad.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import wrapping.ValueWrapper


/**
 * Only records the views and the ad, whereas the SDK's NativeAdView registers them for clicks and
 * impressions.
 */
class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val d: Delegate? = null
    val assetViews = HashMap<String, View?>()
    var boundAd: NativeAd? = null

    fun setCallToActionView(view: View?) { assetViews["cta"] = view }
    fun setHeadlineView(view: View?) { assetViews["headline"] = view }
    fun setMediaView(view: MediaView?) { assetViews["media"] = view }
    fun setStoreView(view: View?) { assetViews["store"] = view }
    fun setAdvertiserView(view: View?) { assetViews["advertiser"] = view }
    fun setBodyView(view: View?) { assetViews["body"] = view }
    fun setNativeAd(ad: NativeAd) { boundAd = ad }

    interface Delegate {
        fun Z0(value: ValueWrapper)
    }
}
