package com.alnenor.util

import android.app.Activity

/** Plain pages: white status bar, dark icons unless the app is in dark mode. */
object StatusBarHelper {
    @JvmStatic fun setup(activity: Activity) = StatusBarUtil.setStatusBarWhite(activity)
    @JvmStatic fun initStatusBar(activity: Activity) = setup(activity)
}
