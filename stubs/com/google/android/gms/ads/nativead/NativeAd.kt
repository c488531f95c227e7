// Stand-in for the Google Mobile Ads SDK's NativeAd: its assets.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable

abstract class NativeAd {
    abstract val starRating: Double?
    abstract val store: String?
    abstract val advertiser: String?
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val icon: Image?

    abstract class Image {
        abstract val drawable: Drawable?
    }
}
