/*
 * Wraps an ISplashAdManager and forwards loading, ad retrieval, release and the lifecycle calls to
 * it unchanged. getAd returns whatever the wrapped manager holds, which may be null, and the
 * listener given to load is passed through as is.
 */
package com.alnenor.ad.proxy

import android.app.Activity
import v4.ISplashAdManager
import v4.SplashAd

class SplashAdManagerProxy(private val splashAdManager: ISplashAdManager): ISplashAdManager {
    override fun release() {
        splashAdManager.release()
    }

    override fun load(
        activity: Activity,
        managerListener: ISplashAdManager.ManagerListener
    ) {
        splashAdManager.load(activity, managerListener)
    }

    override fun getAd(): SplashAd? {
        return splashAdManager.getAd()
    }

    override fun onDestroy() {
        splashAdManager.onDestroy()
    }

    override fun onPause() {
        splashAdManager.onPause()
    }

    override fun onResume() {
        splashAdManager.onResume()
    }
}
