package api

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * Stand-in for the ByteDance AppLog SDK (not served here): its A/B-test values and the analytics session id.
 * The A/B values are the replacement server's (the alnenor.server property): GET /service/2/abtest_config/, a
 * JSON object of key/values from its data folder, asked on each read; a key it does not list, or no answer,
 * gives the default. The session id is empty.
 */
object AppLog {
    @JvmStatic fun getAbConfig(key: String, defaultValue: String?): String? {
        val server = System.getProperty("alnenor.server")?.trimEnd('/') ?: return defaultValue
        return try {
            val c = URL("$server/service/2/abtest_config/").openConnection() as HttpURLConnection
            c.connectTimeout = 2000
            c.readTimeout = 2000
            try {
                if (c.responseCode != 200) return defaultValue
                val values = JSONObject(c.inputStream.bufferedReader().readText())
                if (values.has(key)) values.getString(key) else defaultValue
            } finally {
                c.disconnect()
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    @JvmStatic fun getSsid(): String = ""
}
