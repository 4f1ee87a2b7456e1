/*
 * A no-argument callback object whose invoke does nothing.
 */
package com.alnenor.activity

internal object AddressDeleteNoOp : () -> Unit {
    override fun invoke() {
    }
}
