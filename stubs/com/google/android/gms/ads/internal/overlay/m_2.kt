// Stand-in for the Google Mobile Ads SDK's overlay event reporter.
package com.google.android.gms.ads.internal.overlay

open class m_2 {
    var d: String? = null
    var f: Any? = null
    var c = false

    open fun f(event: String, data: Map<String, String>) {}
}
