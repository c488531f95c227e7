// Stand-in for the consent SDK's consent manager.
package com.google.android.gms.internal.consent_sdk

class ConsentManager {
    val f: Any = u_2()
}
