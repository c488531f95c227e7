/*
 * Discards loaded ads after a type cast that throws on a mismatch, and ignores load failures.
 */
package ads

import adload.LoadCallback
import adsdk.LoadError
import com.google.android.gms.internal.ads.rd

class NoOpAdLoadCallback : LoadCallback() {
    override fun onAdLoaded(ad: Any) {
        ad as rd
    }

    override fun onAdFailedToLoad(error: LoadError) {
        // Failure is ignored
    }
}
