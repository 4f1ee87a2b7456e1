/*
 * A private callback that takes no arguments and does nothing.
 */
package com.alnenor.container.tide.view

private object SetNearestPortInfoForShareCallback : () -> Unit {
    override fun invoke() {}
}
