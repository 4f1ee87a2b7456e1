/*
 * Attached by ViewFlipAnimator to the first half of a backward flip; when that half ends, outView
 * becomes GONE and inView VISIBLE.
 */
package com.alnenor.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FlipBackwardEndListener(private val outView: View, private val inView: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        outView.visibility = View.GONE
        inView.visibility = View.VISIBLE
    }
}
