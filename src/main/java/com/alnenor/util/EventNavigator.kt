package com.alnenor.util

import android.content.Context
import android.content.Intent
import app.AppInitializer
import com.alnenor.activity.PushDetailsActivity
import com.alnenor.activity.PushIntentDispatcher

/**
 * Navigation helpers that open an event screen via push parameters.
 */
object EventNavigator {

    /** Open the event screen resolved by the push dispatcher, if any. */
    fun openEventDetail(context: Context, lonlat: String = "121.4737,31.2304") {
        // Event type "14" plus the location in "lon,lat" order are the only parameters passed.
        val params = mapOf(
            "event_type_detail" to "14",
            "location" to lonlat
        )
        // The map is stored globally before dispatch, as well as passed to the dispatcher.
        AppInitializer.extraParams = params
        val intent = PushIntentDispatcher.dispatchPushIntent(context, params)
        // When the dispatcher resolves no screen, nothing opens.
        if (intent != null) {
            context.startActivity(intent)
        }
    }

    /** Open the push-details screen directly, bypassing the dispatcher. */
    fun openTestPush(context: Context, lonlat: String = "121.4737,31.2304") {
        val params = mapOf(
            "event_type_detail" to "8",
            "title" to "测试气压卡",
            "background_url" to "",
            "location" to lonlat
        )
        // The intent carries no extras, so the parameters exist only in
        // AppInitializer.extraParams, which must be set before startActivity.
        AppInitializer.extraParams = params
        val intent = Intent(context, PushDetailsActivity::class.java)
        context.startActivity(intent)
    }
}
