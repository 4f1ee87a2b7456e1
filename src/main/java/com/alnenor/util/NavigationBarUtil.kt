/*
 * Inspects the system navigation bar. Its height comes from the platform dimen resource. Its mode
 * comes from a brand-specific system setting. Whether it takes up screen space comes from
 * comparing real and app display metrics. getNavigationMode picks one setting reader by the first
 * SystemUtil brand check that matches and returns that setting's raw integer. So the meaning of a
 * value depends on the brand, with 0 for Google devices and -1 for unlisted brands.
 * isNavigationBarHidden only tests that value for 0.
 */
package com.alnenor.util

import android.content.Context
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * 导航栏相关工具
 * */
object NavigationBarUtil {

    /**
     * 获取导航栏高度
     * */
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        var height = 0
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId)
        }
        return height
    }

    fun getNavigationMode(context: Context): Int {
        // The order of the checks matters. A device that matches more than one brand check uses
        // the first one listed.
        return when {
            // vivo
            SystemUtil.isVivo() -> {
                getNavigationGestureOn(context)
            }
            // oppo
            SystemUtil.isOppoOrRealme() -> {
                getHideNavigationBarSetting(context)
            }
            // 小米
            SystemUtil.isXiaomi() -> {
                getForceFsgNavBar(context)
            }
            // 华为
            SystemUtil.isHuawei() -> {
                getNavigationBarMin(context)
            }
            SystemUtil.isOnePlusBrand() -> {
                getNavigationModeValue(context)
            }
            // 三星
            SystemUtil.isSamsung() -> {
                getHideBarEnabled(context)
            }
            SystemUtil.isSmartisan() -> {
                getNavigationBarTriggerMode(context)
            }
            SystemUtil.isMeizu() -> {
                getSwipeGestureState(context)
            }
            // google原生
            SystemUtil.isGoogleDevice() -> {
                // Returns 0 without reading any setting.
                0
            }
            else -> {
                -1
            }
        }
    }

    fun isNavigationBarHidden(context: Context): Boolean {
        // Unlisted brands get -1 from getNavigationMode, so this is false for them.
        return getNavigationMode(context) == 0
    }

    fun hasNavigationBar(context: Context): Boolean {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getRealMetrics gives the full screen size. getMetrics gives the area left to the app
        // after system decorations.
        val display = windowManager.defaultDisplay
        val realDisplayMetrics = DisplayMetrics()
        display.getRealMetrics(realDisplayMetrics)
        val realHeight = realDisplayMetrics.heightPixels
        val realWidth = realDisplayMetrics.widthPixels
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        val displayHeight = displayMetrics.heightPixels
        val displayWidth = displayMetrics.widthPixels
        // Portrait is assumed when the app height is greater than its width. The bar is then
        // compared along the height, and otherwise along the width.
        if (displayHeight > displayWidth) {// 竖屏
            // Example: real height 2400, app height 2280, bar 144 gives 2424 > 2400, so false.
            // With an app height of 2256 the sum is exactly 2400, so the check below runs.
            if (getNavigationBarHeight(context) + displayHeight > realHeight) return false
        } else {
            if (getNavigationBarHeight(context) + displayWidth > realWidth) return false
        }
        // True when the app area lost pixels in either dimension: 2400 - 2256 = 144 > 0.
        return realWidth - displayWidth > 0 || realHeight - displayHeight > 0
    }

    // 华为 导航栏缩小功能
    private fun isNavigationBarMin(context: Context): Boolean {
        // A missing setting reads as the default 0, and any nonzero value counts as true.
        return Settings.Global.getInt(
            context.contentResolver, "navigationbar_is_min", 0
        ) != 0
    }

    // 小米 全面屏手势
    private fun isForceFsgNavBar(context: Context): Boolean {
        return Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0) != 0
    }

    // 手势导航是否开启
    fun isNavigationGestureOn(context: Context): Boolean {
        return Settings.Secure.getInt(context.contentResolver, "navigation_gesture_on", 0) != 0
    }

    /**
     * 魅族导航键隐藏 1
     * 未隐藏 0
     * */
    private fun getSwipeGestureState(context: Context): Int {
        // If the secure swipe setting is nonzero, the result is 1 at once. Otherwise the system
        // setting decides: 0 stays 0 and any other value becomes 1.
        val result =
            if (Settings.Secure.getInt(
                    context.contentResolver,
                    "swipe_up_to_switch_apps_enabled",
                    0
                ) == 0
            ) {
                val setting = Settings.System.getInt(
                    context.contentResolver,
                    "navigation_bar_can_hiden", 0
                )
                if (setting == 0) {
                    0
                } else {
                    1
                }
            } else {
                1
            }
        return result
    }

    /**
     * 获取 navigation_mode 的值，为 2 且开启了屏幕导航键时返回 0
     * @param context
     * @return
     */
    fun getNavigationModeValue(context: Context): Int {
        // A missing setting reads as 0, the same value returned for mode 2 with on-screen nav
        // keys.
        val mode = Settings.Secure.getInt(
                context.contentResolver,
                "navigation_mode",
                0
            )
        if (mode == 2) {
            val hide = Settings.System.getInt(context.contentResolver, "buttons_show_on_screen_navkeys", 0)
            // Mode 2 is reported as 0 only when buttons_show_on_screen_navkeys is nonzero. In all
            // other cases the raw mode is returned.
            if (hide != 0) return 0
        }
        return mode
    }


    /**
     * 是否开启手势，oppo 适用
     */
    fun getHideNavigationBarSetting(context: Context): Int {
        // Returns the raw value, with 0 when the setting is absent.
        return Settings.Secure.getInt(context.contentResolver, "hide_navigationbar_enable", 0)
    }

    /**
     * 三星导航栏隐藏开关
     */
    fun getHideBarEnabled(context: Context): Int {
        // Returns the raw global value, with 0 when the setting is absent.
        return Settings.Global.getInt(context.contentResolver, "navigationbar_hide_bar_enabled", 0)
    }

    fun getNavigationBarTriggerMode(context: Context): Int {
        // Returns the raw global trigger mode, with 0 when the setting is absent.
        return Settings.Global.getInt(context.contentResolver, "navigationbar_trigger_mode", 0)
    }

    // 手势
    fun getNavigationGestureOn(context: Context): Int {
        // Same key as isNavigationGestureOn, but returns the raw integer instead of a boolean.
        return Settings.Secure.getInt(context.contentResolver, "navigation_gesture_on", 0)
    }

    // 小米 手势
    fun getForceFsgNavBar(context: Context): Int {
        // Raw form of isForceFsgNavBar.
        return Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0)
    }

    // 华为 手势
    fun getNavigationBarMin(context: Context): Int {
        // Raw form of isNavigationBarMin.
        return Settings.Global.getInt(context.contentResolver, "navigationbar_is_min", 0)
    }

}
