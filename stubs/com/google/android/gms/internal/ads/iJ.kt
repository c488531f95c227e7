// Stand-in for the Google Mobile Ads SDK's internal dp-to-pixel helper.
package com.google.android.gms.internal.ads

import android.content.res.Resources
import android.util.TypedValue


object iJ {
    @JvmStatic
    fun a(unit: Int, value: Float): Int = TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics).toInt()

    @JvmStatic
    fun a(unit: Int, value: Int): Int = a(unit, value.toFloat())
}
