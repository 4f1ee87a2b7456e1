/*
 * Chooses, on each initialize call, between the parent implementation and a custom path built on a
 * CardRoundRectDrawable background. initialize stores that choice in usePlatformImpl, and every
 * override then either delegates to super or reads and writes the round-rect drawable and the
 * inner card view. In the custom path the drawable's padding doubles as the max elevation:
 * setMaxElevation stores it and calls updatePadding, which reads it back to compute the card's
 * shadow padding.
 */
package app.cardview

import android.content.Context
import android.content.res.ColorStateList
import com.alnenor.extension.orZero
import kotlin.math.ceil

/**
 * 未设置阴影颜色时使用圆角背景绘制的 CardView 实现，否则交给父类实现
 */
class CardViewCompatImpl : CardViewBaseImpl() {
    /**
     * Defaults to false until initialize runs. It is one value per instance, so every card view
     * handled by this instance follows the choice of the latest initialize call.
     */
    private var usePlatformImpl = false
    override fun initialize(
        cardView: CardView2,
        context: Context,
        backgroundColor: ColorStateList?,
        radius: Float,
        elevation: Float,
        maxElevation: Float,
        paddingHorizontal: ColorStateList?,
        shadowStartColor: ColorStateList?
    ) {
        // The parent path is taken when paddingHorizontal or shadowStartColor is non-null; both
        // null selects the custom round-rect path.
        val useNewDrawable = paddingHorizontal != null || shadowStartColor != null
        // 使用平台实现
        usePlatformImpl = useNewDrawable
        if (usePlatformImpl) {
            super.initialize(
                cardView,
                context,
                backgroundColor,
                radius,
                elevation,
                maxElevation,
                paddingHorizontal,
                shadowStartColor
            )
            return
        }


        //改用自定义实现
        val background = CardRoundRectDrawable(backgroundColor, radius)
        // The background must be set before setMaxElevation below, since that looks the drawable
        // up through getCardBackground to store the padding and compute shadow padding.
        cardView.setCardBackground(background)

        val innerView = cardView.getCardView()
        // A null inner view leaves clipping and elevation unset without failing.
        innerView?.clipToOutline = true
        innerView?.elevation = elevation
        setMaxElevation(cardView, maxElevation)
    }

    override fun setBackgroundColor(cardView: CardView2, color: ColorStateList?) {
        if (usePlatformImpl) {
            super.setBackgroundColor(cardView, color)
        } else {
            // Each drawable is updated only when the card background is of that type; otherwise
            // the lookup is null and the call is skipped.
            val background = getRoundRectBackground(cardView)
            background?.setColor(color)
            val shadowDrawable = getShadowBackground(cardView)
            shadowDrawable?.setColor(color)
        }
    }

    override fun getMaxElevation(cardView: CardView2): Float {
        return if (usePlatformImpl) {
            super.getMaxElevation(cardView)
        } else {
            // Returns the round-rect drawable's padding, which setMaxElevation stored, passed
            // through orZero for a missing drawable.
            val background = getRoundRectBackground(cardView)
            (background?.getPadding()).orZero()
        }
    }

    override fun getMinWidth(cardView: CardView2): Float {
        return if (usePlatformImpl) {
            super.getMinWidth(cardView)
        } else {
            // A card cannot be narrower than its two corners; radius 8 gives 16.
            getRadius(cardView) * 2
        }
    }


    override fun onInitialize(cardView: CardView2) {
        if (usePlatformImpl) {
            super.onInitialize(cardView)
        } else {
            // Reapplies the current value so padding is recomputed from the drawable's state.
            val elevation = getMaxElevation(cardView)
            setMaxElevation(cardView, elevation)
        }
    }

    override fun setRadius(cardView: CardView2, radius: Float) {
        if (usePlatformImpl) {
            super.setRadius(cardView, radius)
        } else {
            val background = getRoundRectBackground(cardView)
            if (background != null) {
                background.setRadius(radius)
            }
        }
    }

