/*
 * Immutable event pairing one of the TYPE_ constants with an index.
 */
package app.event

data class DisplayLocationChangeEvent(
    val type: Int, val index: Int
) {

    companion object {
        const val TYPE_FIRST = 0
        const val TYPE_SECOND = 1
        const val TYPE_THIRD = 2
    }
}
