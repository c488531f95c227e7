/*
 * Success and failure take the same path: initAds runs only when consentInfo.a() returns true, and
 * the failure text is not used.
 */
package listeners

import com.caldazo.ads.AdActivity
import com.google.android.gms.internal.consent_sdk.G
import consent.ConsentUpdateListener

/** When the consent information is updated (or fails to be), starts the ads if they may be requested. */
class ConsentInfoListener(private val consentInfo: G, private val activity: AdActivity) : ConsentUpdateListener {
    override fun onConsentInfoUpdateSuccess() {
        if (consentInfo.a()) activity.initAds()
    }

    override fun onConsentInfoUpdateFailure(error: String) {
        if (consentInfo.a()) activity.initAds()
    }
}
