// Stand-in for the Google Mobile Ads SDK's flag registry.
package com.google.android.gms.internal.ads

import android.content.Context


object s8 {
    val Vb = Any()
    val Wb = Any()
    val mc = Any()

    @JvmStatic
    fun a(context: Context) {}
}
