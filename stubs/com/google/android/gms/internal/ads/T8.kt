// Stand-in for the Google Mobile Ads SDK's rollout switches; all off.
package com.google.android.gms.internal.ads

class T8 {
    fun r(): Any = false

    companion object {
        val a = T8()
        val b = T8()
        val c = T8()
    }
}
