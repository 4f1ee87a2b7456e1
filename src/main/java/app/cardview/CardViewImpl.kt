/*
 * Drawing strategy for a CardView2's card. Each method is handed the view it acts on, and the
 * radius, colour, elevation, padding and minimum-size calls set or read that card's appearance and
 * size.
 */
package app.cardview

import android.content.Context
import android.content.res.ColorStateList

/** How a [CardView2] draws its rounded, shadowed background. */
interface CardViewImpl {
    /**
     * Sets up the card of one view from its colours, corner radius, elevation and maximum
     * elevation. The colour lists are nullable.
     */
    fun initialize(
        cardView: CardView2, context: Context, backgroundColor: ColorStateList?, radius: Float,
        elevation: Float, maxElevation: Float, shadowStartColor: ColorStateList?, shadowEndColor: ColorStateList?
    )
    fun initStatic()
    fun onInitialize(cardView: CardView2)
    fun onPreventCornerOverlapChanged(cardView: CardView2)
    fun setRadius(cardView: CardView2, radius: Float)
    fun getRadius(cardView: CardView2): Float
    fun setColors(cardView: CardView2, shadowStartColor: ColorStateList?, shadowEndColor: ColorStateList?)
    fun setBackgroundColor(cardView: CardView2, backgroundColor: ColorStateList?)
    fun getBackgroundColor(cardView: CardView2): ColorStateList?
    fun setElevation(cardView: CardView2, elevation: Float)
    fun getElevation(cardView: CardView2): Float
    fun setMaxElevation(cardView: CardView2, maxElevation: Float)
    fun getMaxElevation(cardView: CardView2): Float
    fun getMinWidth(cardView: CardView2): Float
    fun getMinHeight(cardView: CardView2): Float
    fun updatePadding(cardView: CardView2)
}
