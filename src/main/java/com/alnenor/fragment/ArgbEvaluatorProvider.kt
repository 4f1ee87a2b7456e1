/*
 * Singleton function that builds a new ArgbEvaluator on every call.
 */
package com.alnenor.fragment

import android.animation.ArgbEvaluator

internal object ArgbEvaluatorProvider : () -> ArgbEvaluator {
    override fun invoke(): ArgbEvaluator {
        return ArgbEvaluator()
    }
}
