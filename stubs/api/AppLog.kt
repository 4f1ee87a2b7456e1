package api

/**
 * A/B-test values and the analytics session id. No experiment service runs in this build, so
 * every test reads its default value and the session id is empty.
 */
object AppLog {
    @JvmStatic fun getAbConfig(key: String, defaultValue: String?): String? = defaultValue
    @JvmStatic fun getSsid(): String = ""
}
