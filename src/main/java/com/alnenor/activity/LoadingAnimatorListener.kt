/*
 * Animator listener that only writes a debug log line for each animation callback (start, end,
 * cancel, repeat) and changes no state.
 */
package com.alnenor.activity

import android.animation.Animator
import com.alnenor.utils.AppLog

/**
 * Same tag string as LoggingEventSourceListener, so both listeners log under one name.
 */
private const val TAG = "SmartAssistantActivity"

class LoadingAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        AppLog.logDebug(TAG, "onAnimationStart")
    }

    override fun onAnimationEnd(animation: Animator) {
        AppLog.logDebug(TAG, "onAnimationEnd")
    }

    override fun onAnimationCancel(animation: Animator) {
        AppLog.logDebug(TAG, "onAnimationCancel")
    }

    override fun onAnimationRepeat(animation: Animator) {
        AppLog.logDebug(TAG, "onAnimationRepeat")
    }
}
