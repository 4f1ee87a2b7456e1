/*
 * Callback for a nullable Product whose invoke has an empty body, so calling it has no effect.
 */
package com.alnenor.view

import com.alnenor.entity.Product

internal object SetDisSkuListenerLambda : (Product?) -> Unit {

    override fun invoke(product: Product?) {
    }
}