    override fun updatePadding(cardView: CardView2) {
        if (usePlatformImpl) {
            super.updatePadding(cardView)
        } else {
            // Without compat padding no shadow space is reserved at all.
            if (!cardView.getUseCompatPadding()) {
                cardView.setShadowPadding(0, 0, 0, 0)
                return
            }
            val elevation = getMaxElevation(cardView)
            val radius = getRadius(cardView)
            // Fractional paddings are rounded up, e.g. 3.2 becomes 4. Horizontal padding goes left
            // and right, vertical padding top and bottom.
            val hPadding = ceil(
                CardShadowDrawable.horizontalPadding(
                    elevation,
                    radius,
                    cardView.getPreventCornerOverlap()
                ).toDouble()
            )
            val vPadding = ceil(
                CardShadowDrawable.verticalPadding(
                    elevation,
                    radius,
                    cardView.getPreventCornerOverlap()
                ).toDouble()
            )
            // 应用计算出的阴影间距
            cardView.setShadowPadding(hPadding.toInt(), vPadding.toInt(), hPadding.toInt(), vPadding.toInt())
        }
    }

    override fun getMinHeight(cardView: CardView2): Float {
        return if (usePlatformImpl) {
            super.getMinHeight(cardView)
        } else {
            getRadius(cardView) * 2
        }
    }

    override fun setMaxElevation(cardView: CardView2, maxElevation: Float) {
        if (usePlatformImpl) {
            super.setMaxElevation(cardView, maxElevation)
        } else {
            val background = getRoundRectBackground(cardView)
            // Padding must be stored first, because updatePadding reads the max elevation back
            // from this drawable.
            background?.setPadding(maxElevation, cardView.getUseCompatPadding(), cardView.getPreventCornerOverlap())
            updatePadding(cardView)
        }
    }

    override fun onPreventCornerOverlapChanged(cardView: CardView2) {
        if (usePlatformImpl) {
            super.onPreventCornerOverlapChanged(cardView)
        } else {
            // Re-running setMaxElevation with the unchanged value passes the new corner-overlap
            // flag to the drawable and the padding.
            setMaxElevation(cardView, getMaxElevation(cardView))
        }
    }

    override fun setColors(cardView: CardView2, fromColor: ColorStateList?, toColor: ColorStateList?) {
        if (usePlatformImpl) {
            super.setColors(cardView, fromColor, toColor)
        } else {
            // Only acts when the card background is a CardShadowDrawable; with a round-rect
            // background nothing changes.
            val drawable = getShadowBackground(cardView)
            if (drawable != null) {
                drawable.setShadowColors(fromColor, toColor)
            }
        }
    }

    override fun getElevation(cardView: CardView2): Float {
        return if (usePlatformImpl) {
            super.getElevation(cardView)
        } else {
            // Elevation lives on the inner card view, not the drawable. A missing view reads
            // through orZero, and setElevation on it is dropped.
            val innerView = cardView.getCardView()
            (innerView?.elevation).orZero()
        }
    }

    override fun getBackgroundColor(cardView: CardView2): ColorStateList? {
        return if (usePlatformImpl) {
            super.getBackgroundColor(cardView)
        } else {
            val background = getRoundRectBackground(cardView)
            background?.color
        }
    }

    override fun setElevation(cardView: CardView2, elevation: Float) {
        if (usePlatformImpl) {
            super.setElevation(cardView, elevation)
        } else {
            val innerView = cardView.getCardView()
            innerView?.elevation = elevation
        }
    }

    override fun getRadius(cardView: CardView2): Float {
        return if (usePlatformImpl) {
            super.getRadius(cardView)
        } else {
            val background = getRoundRectBackground(cardView)
            (background?.getRadius()).orZero()
        }
    }

    private fun getShadowBackground(cardView: CardView2): CardShadowDrawable? {
        val background = cardView.getCardBackground()
        return if (background is CardShadowDrawable) {
            background
        } else {
            null
        }
    }

    /**
     * Public helper shared by the custom-path overrides; null when the background is anything
     * other than a CardRoundRectDrawable.
     */
    fun getRoundRectBackground(cardView: CardView2): CardRoundRectDrawable? {
        val background = cardView.getCardBackground()
        return if (background is CardRoundRectDrawable) {
            background
        } else {
            null
        }
    }

}
