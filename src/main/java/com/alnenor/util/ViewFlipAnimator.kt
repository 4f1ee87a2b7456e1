/*
 * Builds a two-step flip around the Y axis that turns one view away and then turns the other into
 * place. It returns the Animator unstarted, for the caller to run. The end listener on the first
 * half swaps visibility, so the incoming view appears only once the outgoing one is edge-on at 90
 * degrees.
 */
package com.alnenor.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View

object ViewFlipAnimator {

    // direction 0 flips forward, 1 flips backward, anything else gives an empty set
    @SuppressLint("Recycle")
    fun createFlipAnimator(outView: View, inView: View, direction: Int): Animator {
        return when (direction) {
            0 -> {
                // Each half lasts 200 ms and before() runs them one after the other, so a full
                // flip takes 400 ms; the backward case uses mirrored angles.
                val outAnimator = ObjectAnimator.ofFloat(outView, View.ROTATION_Y, 0f, 90f)
                outAnimator.duration = 200
                val inAnimator = ObjectAnimator.ofFloat(inView, View.ROTATION_Y, -90f, 0f)
                inAnimator.duration = 200
                outAnimator.addListener(FlipForwardEndListener(outView, inView))
                AnimatorSet().also {
                    it.play(outAnimator).before(inAnimator)
                }
            }

            1 -> {
                val outAnimator = ObjectAnimator.ofFloat(outView, View.ROTATION_Y, 0f, -90f)
                outAnimator.duration = 200
                val inAnimator = ObjectAnimator.ofFloat(inView, View.ROTATION_Y, 90f, 0f)
                inAnimator.duration = 200
                outAnimator.addListener(FlipBackwardEndListener(outView, inView))
                AnimatorSet().also {
                    it.play(outAnimator).before(inAnimator)
                }
            }

            else -> {
                AnimatorSet()
            }
        }
    }

}
