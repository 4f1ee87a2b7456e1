package analytics

import com.alnenor.utils.AppLog

/** The "switch to your current location" dialog of the weather tab. */
object LocationChangeTrack {
    fun trackDialogShow() = AppLog.logDebug("LocationChangeTrack", "location change dialog shown")
}
