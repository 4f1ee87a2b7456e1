/*
 * Finds the Activity behind a View or Context and queries its lifecycle, and also rewrites the
 * resource Configuration's font scale and density. getActivityFromView and isActivityValid both go
 * through findActivity, which unwraps ContextWrapper chains. The lifecycle checks then read
 * isFinishing and isDestroyed.
 */
package com.alnenor.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

object ActivityUtils {

    fun finishActivity(sender: View?) {
        getActivityFromView(sender)?.finish()
    }

    fun finishActivityWithOk(sender: View?) {
        getActivityFromView(sender)?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Recurses through baseContext until it reaches an Activity; a context that is neither an
     * Activity nor a wrapper yields null.
     */
    fun findActivity(context: Context?): Activity? {
        return when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }

    fun isActivityValid(context: Context?): Boolean {
        val activity = findActivity(context)
        return isActivityRunning(activity)
    }

    fun isActivityDestroyed(sender: View): Boolean {
        // When no Activity is found this returns true, the opposite default to
        // isActivityFinishing, so a detached view counts as destroyed.
        return getActivityFromView(sender)?.isDestroyed ?: true
    }

    fun isActivityFinishing(sender: View?): Boolean {
        return getActivityFromView(sender)?.isFinishing ?: false
    }

    fun resetFontScale(context: Context) {
        val resources: Resources = context.resources
        val config: Configuration = resources.configuration
        // 获取系统的 font_scale
        config.fontScale = Settings.System.getFloat(context.contentResolver, Settings.System.FONT_SCALE, 1F)
        val metrics: DisplayMetrics = context.resources.displayMetrics
        val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Fills the metrics object with the default display's values, and its densityDpi is then
        // copied into the configuration.
        wm.getDefaultDisplay().getMetrics(metrics)
        config.densityDpi = metrics.densityDpi
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * 如果字体比例或者屏幕缩放系数被放大，这里恢复为正常的值。
     */
    fun restoreDensityAndFontScale(context: Context) {
        try {
            val resources = context.resources
            val configuration = resources.configuration
            var needUpdate = false

            // 字体比例不为 1，恢复正常
            if (resources.configuration.fontScale != 1f) {
                configuration.fontScale = 1f
                needUpdate = true
            }

            // 内容缩放大于系统设备分辨率，恢复正常
            if (resources.displayMetrics.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE
                && resources.displayMetrics.densityDpi > DisplayMetrics.DENSITY_DEVICE_STABLE
                && DisplayMetrics.DENSITY_DEVICE_STABLE > 160
            ) {
                configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE
                needUpdate = true
            }
            // updateConfiguration runs only when one of the two checks changed the configuration.
            if (needUpdate) {
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        } catch (ignored: Throwable) {
            // 出错时忽略，保持原有配置
        }
    }

    fun getActivityFromView(view: View?): Activity? {
        return view?.let { findActivity(it.context) }
    }

    fun isActivityRunning(activity: Activity?): Boolean {
        // A null activity counts as not running.
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * 是否横屏
     */
    fun isLandscape(context: Context): Boolean =
        Configuration.ORIENTATION_LANDSCAPE == context.resources.configuration.orientation

    fun isLandscape(view: View): Boolean =
        Configuration.ORIENTATION_LANDSCAPE == view.context.resources.configuration.orientation
}
