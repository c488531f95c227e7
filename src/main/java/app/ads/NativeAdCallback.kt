/*
 * A single-method callback that receives the native ad once loading finishes.
 */
package app.ads

import com.google.android.gms.internal.ads.ic

/** Told when a native ad has loaded. */
interface NativeAdCallback {
    fun onLoaded(ad: ic)
}
