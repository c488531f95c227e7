// Stand-in for the Google Mobile Ads SDK's signal generator.
package com.google.android.gms.ads.nonagon.signalgeneration

import android.os.Bundle


open class j_2 {
    val f: Any? = null

    fun K3(a: Any?, b: Any?, format: String, c: Any?, d: Any?, e: Int, f: Any?, extras: Bundle, g: Any?) = Signals()

    class Signals {
        val X = Future()
    }

    class Future {
        fun b(): Any? = null
    }
}
