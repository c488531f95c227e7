// Stand-in for the consent SDK's provider interface.
package com.google.android.gms.internal.consent_sdk

interface E_2 {
    fun zza(): Any?
}
