package com.alnenor.viewmodel

import com.facebook.shimmer.Shimmer

/**
 * Builds a left-to-right alpha shimmer lasting 1500 ms that brightens from 0.4 to full alpha.
 */
private object LoadingShimmerFactory : () -> Shimmer {
    override fun invoke(): Shimmer = Shimmer.AlphaHighlightBuilder()
        .setDuration(1500)
        .setBaseAlpha(0.4f)
        .setHighlightAlpha(1f)
        .setDirection(Shimmer.Direction.LEFT_TO_RIGHT).build()
}
