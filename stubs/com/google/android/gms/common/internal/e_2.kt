// Stand-in for Google Play services' BaseGmsClient.
package com.google.android.gms.common.internal

open class e_2 {
    var p: c_2? = null

    open fun d(accountAccessor: Any?, scopes: Any?) {}

    open fun s(): Any? = null
}
