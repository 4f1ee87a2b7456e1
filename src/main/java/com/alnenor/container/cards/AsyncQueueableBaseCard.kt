/*
 * Base card view that decides when a subclass's setDataInternal receives data, based on whether
 * initJob has finished and whether the card is on screen. setDataWithQueue picks a strategy: apply
 * now when initialized and visible, wait on initJob in a main-thread coroutine when visible but
 * not initialized, or otherwise store the latest value as pending. Pending data is applied later
 * when checkVisibilityAndApplyData sees a hidden-to-visible change or when
 * onInitializationComplete is called while visible. Waiting only works if initJob is assigned
 * before data arrives, because a null initJob counts as already initialized.
 */
package com.alnenor.container.cards

import android.content.Context
import android.util.AttributeSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 异步数据加载队列管理的卡片基类
 * 支持：
 * - 数据队列管理：初始化前接收的数据会被暂存，初始化完成后自动处理
 * - 异步初始化：卡片在第一次使用前需要异步初始化
 * - 自动可见性管理：根据卡片可见性自动执行或延迟数据设置
 * - 统一数据入口：提供setDataWithQueue作为数据设置方式
 *
 * @param T 卡片数据类型
 */
abstract class AsyncQueueableBaseCard<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCard(context, attrs, defStyleAttr) {

    /**
     * 执行策略枚举
     */
    enum class ExecutionStrategy {
        IMMEDIATE,      // 立即执行：已初始化且可见
        WAIT_AND_EXEC,  // 等待后执行：未初始化但可见
        QUEUE_WAIT      // 队列等待：卡片不可见
    }

    // 初始化相关JOB
    var initJob: Job? = null

    // 数据相关：队列机制 - 保存待处理的数据
    private var pendingData: T? = null
    /**
     * A separate flag is needed because null is valid data, so pendingData == null cannot mean
     * "nothing queued".
     */
    private var hasPendingData = false

    // 等待初始化后应用数据的任务及其数据
    private var waitApplyJob: Job? = null
    /**
     * Kept so onDetachedFromWindow can put the data back in the queue if the wait is cancelled.
     */
    private var waitApplyData: T? = null

    // 页面索引
    var pageIndex = -1

    // 可见性状态追踪，用于检测可见性变化
    private var isCurrentlyVisible = false

