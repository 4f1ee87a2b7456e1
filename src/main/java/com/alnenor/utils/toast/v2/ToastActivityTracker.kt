/*
 * Keeps a reference to the most recently created, started or resumed activity so toast code can
 * get that activity's WindowManager, and cancels any showing toast whenever an activity pauses.
 * The tracker only receives callbacks after it is registered with the Application, which the
 * companion's create does. Until then currentActivity stays null and windowManager throws. The
 * reference is cleared only when the activity it points to is destroyed.
 */
package com.alnenor.utils.toast.v2

import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import app.abtest.ActivityLifecycleAdapter

@TargetApi(Build.VERSION_CODES.KITKAT)
class ToastActivityTracker constructor(private  val toastHelper: CyToastHelper): ActivityLifecycleAdapter() {


    /**
     * Null before the first lifecycle callback and after the tracked activity is destroyed.
     */
    var currentActivity: Activity? = null


    companion object ToastTrackerFactory {
        /**
         * Registering here is what feeds the callbacks below, so a tracker built directly with the
         * constructor never sees any activity.
         */
        fun create(toastHelper: CyToastHelper, application: Application): ToastActivityTracker {
            val tracker = ToastActivityTracker(toastHelper)
            application.registerActivityLifecycleCallbacks(tracker)
            return tracker;
        }
    }




    val windowManager: WindowManager
        get() {
            val activity = currentActivity
            // Throws instead of returning null, so callers must be prepared to catch when no
            // activity is tracked or the tracked one is finishing.
            if (activity == null || activity.isFinishing) {
                throw NullPointerException()
            }
            return activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Identity check: if B started before an older A is destroyed, destroying A must not clear
        // the reference to B.
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Pausing any activity, not only the tracked one, cancels the toast.
        if(toastHelper.isShowing()){
            toastHelper.cancel()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity;
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity;
    }
}
