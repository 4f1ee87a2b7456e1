/*
 * Counts started activities through process-wide lifecycle callbacks, installed by
 * registerLifecycle, and keeps two elapsedRealtime stamps in this singleton. Each start records
 * the top activity, may clear splashPauseTime, hands a nonzero value to checkClickInfo and updates
 * activityCount. A pause sets both stamps when isPurchased holds, and the stop that brings the
 * count to zero goes through closeDrmDialog.
 */
package app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import com.alnenor.activity.BeginGuideActivity
import com.alnenor.activity.SplashActivity
import com.alnenor.activity.Widget2LocaitonSettingActivity
import com.alnenor.activity.Widget4X1SettingActivity
import com.alnenor.activity.Widget4X2SettingActivity
import com.alnenor.activity.WidgetBigTextSettingActivity
import com.alnenor.application.AlnenorApplication
import com.alnenor.differ.checkClickInfo
import com.alnenor.differ.isAdFree
import com.alnenor.differ.isPurchased
import com.alnenor.differ.onActivityStart
import com.alnenor.service.UserCenterService
import com.alnenor.util.SystemUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import java.lang.ref.WeakReference

/**
 * 监听 Activity 生命周期：统计已启动的 Activity 数量，
 * 并负责 splashPauseTime 的记录和清除
 */
object SplashAdClickMonitor {

    /**
     * Raised on every start path and lowered on every stop, so 0 at start means no other activity
     * is started.
     */
    private var activityCount: Int = 0

    private const val TAG = "ActivityLifecycle"
    /**
     * 0 means not recorded. It is set on pause when isPurchased holds, cleared by
     * resetSplashPause, and passed to checkClickInfo on each start while nonzero.
     */
    private var splashPauseTime: Long = 0
    private var lastResumeTime: Long = 0

    fun registerLifecycle(application: AlnenorApplication) {
        application.registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks())
    }

    private class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            AppLog.logDebug(TAG, "onCreated " + activity.javaClass.simpleName)
        }

        override fun onActivityStarted(activity: Activity) {
            // The steps run in this order so that a reset by checkProcessRestart or isAdFree makes
            // trackSplashClick return before checkClickInfo on this same start.
            AppInitializer.topActivityRef = WeakReference(activity)
            // 检查进程是否重启（通过对比时间戳）
            checkProcessRestart()

            // 满足条件时清除 splashPauseTime
            if (isAdFree(activity)) {
                resetSplashPause()
            }

            // 读取包名
            val deviceId = AppInitializer.getAppContext().packageName
            trackSplashClick(activity, deviceId)
            if (AppInitializer.firstRun) {
                // 启动页、引导页和小组件设置页只计数，不触发前台回调
                if (activity is SplashActivity
                    || activity is BeginGuideActivity
                    || activity is Widget4X1SettingActivity
                    || activity is Widget4X2SettingActivity
                    || activity is Widget2LocaitonSettingActivity
                    || activity is WidgetBigTextSettingActivity
                ) {
                    // Only SplashActivity can trigger the sync, and only when installed is false,
                    // visibleFlagV is true and a user is logged in.
                    if (!AppInitializer.installed && AppInitializer.visibleFlagV && activity is SplashActivity
                        && UserManager.getInstance().isLoggedIn
                    ) {
                        UserCenterService.getInstance().syncUserInfo()
                    }
                    // These activities are still counted so stops stay balanced, but the early
                    // return skips onActivityStart even from a count of 0.
                    activityCount++
                    return
                }
            }
            // E.g. with SplashActivity still started the count is 1 here and onActivityStart is
            // skipped.
            if (activityCount == 0) {
                onActivityStart(activity)
            }
            activityCount++
        }

        override fun onActivityResumed(activity: Activity) {
            AppLog.logDebug(TAG, "onResume " + activity.javaClass.simpleName)
        }

        override fun onActivityPaused(activity: Activity) {
            AppLog.logDebug(TAG, "onPause " + activity.javaClass.simpleName)
            if (isPurchased(activity)) {
                // Both stamps take the pause moment, so the next start compares the clock against
                // it.
                SplashAdClickMonitor.splashPauseTime =
                    android.os.SystemClock.elapsedRealtime()

                SplashAdClickMonitor.lastResumeTime =
                    android.os.SystemClock.elapsedRealtime()
            }
        }

        override fun onActivityStopped(activity: Activity) {
            AppLog.logDebug(
                TAG,
                "onStop " + activity.javaClass.simpleName + ";activityAount=" + activityCount
            )
            activityCount--
            if (activityCount == 0) {
                closeDrmDialog(activity)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {
            AppLog.logDebug(TAG, "onDestroy " + activity.javaClass.simpleName)
        }
    }

    private fun trackSplashClick(activity: Activity, deviceId: String) {
        if (splashPauseTime == 0L) {
            // splashPauseTime 未记录时不检查点击
            return
        }
        checkClickInfo(activity, splashPauseTime, deviceId)
    }


    private fun closeDrmDialog(activity: Activity) {
        try {
            // Matched by simple class name only; an exception from the kill is logged, not
            // rethrown.
            if (activity.javaClass.simpleName == "DrmDialogActivity") {
                SystemUtil.killAllProcesses(activity)
            }
        } catch (e: Exception) {
            AppLog.logError(TAG, "onStop " + e.message)
        }
    }

    /**
     * 每次 onActivityStarted 时调用
     */
    private fun checkProcessRestart() {
        // E.g. lastResumeTime 5000 and a reading of 3000 clears splashPauseTime; a lastResumeTime
        // of 0 means no earlier reading and skips the check. The reading is stored either way.
        val currentTime = SystemClock.elapsedRealtime()
        // 如果当前时间小于上一次记录的时间，说明进程可能已重启，清除 splashPauseTime
        if (lastResumeTime > 0 && currentTime < lastResumeTime) {
            AppLog.logDebug("SplashAdClickMonitor", "Process may have restarted, resetting splashPauseTime")
            resetSplashPause()
        }
        lastResumeTime = currentTime
    }

    /**
     * 清除 splashPauseTime
     */
    private fun resetSplashPause() {
        splashPauseTime = 0
        AppLog.logDebug("SplashAdClickMonitor", "splashPauseTime reset")
    }
}
