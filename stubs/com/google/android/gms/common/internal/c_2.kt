// Stand-in for Google Play services' connection-failed callback.
package com.google.android.gms.common.internal

import com.google.android.gms.common.ConnectionResult


interface c_2 {
    fun c0(result: ConnectionResult)
}
