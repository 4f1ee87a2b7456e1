/*
 * Stateless predicate that returns the result of AbTestUtils.isFeatureNineEnabled.
 */
package com.alnenor.view

import com.alnenor.utils.AbTestUtils

internal object IsTyphoonDetailEnable : () -> Boolean {

    override fun invoke(): Boolean {
        return AbTestUtils.isFeatureNineEnabled()
    }
}
