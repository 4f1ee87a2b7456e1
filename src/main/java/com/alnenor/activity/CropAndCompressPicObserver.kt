/*
 * Reports an avatar edit cancel to AvatarEditTracker each time it is invoked.
 */
package com.alnenor.activity

import analytics.AvatarEditTracker

internal object CropAndCompressPicObserver : () -> Unit {
    override fun invoke() {
        AvatarEditTracker.trackAvatarEditCancel()
    }

}
