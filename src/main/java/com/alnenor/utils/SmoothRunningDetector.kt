/*
 * Measures how long the main thread keeps handling a repeating delayed message on time, and runs a
 * callback once that unbroken span reaches a target length. It can also run a priority queue of
 * such waits, one after another. A DetectorHandler on the main looper reschedules MSG_CHECK every
 * checkInterval. Whenever a message arrives more than stallThreshold late, the span restarts from
 * that moment. All state lives in this object's fields, which the handler and the public methods
 * share. Queued tasks are taken highest priority first, and each task's completion callback stops
 * the current detection internally and starts the next task, until the queue is empty.
 */
package com.alnenor.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

/**
 * 流畅运行检测工具类
 * 
 * 功能：检测应用或任务是否已经持续流畅运行了指定时长
 * 
 * 原理：通过定期检查和停滞检测来判断应用是否流畅运行
 * 1. 使用 Handler 定期发送检查消息
 * 2. 检测主线程是否有足够的时间处理消息（不卡顿）
 * 3. 在收到检测消息时，如果离上次检查时间太久，说明主线程被卡顿了，重置流畅时长
 * 4. 如果检测消息能正常处理且没有卡顿，累计流畅时长达到目标值，判定为流畅运行
 */
object SmoothRunningDetector {
    private const val TAG = "SmoothRunningDetector"

    // 检测消息标识
    private const val MSG_CHECK = 1

    /**
     * Replaced by a new DetectorHandler on every start and set to null on stop. handleMessage
     * compares itself against this field, so only the latest handler keeps rescheduling.
     */
    private var handler: Handler? = null
    /**
     * True from startDetectionOnMain until stopDetection. While it is true, startQueue and
     * processQueue refuse to start another task, and enqueueTask does not auto-start.
     */
    private var running = false

    // 目标流畅时长（毫秒）- 需要达到此时长才判定为流畅
    private var targetDuration: Long = 3000L

    // 流畅时长开始时间（检测到卡顿时重置）
    private var startTime: Long = 0L

    // 是否已触发回调（避免重复触发）
    private var triggered = false

    // 检查间隔（毫秒）- 发送检测消息的间隔
    private var checkInterval: Long = 500L

    // 卡顿检测阈值（毫秒）- 两次检测间隔超出检查间隔的部分大于此值说明卡顿
    private var stallThreshold: Long = 200L

    // 上次检测时间
    private var lastCheckTime: Long = 0L

    // 回调函数
    private var smoothCallback: ((Long) -> Unit)? = null

    // 检测标识（用于日志区分）
    private var tag: String? = null

    // 任务队列
    private data class SmoothTask(
        val smoothDuration: Long,
        val tag: String?,
        val priority: Int = 0,  // 优先级，数字越大优先级越高
        val onTaskComplete: (Long, String?) -> Unit
    )
    /**
     * Holds pending tasks only, because the running task is removed before its detection starts
     * and is kept in currentTask. enqueueTask, processNextTask and clearQueue change it only
     * inside synchronized(taskQueue).
     */
    private val taskQueue = mutableListOf<SmoothTask>()
    private var currentTask: SmoothTask? = null
    /**
     * Stays true between tasks because the queue stops each detection with an internal call. Only
     * a full stopDetection, clearQueue or an emptied queue sets it back to false.
     */
    private var queueProcessing = false

    /**
     * 主线程上的检测 Handler，定期检查卡顿并累计流畅时长
     */
    class DetectorHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            if (msg.what == SmoothRunningDetector.MSG_CHECK) {
                // uptimeMillis does not advance in deep sleep, so time asleep is neither counted
                // as smooth nor seen as a gap.
                val currentTime = SystemClock.uptimeMillis()

