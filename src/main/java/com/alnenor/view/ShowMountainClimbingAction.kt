/*
 * Sets the mountain layer's visibility from isShow, passing false as the second argument. Showing
 * also hides user feedback first; hiding does not.
 */
package com.alnenor.view

internal class ShowMountainClimbingAction(
    private val isShow: Boolean,
    private val mainMapView: MainMapView
) : () -> Unit {
    override fun invoke() {
        if (this.isShow) {
            this@ShowMountainClimbingAction.mainMapView.hideUserFeedback()
        }
        this@ShowMountainClimbingAction.mainMapView.mountainPresenter?.setLayerVisible(this.isShow, false)
    }
}
