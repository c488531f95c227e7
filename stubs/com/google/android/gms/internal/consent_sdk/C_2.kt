// Stand-in for the consent SDK's ConsentInformation provider.
package com.google.android.gms.internal.consent_sdk

open class C_2(private val info: Any?) {
    open fun zza(): Any? = info
}
