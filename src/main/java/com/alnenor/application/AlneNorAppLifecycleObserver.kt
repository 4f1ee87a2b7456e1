/*
 * Reacts to start and stop events of a lifecycle owner to tell the first start from later returns
 * to the foreground, and to pause or resume app-wide services. onStop clears isColdStart and
 * records the time of leaving in AdState.lastClickTime and appToBackTime. The next onStart reads
 * that state to compute the time spent away and to run the hot-start path. Both callbacks also
 * flip shared flags on AppInitializer and AdState that other code reads.
 */
package com.alnenor.application

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics.CommonEventTrack
import app.AppInitializer
import app.logo.LogoReplaceHelper
import com.privovel.log.CyLogger
import com.alnenor.activity.WeatherActivity
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.widget.WidgetJob
import com.alnenor.differ.onDurationChanged
import com.alnenor.differ.onInit
import com.alnenor.service.UserCenterService
import com.alnenor.util.LiveEventBus
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.AdState
import com.alnenor.utils.ThreadPoolUtils

class AlneNorAppLifecycleObserver : DefaultLifecycleObserver {

    /**
     * Cleared in onStop, so only the first onStart takes the cold path.
     */
    private var isColdStart = true

    /**
     * elapsedRealtime keeps counting during sleep and ignores wall-clock changes.
     */
    private var appToBackTime = SystemClock.elapsedRealtime()

    private fun trackStartTime(isColdStart: Boolean) {
        val startTime = PreferenceStore.instance.getLong("app_start_time", 0)
        // A non-zero stored time means an earlier start was recorded: the gap is reported and the
        // stamp moved to now, so a stored 1000 with now at 4000 reports 3000; a 0 only stores now.
        if (startTime == null || startTime != 0L) {
            val start = System.currentTimeMillis() - startTime!!
            CommonEventTrack.trackHotStart(isColdStart, start)
            PreferenceStore.instance.putLong("app_start_time", System.currentTimeMillis())
        } else {
            PreferenceStore.instance.putLong("app_start_time", System.currentTimeMillis())
        }
    }


    override fun onStart(owner: LifecycleOwner) {
        AdState.run {
            pendingAdInfo = null
            clickAdInfo = null
            showAdInfo = null
            startTime = System.currentTimeMillis()
        }
        trackStartTime(isColdStart)
        AppInitializer.appInitialized = true
        if (AppInitializer.lastEventTime > -1) UserCenterService.instance.refreshUserInfo()
        if (!isColdStart) {
            onInit()
            //hot start
            AdState.run {
                // lastClickTime holds the moment of the last onStop, so this is the time spent in
                // the background: stopped at 10000 and started at 25000 gives 15000, and 0 if it
                // was never set.
                lastShowTime = if (lastClickTime != 0L) System.currentTimeMillis() - lastClickTime else 0
            }
            WeatherActivity.onHotStart(true)
            LocationClient.instance.restartScheduler()
        }
        // Set last, after the hot-start work, and cleared first in onStop.
        AdState.adShowing = true
    }


    override fun onStop(owner: LifecycleOwner) {
        isColdStart = false
        AdState.adShowing = false
        AdState.run {
            splashEnabled = false
            lastClickTime = System.currentTimeMillis()
        }
        appToBackTime = SystemClock.elapsedRealtime()
        checkIfAppWentToBackgroundDueToAd()
        WidgetJob.sendUpdate(6, true)
        AppInitializer.appInitialized = false
        AppInitializer.startTime = System.currentTimeMillis()
        LiveEventBus.bus().getChannel("KEY_TURN_TO_BACKGROUND").setValue(1)
        // skipLogoUpdate suppresses a single logo update and is reset right after, so it lasts for
        // one stop only.
        if (!AppInitializer.skipLogoUpdate) {
            LogoReplaceHelper.updateLogo(AppInitializer.context)
        }
        AppInitializer.skipLogoUpdate = false
        // Closing the log file runs on the thread pool so onStop does not wait on file I/O.
        ThreadPoolUtils.execute {
            CyLogger.closeFile()
        }
        LocationClient.instance.pause()
        MapDataService.instance.stopLoading()
    }

    private fun checkIfAppWentToBackgroundDueToAd() {
        onDurationChanged(appToBackTime)
    }
}
