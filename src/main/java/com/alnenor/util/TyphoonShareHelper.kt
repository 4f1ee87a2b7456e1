package com.alnenor.util

import android.content.Context
import android.graphics.Bitmap
import com.alnenor.bean.Typhoon
import com.alnenor.viewmodel.TyphoonScreenShotListener

/** Opens the typhoon share window for a map screenshot. */
object TyphoonShareHelper {
    fun share(context: Context?, typhoon: Typhoon, bitmap: Bitmap?) {
        if (context == null) return
        TyphoonScreenShotListener(context, typhoon).onMapScreenShot(bitmap)
    }
}
