/*
 * Declares the settings of a view with rounded corners: radius per corner, circle mode, stroke
 * width and colour, and background clipping. The setters take Int values while the corner getters
 * return Float, so implementations keep the radii as floats.
 */
package ea

/** A view with rounded (or circular) corners, a stroke and an optional background clip. */
interface RoundedView {
    fun setClipBackground(clipBackground: Boolean)

    fun setRoundAsCircle(roundAsCircle: Boolean)

    fun setRadius(radius: Int)

    fun setTopLeftRadius(radius: Int)

    fun setTopRightRadius(radius: Int)

    fun setBottomLeftRadius(radius: Int)

    fun setBottomRightRadius(radius: Int)

    fun setStrokeWidth(width: Int)

    fun setStrokeColor(color: Int)

    fun isClipBackground(): Boolean

    fun isRoundAsCircle(): Boolean

    fun getTopLeftRadius(): Float

    fun getTopRightRadius(): Float

    fun getBottomLeftRadius(): Float

    fun getBottomRightRadius(): Float

    fun getStrokeWidth(): Int

    fun getStrokeColor(): Int
}
