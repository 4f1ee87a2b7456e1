package u4

import android.app.Activity
import v4.ISplashAdManager
import v4.SplashAd

/** This flavour shows no splash ads: loading finds none. */
class SplashAdLoader : ISplashAdManager {
    override fun release() {}
    override fun load(activity: Activity, managerListener: ISplashAdManager.ManagerListener) {}
    override fun getAd(): SplashAd? = null
    override fun onDestroy() {}
    override fun onPause() {}
    override fun onResume() {}
}
