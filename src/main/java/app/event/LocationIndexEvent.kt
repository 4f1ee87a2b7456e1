package app.event

/** The location shown on the home pages changed: [index] in the saved-location list. */
data class LocationIndexEvent(val type: Int, val index: Int)
