/*
 * Wraps an IInterstitialAdManager and passes show straight to it with the same activity.
 */
package com.alnenor.ad.proxy

import android.app.Activity
import v4.IInterstitialAdManager

class InterstitialAdManagerProxy(private val iInterstitialAdManager: IInterstitialAdManager): IInterstitialAdManager {
    override fun show(activity: Activity) {
        iInterstitialAdManager.show(activity)
    }
}
