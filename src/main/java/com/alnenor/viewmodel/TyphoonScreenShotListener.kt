/*
 * Receives an AMap screenshot and, when a bitmap arrives, opens a typhoon share popup over the
 * hosting activity's decor view and records an analytics event. The two-argument callback only
 * logs the bitmap and status.
 */
package com.alnenor.viewmodel

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import com.amap.api.maps.AMap
import com.alnenor.bean.Typhoon
import com.alnenor.container.typhoon.ShareTyphoonWindow
import com.alnenor.utils.LogUtils
import com.umeng.analytics.MobclickAgent

class TyphoonScreenShotListener(
    private val context: Context,
    private val typhoon: Typhoon
) : AMap.OnMapScreenShotListener {
    override fun onMapScreenShot(bitmap: Bitmap?) {
        LogUtils.logDebug(
            "showShareTyphoonPopWindow",
            "p0=${bitmap}"
        )
        if (bitmap != null) {
            // The context must be an AppCompatActivity, since a plain as cast throws
            // ClassCastException for any other type.
            val activity = context as AppCompatActivity?
            if (activity != null) {
                val rootView = activity.window.decorView
                val shareTyphoonWindow =
                    ShareTyphoonWindow(activity, rootView, typhoon)
                shareTyphoonWindow.showWithScreenshots(bitmap, null)
                // The analytics event fires only after the popup has been asked to show.
                MobclickAgent.onEvent(context, "showSharePopwindow")
            }
        }
    }

    override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
        LogUtils.logDebug(
            "showShareTyphoonPopWindow",
            "p0=${bitmap}=p1=${status}"
        )
    }
}
