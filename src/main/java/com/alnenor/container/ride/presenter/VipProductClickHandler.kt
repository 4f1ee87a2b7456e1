/*
 * Reports a member product click twice, sending the price to CyclingTracker and the product with a
 * fixed source label to PaymentTracker.
 */
package com.alnenor.container.ride.presenter

import analytics.CyclingTracker
import analytics.PaymentTracker
import com.alnenor.entity.Product

internal object VipProductClickHandler : (Product) -> Unit {
    override fun invoke(product: Product) {
        CyclingTracker.trackMemberPayClick(product.priceDouble)
        PaymentTracker.trackPaymentClick(
            "cycling_page_member_popup",
            product,
            true
        )
    }
}
