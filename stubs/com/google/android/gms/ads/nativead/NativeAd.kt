// Stand-in for the Google Mobile Ads SDK's NativeAd: its assets.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    abstract fun g(): Double?
    abstract fun h(): String?
    abstract fun a(): String?
    abstract fun d(): String?
    abstract fun b(): String?
    abstract fun c(): String?
    abstract fun e(): Icon?

    class Icon(val f: Any?)
}