                // 检测卡顿：如果距离上次检查时间太久，说明主线程被卡顿了
                if (currentTime - SmoothRunningDetector.lastCheckTime > SmoothRunningDetector.stallThreshold + SmoothRunningDetector.checkInterval) {
                    // 主线程被卡顿，重置流畅时长计时
                    SmoothRunningDetector.startTime = currentTime
                    // With checkInterval 500 and stallThreshold 200, a message handled 750ms after
                    // the last scheduling counts as a stall, while one handled at 650ms adds to
                    // the span. Clearing triggered lets the callback fire again after the restart.
                    SmoothRunningDetector.triggered = false
                } else {
                    // 主线程正常响应，累计流畅时长
                    val smoothTime = currentTime - SmoothRunningDetector.startTime

                    // 达到目标流畅时长后，触发回调一次
                    if (!SmoothRunningDetector.triggered && smoothTime >= SmoothRunningDetector.targetDuration) {
                        // Set before invoking, so the callback fires once per smooth span even
                        // though checks keep arriving.
                        SmoothRunningDetector.triggered = true
                        SmoothLogger.debug(
                            SmoothRunningDetector.tag?.let { "${SmoothRunningDetector.TAG}_$it" } ?: SmoothRunningDetector.TAG,
                            "✅ 已流畅运行 ${smoothTime}ms（需要 ${SmoothRunningDetector.targetDuration}ms），触发回调"
                        )
                        // Runs synchronously on the main thread. The queue's callback stops this
                        // detection and may start the next one before control returns here.
                        SmoothRunningDetector.smoothCallback?.invoke(smoothTime)
                    }
                }

