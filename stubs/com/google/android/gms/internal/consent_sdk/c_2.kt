// Stand-in for the consent SDK's provider of a component holder.
package com.google.android.gms.internal.consent_sdk

class c_2(val holder: b_2)
