// Stand-in for Play in-app review's review service: no Play Store service is bound here.
package com.google.android.play.core.review

import android.content.Context
import playcore.PlayCoreLogger
import playcore.ServiceManager


class d(val context: Context) {
    val a: ServiceManager? = null
    val b: String = context.packageName

    companion object {
        @JvmField
        val c = PlayCoreLogger("ReviewService")
    }
}
