// Stand-in for Google Play services' ConnectionResult.
package com.google.android.gms.common

class ConnectionResult(val code: Int) {
    fun isSuccess() = code == 0
}
