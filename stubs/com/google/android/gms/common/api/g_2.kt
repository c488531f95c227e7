// Stand-in for Google Play services' connection-failed listener.
package com.google.android.gms.common.api

import com.google.android.gms.common.ConnectionResult


interface g_2 {
    fun c0(result: ConnectionResult)
}
