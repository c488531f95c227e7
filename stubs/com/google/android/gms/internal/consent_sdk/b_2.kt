// Stand-in for the consent SDK's component holder.
package com.google.android.gms.internal.consent_sdk

import android.content.Context


class b_2 {
    val w: Any = C_2(G())
    val c: Any? = null

    companion object {
        private var instance: b_2? = null

        @JvmStatic
        fun b(context: Context): b_2 = instance ?: b_2().also { instance = it }
    }
}
