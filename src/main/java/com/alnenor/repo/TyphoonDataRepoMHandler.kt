/*
 * Supplies a new Handler bound to the main thread's Looper on each call.
 */
package com.alnenor.repo

import android.os.Handler
import android.os.Looper

private object TyphoonDataRepoMHandler : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
