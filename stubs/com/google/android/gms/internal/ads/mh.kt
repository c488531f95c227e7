// Stand-in for the Google Mobile Ads SDK's error reporter.
package com.google.android.gms.internal.ads

import android.util.Log


object mh {
    @JvmStatic
    fun n(message: String, e: Throwable) {
        Log.e("Ads", message, e)
    }
}
