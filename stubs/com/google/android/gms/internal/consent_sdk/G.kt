// Stand-in for the consent SDK's ConsentInformation: after an update ads may be requested.
package com.google.android.gms.internal.consent_sdk

class G {
    val d = Any()
    var e = false
    val b = ConsentManager()
    var updated = false

    fun a(): Boolean = updated
}
