// Stand-in for the consent SDK's consent-info update task: the update completes and reports success.
package com.google.android.gms.internal.consent_sdk

import android.app.Activity
import consent.ConsentRequest
import consent.ConsentUpdateListener


class K_2(
    private val manager: ConsentManager,
    private val activity: Activity,
    private val params: ConsentRequest,
    private val success: ConsentUpdateListener,
    private val failure: ConsentUpdateListener
) : Runnable {
    override fun run() {
        ((b_2.b(activity).w as C_2).zza() as G).updated = true
        success.onConsentInfoUpdateSuccess()
    }
}
