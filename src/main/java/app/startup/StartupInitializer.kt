package app.startup

import android.content.Context

/**
 * Holds no state; initialize ignores its context and returns at once.
 */
object StartupInitializer {

    // Intentionally does nothing.
    fun initialize(context: Context) {
    }
}
