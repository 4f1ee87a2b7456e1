/*
 * Logs a MediaPlayer error's what and extra codes and returns false, so the error counts as
 * unhandled.
 */
package com.alnenor.business.home.map.permissonview

import android.media.MediaPlayer
import com.alnenor.utils.AppLog

class ErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        AppLog.logDebug("error", "$what====$extra")
        return false
    }

}
