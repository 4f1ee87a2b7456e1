/*
 * Whenever invoked, always reports false to the wrapped callback.
 */
package com.alnenor.activity

internal class RemoveFavoriteCancelCallback(
    private val callback: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback(false)
    }
}
