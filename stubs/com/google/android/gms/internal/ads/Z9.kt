// Stand-in for the Google Mobile Ads SDK's native-ad-loaded listener binder.
package com.google.android.gms.internal.ads

import app.ads.NativeAdCallback


class Z9(val listener: NativeAdCallback, val kind: Int)
