// Stand-in for the Google Mobile Ads SDK's JavaScript message handler.
package com.google.android.gms.internal.ads

open class Sr {
    var d: Any? = null
}
