/*
 * Marks AdManager's SDK as initialized, then replays the requests queued in AdManager in a fixed
 * order. That order is native loads, app open loads, secondary unit loads under a daily cap,
 * rewarded loads, and a pending interstitial show. The four request lists are cleared only after
 * every loop has run, so each queued request is replayed once per call.
 */
package ads

import adinit.InitStatus
import adsdk.LoadRequest
import adsdk.LoadRequestBuilder
import android.content.Context
import androidx.core.content.edit
import com.caldazo.ads.AdManager
import com.google.android.gms.internal.ads.rd
import java.util.concurrent.TimeUnit

object PendingAdLoader {
    @JvmStatic
    fun flushPendingAds(rewardedInterstitialAdLoadCallback: InitStatus) {
        // mark initialized do the pending loads after this
        AdManager.sdkInitialized.set(true)

        // Perform pending native ads loads after SDK initializes
        for (request in AdManager.pendingNativeRequests) {
            AdManager.loadNativeAd(
                AdManager.appContext,
                request.parent,
                request.unitId,
                request.type,
                request.listener
            )
        }

        // Perform pending App Open ad loads if any were requested before SDK init
        for (request in AdManager.pendingAppOpenRequests) {
            AdManager.loadAppOpenAd(AdManager.appContext, request.unitId)
        }

        // Perform pending secondary ad unit loads, at most 30 per day for each unit
        for (unit in AdManager.pendingSecondaryRequests) {
            val unitId = unit.unitId
            val isAllowed = run {
                // The cap is per unit and uses a rolling window that starts at the stored time,
                // not a calendar day. Example: with a start 20 hours ago, count 29 is allowed and
                // count 30 is not. A start 25 hours ago, or the default 0 on first use, resets the
                // start to now and the count to 0, and is allowed.
                val prefs = AdManager.appContext.getSharedPreferences("com_caldazo_ads", Context.MODE_PRIVATE)
                val day = prefs.getLong(unitId + "_reward_interstitial_show_day_time", 0)
                val now = System.currentTimeMillis()
                if (now - day < TimeUnit.DAYS.toMillis(1)) {
                    prefs.getInt(unitId + "_reward_interstitial_show_day_count", 0) < 30
                } else {
                    prefs.edit {
                        putLong(unitId + "_reward_interstitial_show_day_time", now)
                    }
                    prefs.edit {
                        putInt(unitId + "_reward_interstitial_show_day_count", 0)
                    }
                    true
                }
            }
            if (!AdManager.sdkInitialized.get()) {
                if (AdManager.pendingSecondaryRequests.none { u -> u.unitId == unitId }) {
                    AdManager.pendingSecondaryRequests.add(UnitAdRequest(unitId))
                }
            } else if (isAllowed) {
                rd.a(AdManager.appContext, unitId, LoadRequest(LoadRequestBuilder(0)), NoOpAdLoadCallback())
            }
        }

        // Perform pending rewarded ad loads
        for (unitId in AdManager.pendingRewardedRequests) {
            AdManager.loadRewardedAd(unitId.unitId)
        }

        // Perform pending interstitial show
        if (AdManager.pendingInterstitialShow) {
            // The flag is cleared right after the call, so a show requested several times before
            // init still runs once.
            AdManager.showInterstitial()
            AdManager.pendingInterstitialShow = false
        }

        // Clear pending requests
        AdManager.pendingNativeRequests.clear()
        AdManager.pendingAppOpenRequests.clear()
        AdManager.pendingSecondaryRequests.clear()
        AdManager.pendingRewardedRequests.clear()
    }
}
