// Stand-in for the Google Mobile Ads SDK's LoadAdError: every load here fails with code 3, no fill.
package adsdk

import android.os.Handler
import android.os.Looper

class LoadError(val code: Int, val message: String) {
    companion object {
        fun noFill() = LoadError(3, "No fill.")

        /** Reports a failed load on the main thread, after the call that asked for it, as the SDK does. */
        fun failLater(report: (LoadError) -> Unit) {
            Handler(Looper.getMainLooper()).post { report(noFill()) }
        }
    }
}
