// Stand-in for Google Play services' connection progress callback.
package com.google.android.gms.common.internal

import com.google.android.gms.common.ConnectionResult


interface d {
    fun a(connectionResult: ConnectionResult)
}
