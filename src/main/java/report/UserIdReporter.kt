package report

import com.alnenor.utils.AppLog

/** The user id that analytics events are attributed to. */
object UserIdReporter {
    private var currentUserId: String? = null

    fun setUserId(uuid: String?) {
        currentUserId = uuid
        AppLog.logDebug("UserIdReporter", "userId=$uuid")
    }
}
