// Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener; no reward is ever granted here.
package adsdk

import com.google.android.gms.internal.ads.K7


interface RewardListener {
    fun onComplete(k: K7)
}
