/*
 * Singleton no-argument action whose invoke does nothing when run.
 */
package com.caldazo.walkr.dialog

object OnPurchaseAction : () -> Unit {

    override fun invoke() {
    }
}
