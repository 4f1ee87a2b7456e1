/*
 * Calls MainMapView.changeLayer with the stored type and both flags set to true. The last argument
 * is 19 when the action comes from the more menu, and 17 otherwise.
 */
package com.alnenor.view

internal class NoSvipAction(
    private val mainMapView: MainMapView,
    private val type: Int,
    private val isFromMoreMenu: Boolean
) : () -> Unit {

    override fun invoke() {
        this@NoSvipAction.mainMapView.changeLayer(
            this@NoSvipAction.type,
            true,
            true,
            if (this@NoSvipAction.isFromMoreMenu) 19 else 17
        )
    }

}
