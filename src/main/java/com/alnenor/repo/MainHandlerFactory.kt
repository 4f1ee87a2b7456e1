/*
 * Builds a new Handler on the main Looper each time it is invoked.
 */
package com.alnenor.repo

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : () -> Handler {
    override fun invoke(): Handler =
        Handler(Looper.getMainLooper())
}
