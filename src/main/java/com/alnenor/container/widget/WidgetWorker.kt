/*
 * WorkManager worker that requests a widget refresh as task 1 and always reports success, even
 * when the throttle suppresses it.
 */
package com.alnenor.container.widget

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class WidgetWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        WidgetJob.sendUpdate(1)
        return Result.success()
    }

}
