// Stand-in for Material's collapsing text helper.
package com.google.android.material.internal

import android.graphics.Typeface


open class b_2 {
    open fun k(typeface: Typeface?): Boolean = false

    open fun i(force: Boolean) {}
}
