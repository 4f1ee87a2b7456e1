/*
 * Result of one slot's update, used for the next slot's position lookup.
 */
package app.velverio

data class PreviousProgress(
    val currentIndex: Int,
    val offsetPercentage: Double,
    val progress: Double,
    val currentChar: Char = RollingTextManager.NULL,
    val currentWidth: Float = 0f
)
