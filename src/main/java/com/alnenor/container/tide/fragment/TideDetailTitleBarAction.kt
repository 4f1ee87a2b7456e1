/*
 * Callable title-bar action that forwards each invocation to the presenter's share handler.
 */
package com.alnenor.container.tide.fragment

internal class TideDetailTitleBarAction(
    private val fragment: TideDetailFragment

) : () -> Unit {
    override fun invoke() {
        fragment.tideMapPresenter.onShareClick()
    }
}
