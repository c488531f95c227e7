// Stand-in for the Google Mobile Ads SDK's loaded NativeAd; none is ever loaded here.
package com.google.android.gms.internal.ads

import com.google.android.gms.ads.nativead.NativeAd


abstract class ic : NativeAd()
