/*
 * Singleton callback taking a DiscountInfo; invoke ignores it and returns.
 */
package com.caldazo.walkr.dialog

object DiscountInfoListener : (DiscountInfo) -> Unit {

    override fun invoke(discountInfo: DiscountInfo) {
    }
}
