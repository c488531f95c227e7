// Stand-in for the Google Mobile Ads SDK's JavaScript session service.
package com.google.android.gms.internal.ads

open class et {
    val d = HashMap<String, Any?>()

    open fun a(sessionId: String) {}
}
