package common

import java.util.concurrent.atomic.AtomicBoolean

/** Process-wide state: the flag raised when the typhoon model settings change. */
object TyphoonSettingsChangeFlag {
    private val refresh = AtomicBoolean(false)

    @JvmStatic
    fun refreshTrigger(): AtomicBoolean = refresh
}
