/*
 * Receives the map screenshot for a typhoon and, when a bitmap arrives, opens the typhoon share
 * window over the host activity and records an analytics event. Both screenshot callbacks log what
 * they receive.
 */
package com.alnenor.fragment

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import com.amap.api.maps.AMap
import com.alnenor.bean.Typhoon
import com.alnenor.container.home.fragment.HomepageFragment
import com.alnenor.container.typhoon.ShareTyphoonWindow
import com.alnenor.utils.AppLog
import com.umeng.analytics.MobclickAgent

class ShareTyphoonMapListener(
    val fragment: HomepageFragment,
    val typhoon: Typhoon,
) : AMap.OnMapScreenShotListener {
    /**
     * 监听截屏返回
     */
    override fun onMapScreenShot(bitmap: Bitmap?) {
        AppLog.log("showShareTyphoonPopWindow", "bitmap=$bitmap")
        // A null bitmap is only logged, so no window opens and no event is sent.
        if (bitmap != null) {
            (fragment.context as AppCompatActivity?)?.let { activity ->
                val dialog = ShareTyphoonWindow(
                    activity, activity.window.decorView, typhoon
                )
                // The window is anchored to the activity's decor view and given the screenshot,
                // with null as the second argument.
                dialog.showWithScreenshots(bitmap, null)
                // The event is sent only after the window is shown; a null context skips both.
                MobclickAgent.onEvent(fragment.context, "showSharePopwindow")
            }
        }
    }

    /**
     * This status overload only logs and never opens the share window.
     */
    override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
        AppLog.log("showShareTyphoonPopWindow", "bitmap=$bitmap=status=$status")
    }
}
