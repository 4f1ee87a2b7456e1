/*
 * Contract of a splash-ad loader: load with a listener, getAd returns the ad or null, plus
 * lifecycle hooks.
 */
package v4

import android.app.Activity

/** A splash-screen ad loader. */
interface ISplashAdManager {
    fun release()
    fun load(activity: Activity, managerListener: ManagerListener)
    fun getAd(): SplashAd?
    fun onDestroy()
    fun onPause()
    fun onResume()

    interface ManagerListener
}
