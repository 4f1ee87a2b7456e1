/*
 * Animation listener whose start, repeat and end callbacks all do nothing, so attaching it changes
 * no behaviour.
 */
package com.alnenor.view.card

import android.view.animation.Animation

class WindCardAnimationListener : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
