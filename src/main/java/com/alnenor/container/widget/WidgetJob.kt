/*
 * Keeps home-screen widgets refreshing through several redundant timers. These are a one-shot
 * exact alarm aimed at WidgetReceiver, a persisted periodic JobScheduler job served by this class,
 * a unique WorkManager periodic worker, and an in-process scheduled executor. sendUpdate
 * broadcasts ACTION_APPWIDGET_UPDATE and refreshes the notification. It throttles through the
 * shared lastSendTime so unforced calls go out at most once per 14 minutes whichever trigger
 * fires. scheduleRefresh arms every trigger after a 100 ms main-thread delay. Task numbers passed
 * to sendUpdate mark the source: 1 worker, 2 job, 3 executor.
 */
package com.alnenor.container.widget

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.alnenor.application.AlnenorApplication
import com.alnenor.business.notification.NotificationHelper
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ThreadPoolUtils
import threadpool.ThreadPools
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

@SuppressLint("SpecifyJobSchedulerIdRange")
class WidgetJob : JobService() {

    /**
     * Companion state is process-wide: lastSendTime starts at 0, so the first elapsed value is the
     * whole epoch time and always passes the throttle. executor holds the current periodic pool
     * and is replaced on each restart.
     */
    companion object {

        /**
         * 上次发送Job的时间
         */
        val lastSendTime = AtomicLong(0)

        /**
         * 周期刷新使用的定时线程池
         */
        var executor: ScheduledExecutorService? = null

        /**
         * 非阻塞式安全关闭线程池
         */
        fun shutdownAsync(executor: ExecutorService?) {
            // The wait of up to 300 ms runs on a pool thread, so the caller returns immediately.
            ThreadPoolUtils.execute{
                executor?.run {
                    try {
                        // shutdown lets the running tick finish; if it has not ended within 300
                        // ms, or the wait is interrupted, shutdownNow interrupts it.
                        shutdown()
                        // 等待 300ms，然后强制关闭
                        if (!awaitTermination(300, TimeUnit.MILLISECONDS)) {
                            shutdownNow()
                        }
                    } catch (e: InterruptedException) {
                        shutdownNow()
                    }
                }
            }
        }

        fun scheduleJob(context: Context) {

            try {
                // Job id 1 is the same id searched for below; the job needs any network, survives
                // reboot and repeats every 15 minutes.
                val jobInfo = JobInfo.Builder(
                    1,
                    ComponentName(context, WidgetJob::class.java)
                )
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)// 联网
                    .setPersisted(true)// 设备重启已保留
                    .setPeriodic(TimeUnit.MINUTES.toMillis(15)) // 15分钟，单位毫秒
                    .build()
                val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                val jobs = jobScheduler.allPendingJobs
                var isJobScheduled = false
                // Scheduling again with an existing id would replace that job and restart its
                // period, so schedule is called only when no pending job has id 1.
                jobs.forEach { jobInfo ->
                    if (jobInfo.id == 1) {
                        isJobScheduled = true
                        return@forEach
                    }
                }
                if (!isJobScheduled) {
                    jobScheduler.schedule(jobInfo)
                }
            } catch (e: Throwable) {
                // Any failure, including a missing or wrongly typed system service, is only
                // printed and leaves the job unscheduled.
                e.printStackTrace()
            }
        }

        /**
         * 重启定时器
         */
        fun restartExecutor() {
            executor?.shutdown()
            // shutdownAsync receives the old instance as its argument before the field is
            // reassigned on the next line, so it closes the old pool and not the new one.
            shutdownAsync(executor)
            executor = ThreadPools.newOptimizedScheduledThreadPool(1, "\u200bcom.alnenor.container.widget.WidgetJob\$Companion")
            // The first tick comes after 10 minutes and later ticks 10 minutes after each ends.
            // With the 14-minute throttle, a send at minute 0 makes the tick at 10 a no-op, so the
            // next send is at 20.
            executor?.scheduleWithFixedDelay({
                sendUpdate(3)
            }, 10, 10, TimeUnit.MINUTES) // 初始延迟10分钟，周期10分钟
        }