                // 继续发送下一次检查消息（仅当前检测使用的 Handler 继续循环）
                if (SmoothRunningDetector.running && SmoothRunningDetector.handler === this) {
                    // Stamped right before scheduling, so the next gap equals checkInterval plus
                    // however late the main thread handles the message.
                    SmoothRunningDetector.lastCheckTime = SystemClock.uptimeMillis()
                    sendMessageDelayed(obtainMessage(SmoothRunningDetector.MSG_CHECK), SmoothRunningDetector.checkInterval)
                }
            }
        }
    }

    /**
     * 开始检测流畅运行（内部使用）
     * @param smoothDuration 需要达到的流畅时长（毫秒），默认3000ms
     * @param checkInterval 检查间隔（毫秒），默认200ms
     * @param stallThreshold 卡顿检测阈值（毫秒），默认200ms。当消息处理延迟超过此阈值时判定为卡顿
     * @param tag 检测标识，用于日志区分不同的检测场景，默认null
     * @param onSmoothDetected 流畅运行后的回调，参数为实际流畅时长（毫秒）
     */
    @JvmStatic
    private fun startDetection(
        smoothDuration: Long = 3000L,
        checkInterval: Long = 200,
        stallThreshold: Long = 200L,
        tag: String? = null,
        onSmoothDetected: (Long) -> Unit
    ) {
        // This is a full stop, which also clears queueProcessing.
        if (running) {
            SmoothLogger.warn(TAG, "检测已经在运行中，先停止再启动")
            stopDetection()
        }

        // 必须在主线程上启动检测
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // The posted start runs later, so running stays false and no handler exists until the
            // main thread reaches it.
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                startDetectionOnMain(smoothDuration, checkInterval, stallThreshold, tag, onSmoothDetected)
            }
            return
        }

        startDetectionOnMain(smoothDuration, checkInterval, stallThreshold, tag, onSmoothDetected)
    }

    private fun startDetectionOnMain(
        smoothDuration: Long,
        checkInterval: Long,
        stallThreshold: Long,
        tag: String?,
        onSmoothDetected: (Long) -> Unit
    ) {
        // 设置参数
        this.targetDuration = smoothDuration
        this.checkInterval = checkInterval
        this.stallThreshold = stallThreshold
        this.tag = tag
        this.smoothCallback = onSmoothDetected

        // 重置状态
        running = true
        // The span starts at launch. With no stalls, the callback fires on the first check at or
        // after smoothDuration; with 3000 and 500 that is around the sixth check.
        startTime = SystemClock.uptimeMillis()
        triggered = false
        val mainLooper = Looper.getMainLooper()
        handler = DetectorHandler(mainLooper)

        // 开始检测
        lastCheckTime = SystemClock.uptimeMillis()
        // The first check comes one interval later and is judged against the lastCheckTime set
        // just above, like any other check.
        handler?.let {
            it.sendMessageDelayed(it.obtainMessage(MSG_CHECK), checkInterval)
        }

        SmoothLogger.debug(
            tag?.let { "${TAG}_$it" } ?: TAG,"流畅运行检测已启动 (目标时长: ${targetDuration}ms, 检查间隔: ${checkInterval}ms, 卡顿阈值: ${stallThreshold}ms)"
        )
    }

    /**
     * 停止检测
     * @param isInternalCall 是否是内部调用（队列处理时保留队列状态，并且不打印日志，避免大量重复日志）
     */
    @JvmStatic
    @JvmOverloads
    fun stopDetection(isInternalCall: Boolean = false) {
        if (!running) {
            return
        }

        // 如果是内部调用（队列处理），不打印日志，避免大量重复
        val shouldLog = !isInternalCall
        
        // Cleared before messages are removed, so a check already being handled sees running as
        // false and does not reschedule.
        running = false
        if (!isInternalCall) {
            // 只有在完全停止时才设置 queueProcessing 为 false
            queueProcessing = false
        }
        handler?.removeMessages(MSG_CHECK)
        handler = null
        smoothCallback = null
        lastCheckTime = 0L
        startTime = 0L
        triggered = false
        if (shouldLog) {
            // Logged before tag is cleared, so the log line still carries this detection's tag.
            SmoothLogger.debug(tag?.let { "${TAG}_$it" } ?: TAG,"流畅运行检测已停止")
        }
        tag = null
    }

    /**
     * 手动重置流畅时长计时（用于外部主动通知任务开始）
     */
    @JvmStatic
    fun resetTimer() {
        if (running) {
            // Only restarts the span. The message loop and its stall timing carry on unchanged,
            // and nothing happens when detection is stopped.
            startTime = SystemClock.uptimeMillis()
            triggered = false
            SmoothLogger.debug(tag?.let { "${TAG}_$it" } ?: TAG,"手动重置流畅计时器")
        }
    }

    /**
     * 是否正在检测流畅运行
     */
    @JvmStatic
    fun isSmoothRunning(): Boolean = running

    /**
     * 获取当前检测标识
     */
    @JvmStatic
    fun getDetectionTag(): String? = tag

    /**
     * 获取当前已运行时长（毫秒）
     */
    @JvmStatic
    fun getElapsedTime(): Long {
        if (!running) return 0L
        // Measured from the last start, stall or manual reset, not from when detection first
        // began.
        return SystemClock.uptimeMillis() - startTime
    }

    /**
     * 添加任务到队列并自动开始执行（带优先级）
     * 
     * @param smoothDuration 需要达到的流畅时长（毫秒），默认3000ms
     * @param tag 任务标识，用于日志区分不同的任务，默认null
     * @param priority 优先级，数字越大优先级越高，默认0
     * @param onTaskComplete 任务完成后的回调，参数为实际流畅时长（毫秒）和任务标识
     * @param executeImmediately 是否在队列空闲时自动立即执行，默认true
     */
    @JvmStatic
    @JvmOverloads
    fun enqueueTask(
        smoothDuration: Long = 3000L,
        tag: String? = null,
        priority: Int = 0,
        executeImmediately: Boolean = true,
        onTaskComplete: (Long, String?) -> Unit
    ) {
        synchronized(taskQueue) {
            val task = SmoothTask(smoothDuration, tag, priority, onTaskComplete)
            // Appended at the end. Among equal priorities, insertion order decides which task runs
            // first (see processNextTask).
            taskQueue.add(task)
            // The fallback name in the log uses the queue size after adding, for example Task_3
            // for a third pending task. That name is not stored with the task.
            SmoothLogger.debug(
                TAG,
                "添加任务到队列: ${tag ?: "Task_${taskQueue.size}"}, 优先级: $priority, 需要流畅 ${smoothDuration}ms, 当前队列大小: ${taskQueue.size}"
            )

            // 如果启用立即执行且队列未运行，自动开始处理
            if (executeImmediately && !running && !queueProcessing) {
                SmoothLogger.debug(TAG, "队列空闲，自动开始执行任务")
                // Runs while this thread still holds the lock, and processNextTask takes the same
                // lock again, which JVM monitors allow. The tasks then use whatever checkInterval
                // and stallThreshold the fields hold, set by startQueue or by the last detection.
                processQueue()
            }
        }
    }

    /**
     * 开始处理队列（按优先级排序后执行）
     * 注意：此函数主要用于手动触发队列处理，enqueueTask 中已自动调用
     * 
     * @param detectorInterval 检测间隔（毫秒），默认500ms
     * @param stallThreshold 卡顿阈值（毫秒），默认200ms
     */
    @JvmStatic
    fun startQueue(detectorInterval: Long = 500L, stallThreshold: Long = 200L) {
        if (taskQueue.isEmpty()) {
            SmoothLogger.warn(TAG, "队列为空，无任务可执行")
            return
        }

        if (running) {
            SmoothLogger.warn(TAG, "已有任务在运行中，无需重复启动")
            return
        }

        // 更新检测参数
        this.checkInterval = detectorInterval
        // processNextTask passes these fields to every later task, so they stay in effect for the
        // rest of the queue and for later queues.
        this.stallThreshold = stallThreshold

        // 开始处理队列
        processQueue()
    }

    /**
     * 处理队列中的任务（按优先级从高到低执行）
     */
    private fun processQueue() {
        if (taskQueue.isEmpty()) {
            SmoothLogger.warn(TAG, "队列为空，无任务可执行")
            return
        }
        
        // 如果已经有任务在运行，不再处理新任务
        if (running) {
            SmoothLogger.debug(TAG, "已有任务在运行中")
            return
        }
        
        queueProcessing = true
        currentTask = null

        SmoothLogger.debug(TAG, "开始处理队列，共 ${taskQueue.size} 个任务")

        // 处理下一个任务
        processNextTask()
    }

    /**
     * 处理下一个任务（按优先级从高到低选择并执行）
     */
    private fun processNextTask() {
        val task: SmoothTask
        val remainingCount: Int
        synchronized(taskQueue) {
            if (taskQueue.isEmpty()) {
                SmoothLogger.debug(TAG, "✅ 队列中所有任务已完成")
                currentTask = null
                queueProcessing = false
                return
            }

            // 找出优先级最高的任务
            val found = taskQueue.maxByOrNull { it.priority }

            if (found == null) {
                SmoothLogger.warn(TAG, "无法找到任务")
                queueProcessing = false
                return
            }

            // maxByOrNull keeps the first element with the largest priority. With priorities [1,
            // 5, 5], the first 5 runs, then the second 5, then 1.
            taskQueue.remove(found)
            currentTask = found
            task = found
            remainingCount = taskQueue.size
        }

        // Used only for logs and the detector tag. onTaskComplete still receives task.tag, which
        // may be null.
        val taskName = task.tag ?: "Task_${System.currentTimeMillis()}"

        SmoothLogger.debug(
            TAG,
            "开始处理任务: $taskName (优先级: ${task.priority}), 需要流畅 ${task.smoothDuration}ms, 剩余任务: $remainingCount"
        )

        // 开始检测流畅运行
        // 注意：非主线程调用时，startDetection 会通过 Handler.post() 切换到主线程执行
        startDetection(
            smoothDuration = task.smoothDuration,
            checkInterval = checkInterval,
            stallThreshold = stallThreshold,
            tag = taskName
        ) { actualTime ->
            // 任务完成回调（在主线程执行）
            SmoothLogger.debug(
                TAG,
                "✅ 任务完成: $taskName (优先级: ${task.priority}), 已流畅 ${actualTime}ms"
            )
            
            // 执行任务完成回调
            try {
                // A throwing callback is logged and swallowed, so the queue still moves on to the
                // next task.
                task.onTaskComplete(actualTime, task.tag)
            } catch (e: Exception) {
                SmoothLogger.error(TAG, "任务回调执行异常: ${e.message}")
                e.printStackTrace()
            }
            
            // 停止当前检测（内部调用，保留队列处理状态）
            stopDetection(isInternalCall = true)
            
            // 继续处理下一个任务
            processNextTask()
        }
    }

    /**
     * 清空队列
     */
    @JvmStatic
    fun clearQueue() {
        // 停止当前检测
        stopDetection()
        // 清空队列
        synchronized(taskQueue) { taskQueue.clear() }
        // stopDetection does not touch currentTask, so it is cleared here explicitly.
        currentTask = null
        queueProcessing = false
        SmoothLogger.debug(TAG, "队列已清空")
    }

    /**
     * 获取队列大小
     */
    @JvmStatic
    fun getQueueSize(): Int {
        // Counts only pending tasks, since the running one was already removed. The read happens
        // outside the lock.
        return taskQueue.size
    }

    /**
     * 获取待处理任务数量
     */
    @JvmStatic
    fun getPendingTaskCount(): Int {
        // Returns the same value as getQueueSize.
        return taskQueue.size
    }

    /**
     * 是否正在处理队列
     */
    @JvmStatic
    fun isQueueProcessing(): Boolean = queueProcessing

    /**
     * 获取当前正在执行的任务标识
     */
    @JvmStatic
    fun getCurrentTaskTag(): String? {
        // Returns the task's own tag, which is null when the task had none, even though the logs
        // show a generated name.
        return currentTask?.tag
    }

    /**
     * 获取当前正在执行的任务优先级
     */
    @JvmStatic
    fun getCurrentPriority(): Int? {
        return currentTask?.priority
    }
}
