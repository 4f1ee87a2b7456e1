/*
 * A progress strategy that returns the same fixed factor for every character, ignoring previous
 * progress, index, count and characters.
 */
package com.alnenor.view.rollingtextview.strategy

import app.velverio.PreviousProgress

class FactorStrategy @JvmOverloads constructor(
    val factor: Double,
) : ProgressStrategy() {
    init {
        // The check throws IllegalStateException unless the factor lies in (0,1]; for example 0
        // and 1.5 fail, while 0.3 and 1.0 pass.
        check(!(factor <= 0 || factor > 1)){
            "factor must be in range (0,1] but now is $factor"
        }
    }

    override fun progressFor(
        previousProgress: PreviousProgress,
        index: Int,
        count: Int,
        charList: List<Char>
    ): Double {
        return factor
    }
}
