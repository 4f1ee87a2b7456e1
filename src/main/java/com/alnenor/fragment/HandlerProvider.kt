/*
 * Singleton function returning a new Handler per call, bound to the calling thread's Looper.
 */
package com.alnenor.fragment

import android.os.Handler

internal object HandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        return Handler()
    }
}
