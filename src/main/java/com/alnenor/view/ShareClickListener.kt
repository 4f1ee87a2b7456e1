package com.alnenor.view

/**
 * Invoking this has no effect. It fills a () -> Unit slot where sharing needs no action.
 */
object ShareClickListener : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
