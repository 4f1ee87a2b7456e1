package report

import com.alnenor.utils.AppLog
import org.json.JSONObject

/** Launch and location profile of the analytics user; kept in the app log. */
object DataReporter {
    fun uploadLaunchInfo(info: Map<String, Any>) = AppLog.logDebug("DataReporter", "launch: " + JSONObject(info))
    fun uploadLocation(location: JSONObject) = AppLog.logDebug("DataReporter", "location: $location")
}
