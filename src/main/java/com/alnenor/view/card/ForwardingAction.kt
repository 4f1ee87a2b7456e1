/*
 * Wraps a callback so calling it just runs that callback.
 */
package com.alnenor.view.card

private class ForwardingAction(private val callback: () -> Unit) : (() -> Unit) {
    override fun invoke() {
        callback()
    }
}
