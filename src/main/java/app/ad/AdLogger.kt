package app.ad

/** In-memory log of the ad requests and shows of the current run. */
object AdLogger {
    private val entries = mutableListOf<String>()

    /** Starts a new run with an empty log. */
    fun reset() = entries.clear()
}
