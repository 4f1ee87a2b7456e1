/*
 * Converts between dp and px using display density, and reads window sizes from the default
 * display's metrics. It also reads the status bar height from the system dimen and computes width
 * or height in dp corrected for rotation. getRotationOffset combines pxToDp with the getDisplay*
 * readers. Failures fall back to different values: the conversions return the input truncated, the
 * screen size readers return 1, and the status bar reader returns 0 or -1.
 */
package com.alnenor.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.util.DisplayMetrics
import android.view.Surface
import android.view.WindowManager

/**
 * 屏幕工具类
 */
object ScreenUtils {
    /**
     * 根据手机的分辨率从dp的单位 转成为px(像素)
     */
    @JvmStatic
    fun dpToPx(context: Context, dpValue: Float): Int {
        // Adding 0.5 before truncating rounds half up: 10 dp at density 2.75 is 27.5, plus 0.5
        // gives 28.
        return try {
            val scale = context.resources.displayMetrics.density
            (dpValue * scale + 0.5f).toInt()
        } catch (e: Exception) {
            dpValue.toInt()
        }
    }

    /**
     * 根据手机的分辨率从px(像素)的单位 转成为dp
     */
    fun pxToDp(context: Context, pxValue: Float): Int {
        // 100 px at density 3 is 33.33, plus 0.5 gives 33.83, which truncates to 33.
        return try {
            val scale = context.resources.displayMetrics.density
            (pxValue / scale + 0.5f).toInt()
        } catch (e: Exception) {
            pxValue.toInt()
        }
    }

    /**
     * 设置窗口透明度
     *
     * @param activity
     * @param alpha    透明度 0~1.0f
     */
    fun setWindowAlpha(activity: Activity, alpha: Float) {
        val localLayoutParams = activity.window.attributes
        localLayoutParams.alpha = alpha
        // Reassigning the modified attributes is what makes the window apply the new alpha.
        activity.window.attributes = localLayoutParams
    }

    /**
     * 获得屏幕宽度
     *
     * @param context
     *
     * @return
     */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int {
        return try {
            // With a null context the cast to a non-null WindowManager throws, so the catch
            // returns 1.
            val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(outMetrics)
            outMetrics.widthPixels
        } catch (e: Exception) {
            // ignore
            1
        }
    }

    /**
     * 获得屏幕高度
     *
     * @param context
     *
     * @return
     */
    @JvmStatic
    fun getScreenHeight(context: Context?): Int {
        return try {
            val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(outMetrics)
            outMetrics.heightPixels
        } catch (e: Exception) {
            1
        }
    }

    /**
     * Returns 0 for a null context or a missing system dimen, and -1 if the lookup throws.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        if (context == null) {
            return 0
        }
        try {
            val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resId > 0) {
                return context.resources.getDimensionPixelSize(resId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
        return 0
    }

    /**
     * 获取屏幕的高度
     * @param context
     * @return
     */
    fun getDisplayHeight(context: Context): Int {
        // No catch here, so a failed cast propagates. If defaultDisplay is null, dm keeps its zero
        // height.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        //内容显示区域的尺寸
        windowManager.defaultDisplay?.getMetrics(dm)
        return dm.heightPixels
    }

    /**
     * 获取屏幕的宽度
     * @param context
     * @return
     */
    fun getDisplayWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        //内容显示区域的尺寸
        windowManager.defaultDisplay?.getMetrics(dm)
        return dm.widthPixels
    }


    /**
     * 获取横竖屏变换的偏移量，如果不进行处理，横竖屏切换时的屏幕宽高是不正确的
     * @param mActivity
     * @param num 方位 1：宽 2：高
     * @return
     */
    @JvmStatic
    fun getRotationOffset(mActivity: Activity, num: Int): Int {
        // By default, portrait is assumed, which forces rotate to 2 below. Only on API 26 is the
        // activity's declared orientation used.
        var orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        if (Build.VERSION.SDK_INT == 26) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
        }
        // Both sizes are in dp, so the result is dp, not pixels.
        val height = pxToDp(mActivity, getDisplayHeight(mActivity).toFloat())
        val width = pxToDp(mActivity, getDisplayWidth(mActivity).toFloat())
        var rotate = mActivity.windowManager.defaultDisplay.rotation
        var resultWidth: Int
        var resultHeight: Int
        // 仅在 Android 8.0 上按 Activity 声明的屏幕方向计算
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            orientation = mActivity.requestedOrientation
        }
        // Landscape kinds set rotate to 1 (ROTATION_90) so the sizes swap. Portrait kinds set 2
        // (ROTATION_180) so they stay. Any other orientation keeps the display's actual rotation.
        when (orientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> rotate = 1
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> rotate = 2
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> rotate = 1
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT -> rotate = 2
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> rotate = 1
            ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT -> rotate = 2
        }
        when (rotate) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> {
                resultWidth = width
                resultHeight = height
            }
            // Example: a 1080x2340 px display at density 3 is 360x780 dp; in a quarter turn, num 1
            // returns 780.
            Surface.ROTATION_90, Surface.ROTATION_270 -> {
                resultWidth = height
                resultHeight = width
            }
            else -> {
                // An unrecognized rotation yields 0 for both.
                resultHeight = 0
                resultWidth = resultHeight
            }
        }
        // num 1 selects width; any other value selects height.
        return if (num == 1) {
            resultWidth
        } else {
            resultHeight
        }
    }
}