    private val timeFormatter = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())
    private val createdTime = System.currentTimeMillis()

    init {
        logDebug("📱 Card Created", "初始化开始")
    }

    //region 数据设置

    /**
     * 清空待处理数据
     */
    private fun clearPendingData() {
        pendingData = null
        hasPendingData = false
    }

    /**
     * 执行策略实现
     */
    private fun executeWithStrategy(strategy: ExecutionStrategy, data: T?) {
        when (strategy) {
            ExecutionStrategy.IMMEDIATE -> {
                logDebug("✅ Execute Immediate", "立即执行")
                logDebug("🚀 Setting Data", "开始设置数据 (IMMEDIATE)")
                setDataInternal(data)
                // Clearing here discards an older queued value, so a later visibility change
                // cannot overwrite the fresh data with stale data.
                clearPendingData()
                dataAppliedCount++
                logDebug("✅ Data Applied", "数据已应用，总次数=$dataAppliedCount")
            }

            ExecutionStrategy.WAIT_AND_EXEC -> {
                logDebug("⏳ Execute Wait", "等待初始化完成")
                waitForInitAndApplyData(data)
            }

            ExecutionStrategy.QUEUE_WAIT -> {
                logDebug("📋 Execute Queue", "数据放入队列等待")
                // Only the most recent value is kept; queuing A then B leaves only B to be
                // applied.
                updatePendingData(data)
            }
        }
    }

    /**
     * 获取执行策略
     * @param needVisibleCheck 是否需要检查可见性
     * @return 执行策略
     */
    private fun getExecutionStrategy(needVisibleCheck: Boolean): ExecutionStrategy {
        val isCurrentlyVisible = isCardVisibleInScreen()
        val isInited = isInitialized()

        // Example: initJob is null (so initialized) and the card is off screen with
        // needVisibleCheck true, which gives QUEUE_WAIT; the same card on screen gives IMMEDIATE.
        return when {
            // 条件1：已初始化且(可见 或 不需要可见性检查) → 立即执行
            isInited && (!needVisibleCheck || isCurrentlyVisible) -> ExecutionStrategy.IMMEDIATE

            // 条件2：未初始化 但 (可见 或 不需要可见性检查) → 等待后执行
            !isInited && (!needVisibleCheck || isCurrentlyVisible) -> ExecutionStrategy.WAIT_AND_EXEC

            // 条件3：其他情况 → 队列等待
            else -> ExecutionStrategy.QUEUE_WAIT
        }
    }

    /**
     * 更新待处理数据为最新数据
     * @param data 数据
     */
    private fun updatePendingData(data: T?) {
        pendingData = data
        hasPendingData = true
    }

    /**
     * 检查可见性并应用待处理数据
     * 重写父类方法，处理队列数据
     */
    override fun checkVisibilityAndApplyData() {
        super.checkVisibilityAndApplyData()

        val isCurrentlyVisible = isCardVisibleInScreen()
        val isInited = isInitialized()
        // 可见状态变化处理
        if (!this@AsyncQueueableBaseCard.isCurrentlyVisible && isCurrentlyVisible) {
            // 卡片变为可见，已初始化，数据就绪
            logDebug(
                "👁️ Became Visible",
                "卡片变为可见 isReady $isInited hasData $hasPendingData"
            )
            // Runs only on a hidden-to-visible transition, so queued data is applied once, on the
            // first frame the card appears.
            if (isInited && hasPendingData) {
                logDebug("🚀 Setting Data", "开始设置数据 (Became Visible)")
                setDataInternal(pendingData)
                clearPendingData()
                dataAppliedCount++
            } else if (!isInited && hasPendingData) {
                // 未初始化，数据就绪 - 等待初始化完成
                waitForInitAndApplyData(pendingData)
            }
        }

        // 更新当前可见性状态
        this@AsyncQueueableBaseCard.isCurrentlyVisible = isCurrentlyVisible
    }

    override fun onDetachedFromWindow() {
        logDebug("🔌 Detached", "卡片销毁")
        // A wait still in progress is cancelled and its data queued again, and visibility is reset
        // to false, so the next hidden-to-visible check after reattaching reapplies it.
        if (waitApplyJob?.isActive == true) {
            waitApplyJob?.cancel()
            updatePendingData(waitApplyData)
            isCurrentlyVisible = false
        }
        super.onDetachedFromWindow()
    }

    /**
     * 初始化完成处理
     */
    fun onInitializationComplete() {
        logDebug("🎯 Init Complete", "初始化完成")
        // Off screen, the pending data stays queued until checkVisibilityAndApplyData sees the
        // card become visible.
        if (isCardVisibleInScreen() && hasPendingData) {
            logDebug("🚀 Setting Data", "开始设置数据 (Init Complete)")
            setDataInternal(pendingData)
            clearPendingData()
            dataAppliedCount++
        }
        // 不可见或无待处理数据 -> 不做任何操作
    }

    /**
     * 立即设置数据，绕过队列管理
     * @param data 要设置的数据
     */
    fun setDataImmediately(data: T?) {
        logDebug("🚨 Force Set Data", "强制立即设置数据，绕过队列管理")

        // 检查初始化状态
        if (isInitialized()) {
            setDataInternal(data)
            clearPendingData()
            dataAppliedCount++
            logDebug("✅ Data Applied", "数据已强制应用，总次数=$dataAppliedCount")
        } else {
            // 等待初始化完成后立即执行
            CoroutineScope(Dispatchers.Main).launch {
                // Unlike waitForInitAndApplyData, this applies the data after initialization
                // without checking visibility.
                initJob?.join()
                setDataInternal(data)
                clearPendingData()
                dataAppliedCount++
                logDebug("✅ Data Applied", "初始化完成后强制应用，总次数=$dataAppliedCount")
            }
        }
    }

    /**
     * 统一数据设置入口
     * 自动检查可见性并选择数据管理策略
     */
    fun setDataWithQueue(data: T?) {

        // 使用单一策略获取逻辑
        val strategy = getExecutionStrategy(needVisibleCheck = true)
        val isCurrentlyVisible = isCardVisibleInScreen()
        // Recording visibility here gives checkVisibilityAndApplyData the baseline it compares
        // against to detect the next appearance.
        this.isCurrentlyVisible = isCurrentlyVisible

        logDebug(
            "📦 setDataWithQueue",
            "策略=$strategy, 数据=${data != null}, 可见性=$isCurrentlyVisible"
        )

        if (isCurrentlyVisible && strategy != ExecutionStrategy.QUEUE_WAIT) {
            // 当前可见且策略允许立即执行，直接执行
            logDebug("🚀 Direct Execute", "当前可见，直接执行")
            executeWithStrategy(strategy, data)
        } else {
            // 当前不可见或需队列等待，使用post验证可见性变化
            logDebug("📋 Post Verify", "当前不可见或需队列，post验证")
            // The posted block runs later on the view's message queue, after pending layout, so
            // the strategy and visibility are computed again; the card may have become visible by
            // then.
            post {
                val verifyStrategy = getExecutionStrategy(needVisibleCheck = true)
                val verifyVisible = isCardVisibleInScreen()
                logDebug(
                    "📦 Post Verification",
                    "验证策略=$verifyStrategy, 验证可见性=$verifyVisible"
                )
                executeWithStrategy(verifyStrategy, data)
            }
        }
    }

    /**
     * 统一的数据设置实现
     */
    abstract fun setDataInternal(data: T?)

    /**
     * 获取卡片调试标签
     */
    private fun getDebugTag(): String {
        // pageIndex stays -1 until assigned, so the tag falls back to hashCode to tell cards
        // apart.
        return "Card_${getCardLaunchName()}_${if (pageIndex < 0) hashCode() else pageIndex}"
    }

    /**
     * 检查初始化状态
     */
    private fun isInitialized(): Boolean {
        // Returns true when initJob is null or completed; false only when a job is set and still
        // running.
        return initJob?.isCompleted != false
    }

    /**
     * 等待初始化完成后应用数据
     * 初始化完成后检查可见性，只在可见时设置数据
     */
    private fun waitForInitAndApplyData(data: T?) {
        // Cancelling the previous wait means only the latest data is applied if several calls
        // arrive before initialization ends.
        waitApplyJob?.cancel()
        waitApplyData = data
        waitApplyJob = CoroutineScope(Dispatchers.Main).launch {
            initJob?.join()
            // After initialization, data is applied only if the card is still on screen at that
            // moment.
            if (isCardVisibleInScreen()) {
                logDebug("🚀 Setting Data", "开始设置数据 (Wait And Apply)")
                setDataInternal(data)
                dataAppliedCount++
                clearPendingData()
                logDebug("✅ Applied After Wait", "等待后应用完成")
            }
        }
    }

    /**
     * Debug日志输出方法（当前不输出任何内容）
     */
    private fun logDebug(action: String, message: String) {
    }

    //endregion

    //region 公开方法

    /**
     * 实际应用数据的次数
     */
    override var dataAppliedCount = 0

    /**
     * 包装挂起函数并在初始化完成后执行
     */
    fun waitForJobAndExecute(action: suspend () -> Unit) {
        // With a null initJob, join returns at once and the action runs on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            initJob?.join()
            action()
        }
    }

    /**
     * 是否存在待处理数据
     */
    fun hasPendingData(): Boolean {
        return this.hasPendingData
    }

    //endregion
}
