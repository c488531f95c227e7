/*
 * Singleton View callback whose invoke does nothing when called.
 */
package com.caldazo.walkr.dialog

import android.view.View

object DialogCustomListener : (View) -> Unit {

    override fun invoke(view: View) {
    }
}
