/*
 * Stateless () -> Unit whose invocation does nothing, for callers that need no callback.
 */
package com.alnenor.repo

internal object RequestNoop : () -> Unit {
    override fun invoke() {}
}