        fun enqueueWorker() {
            try {
                // WorkManager enforces a minimum periodic interval of 15 minutes. KEEP leaves an
                // already enqueued "WidgetWorker" untouched, so repeated calls do not reset its
                // schedule.
                val request =
                    PeriodicWorkRequest.Builder(WidgetWorker::class.java, 15, TimeUnit.MINUTES)// 时间间隔不要少于15分钟
                        .addTag("WidgetWorker")
                        .build()
                WorkManager.getInstance()
                    .enqueueUniquePeriodicWork(
                        "WidgetWorker", ExistingPeriodicWorkPolicy.KEEP, request
                    )
            } catch (e: IllegalStateException) {
                // The catch covers getInstance throwing IllegalStateException when WorkManager is
                // not initialized.
                e.printStackTrace()
            }
        }

        fun scheduleAlarm() {
            try {
                val intent = Intent(AlnenorApplication.application, WidgetReceiver::class.java)
                // Request code 1001 and FLAG_UPDATE_CURRENT yield the same PendingIntent each
                // time, so a new alarm replaces the pending one instead of adding another.
                val pending = PendingIntent.getBroadcast(
                    AlnenorApplication.application, 1001, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val alarmManager = AlnenorApplication.application.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // Fires once, 10 minutes from now, even in idle mode; it does not repeat unless
                // scheduleAlarm is called again.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(10), pending
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Android 12及以上需检查权限
         */
        fun canScheduleExact(context: Context): Boolean {
            return try {
                // Below Android 12 exact alarms need no permission check; any exception returns
                // false, and scheduleRefresh then skips the alarm.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
                } else true
            } catch (_: Throwable) {
                false
            }
        }

        /**
         * @param task 任务类型
         * @param forceSend 是否强制发送
         */
        @SuppressLint("UnsafeImplicitIntentLaunch")
        fun sendUpdate(task: Int, forceSend: Boolean = false) {
            // 1. 计算距离上次执行的时间
            val timeElapsed = System.currentTimeMillis() - lastSendTime.get()

            // 防重复触发：如果距离上次执行少于14分钟，直接返回
            if (timeElapsed > 0 && timeElapsed < TimeUnit.MINUTES.toMillis(14)&& !forceSend) {
                // For example, a last send 5 minutes ago gives 300000 ms, which is below 840000,
                // so the call returns. A negative elapsed value after a clock change is not
                // throttled, and forceSend always bypasses the check.
                return
            }

            // Forced sends also update the timestamp, which restarts the 14-minute window for
            // later unforced calls.
            lastSendTime.set(System.currentTimeMillis())

            // The logged minutes are the elapsed time before this send; on the first call they
            // count from the epoch.
            AppLog.logDebug("sendUpdateEvent", "widget job start=" + task + "time" + TimeUnit.MILLISECONDS.toMinutes(timeElapsed))
            val context = AlnenorApplication.application
            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            // Only unforced sends are tagged with trigger_source, so receivers can tell scheduled
            // refreshes from forced ones.
            if(!forceSend){
                intent.putExtra("trigger_source", "job")
            }
            context.sendBroadcast(intent)
            NotificationHelper.refreshNotification(false)
        }

        /**
         * 延迟调度所有定时任务
         */
        fun scheduleRefresh() {
            // The order is the alarm first (only when exact alarms are allowed), then the job, the
            // worker and the executor. Each call restarts the executor's 10-minute cycle.
            HandlerUtils.postDelayedToMain({
                // 先调度精确闹钟
                if (canScheduleExact(AlnenorApplication.application)) {
                    scheduleAlarm()
                }

                scheduleJob(AlnenorApplication.application)
                enqueueWorker()
                restartExecutor()
            }, 100)
        }
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning false tells the system not to retry this interrupted run; the periodic
        // schedule itself continues.
        return false
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        startJob(params)
        // Returning true keeps the job open until startJob's background thread calls jobFinished.
        return true
    }

    /**
     * Job调度
     */
    fun startJob(params: JobParameters?) {
        AppLog.logDebug("AppWidget_WidgetJob", "WidgetJob===")
        sendUpdate(2)
        // 延迟10秒后结束任务
        ThreadPoolUtils.execute {
            // The job is held open for 10 seconds on a pool thread, then finished without asking
            // for a reschedule.
            Thread.sleep(10_000)
            this.jobFinished(params, false)
        }
    }

}
