/*
 * Supplies, each time it is invoked, a new single-thread scheduled executor named with a fixed
 * string.
 */
package com.alnenor.activity

import java.util.concurrent.ScheduledExecutorService
import threadpool.ThreadPools

object PushDetailsExecutorProvider : () -> ScheduledExecutorService {
    override fun invoke(): ScheduledExecutorService =
        ThreadPools.newSingleThreadScheduledExecutor("\u200bcom.alnenor.activity.PushDetailsActivity\$mExecutor\$2")
}
