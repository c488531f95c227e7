// Stand-in for the Google Mobile Ads SDK's internal logger.
package adsutil

import android.util.Log


object AdsLog {
    @JvmStatic
    fun debug(message: String) {
        Log.d("Ads", message)
    }

    @JvmStatic
    fun warn(message: String, e: Throwable?) {
        Log.w("Ads", message, e)
    }

    @JvmStatic
    fun error(message: String, e: Throwable?) {
        Log.e("Ads", message, e)
    }
}
