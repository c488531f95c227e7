// Stand-in for the Google Mobile Ads SDK's signal source.
package com.google.android.gms.internal.ads

import com.google.common.util.concurrent.N_2


interface Ny {
    fun zza_5(): N_2
}
