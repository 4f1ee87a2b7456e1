/*
 * Sends a quick-access activity task to its destination screen and runs the floating banner shown
 * while the task is in progress. Companion functions map a task action code to a screen, passing
 * the TaskParamBean along. An instance takes a context that must be both a ViewModelStoreOwner and
 * a LifecycleOwner. loadTaskList shows the banner and may start a 3-second countdown, whose finish
 * reports the task through CommonActivitiesViewModel. The view model's taskStatus then updates the
 * shared taskCompleted flag, and that flag decides which analytics events goBack and openTaskPage
 * send.
 */
package com.alnenor.container.commonactivities

import analytics.AdTaskTrack
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.common.UrlConfig
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.AssistantActivity
import com.alnenor.activity.databinding.LayoutActivitiesUiBinding
import com.alnenor.business.weather.wind.activity.WindActivity
import com.alnenor.common.extensions.findActivity
import com.alnenor.container.air.AirActivity
import com.alnenor.container.solvefen.SolveFenActivity
import com.alnenor.container.brinevo.activity.BrineVoDetailActivityV2
import com.alnenor.container.histroy.HistoryWeatherActivity
import com.alnenor.container.ride.RideWeatherActivity
import com.alnenor.container.tide.activity.TideActivity
import com.alnenor.container.typhoon.activity.TyphoonDetailActivity
import com.alnenor.entity.ActivitiesTaskBean
import com.alnenor.entity.TaskParamBean
import com.alnenor.entity.WebTaskActionInfo
import com.alnenor.huawei.R
import com.alnenor.util.CRouter
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil

/**
 * 公共活动帮助类
 */
class CommonActivitiesHelper(
    private val context: Context,
    private var binding: LayoutActivitiesUiBinding? = null,
    private var taskParam: TaskParamBean?,
    private var taskStatus: Boolean? = false,
) {

    companion object {

        /**
         * Default for loadTaskList. Since 0 is not in AUTO_REPORT_ACTIONS, a call that keeps this
         * default never starts the countdown.
         */
        const val ACTION_DEFAULT = 0
        const val ACTION_1 = 1
        /**
         * Action codes that launchTaskActivity matches. Codes with no branch there, such as 7 or
         * 8, launch nothing.
         */
        const val TASK_FORTY_DAYS = 2 // 40天预报
        const val TASK_TIDE = 3 // 潮汐
        const val TASK_RIDE_WEATHER = 4 // 骑行天气
        const val TASK_DRIVE_WEATHER = 5 // 自驾天气
        const val TASK_ASSISTANT = 6 // 智能助手
        const val TASK_FOOTPRINT = 7 // 足迹
        const val TASK_YOUTUBE = 8 // 油管
        const val TASK_AIR = 9 // 空气质量查询
        const val TASK_LOGIN = 10 // 邀请

        const val TASK_HISTORY_WEATHER = 11 // 历史天气查询

        const val TASK_TYPHOON = 12 // 台风详情

        const val TASK_WIND = 13 // 风

        const val TASK_DRESSING_INDEX = 14 // 穿衣指数

        const val TASK_PHOTOGRAPHY_INDEX = 15 // 拍照指数

        const val TAG = "CommonActivitiesHelper"

        /**
         * Matches the 3000 ms duration hard-coded in startCountDown.
         */
        const val COUNT_DOWN_SECONDS = 3

        /**
         * Extra keys holding a true flag and the TaskParamBean. They are put on the intents that
         * launchTaskActivity builds itself: air, invite, history, typhoon, wind and life index.
         */
        const val EXTRA_COMMON_ACTIVITIES_TASK = "common_activities_task"
        const val EXTRA_COMMON_ACTIVITIES_TASK_INFO = "common_activities_task_info"

        /** 可自动上报任务的任务类型（用于快速访问悬浮框计时上报）；添加新任务时需更新此 Set */
        val AUTO_REPORT_ACTIONS: Set<Int> = setOf(
            TASK_FORTY_DAYS,
            TASK_TIDE,
            TASK_AIR,
            TASK_HISTORY_WEATHER,
            TASK_TYPHOON,
            TASK_WIND,
            TASK_DRESSING_INDEX,
            TASK_PHOTOGRAPHY_INDEX,
        )

        /**
         * A null item returns without launching anything. Otherwise the bean is converted with the
         * info name, or null when info is null, and dispatched.
         */
        fun launchTask(context: Context, activitiesItem: ActivitiesTaskBean?, info: WebTaskActionInfo?) {
            if (activitiesItem == null) return
            val taskParam = activitiesItem.toTaskParam(info?.name)
            launchTaskActivity(context, taskParam)
        }

        /**
         * The when has no else branch, so an unknown taskAction is a no-op. Some branches need an
         * Activity found from the context and quietly do nothing when none is found.
         */
        fun launchTaskActivity(context: Context, taskParam: TaskParamBean) {
            when (taskParam.taskAction) {
                TASK_FORTY_DAYS -> {
                    context.startActivity(
                        BrineVoDetailActivityV2.createIntent(
                            context,
                            true,
                            true,
                            taskParam
                        )
                    )
                }

                TASK_TIDE -> {
                    TideActivity.start(context, null, true, taskParam)
                }

                TASK_RIDE_WEATHER -> {
                    RideWeatherActivity.start(context, true, taskParam)
                }

                TASK_DRIVE_WEATHER -> {
                    SolveFenActivity.startWithTask(context, true, taskParam)
                }

                TASK_ASSISTANT -> {
                    // If the context resolves to no Activity, the assistant screen is not opened.
                    val act = context.findActivity()
                    if (act != null) {
                        AssistantActivity.start(act, true, taskParam)
                    }
                }

                TASK_AIR -> {
                    val intent = Intent(context, AirActivity::class.java)
                    intent.putExtra(EXTRA_COMMON_ACTIVITIES_TASK, true)
                    intent.putExtra(EXTRA_COMMON_ACTIVITIES_TASK_INFO, taskParam)
                    context.startActivity(intent)
                }

                // This branch runs only when the resolved Activity is a FragmentActivity. The
                // invite page with the task extras opens only inside the callback that
                // runAfterLogin invokes.
                TASK_LOGIN -> {
                    val act = context.findActivity()
                    (act as? FragmentActivity)?.let {
                        CRouter.runAfterLogin(it, R.string.look_activity_login, "other") {
                            context.startActivity(AdWebviewActivity.createIntent(context, UrlConfig.getInviteRewardUrl(), true, "").apply {
                                putExtra(EXTRA_COMMON_ACTIVITIES_TASK, true)
                                putExtra(EXTRA_COMMON_ACTIVITIES_TASK_INFO, taskParam)
                            })
                        }
                    }
                }

                TASK_HISTORY_WEATHER -> {
                    val intent = Intent(context, HistoryWeatherActivity::class.java)
                    intent.putExtra(EXTRA_COMMON_ACTIVITIES_TASK, true)
                    intent.putExtra(EXTRA_COMMON_ACTIVITIES_TASK_INFO, taskParam)
                    context.startActivity(intent)
                }

                TASK_TYPHOON -> {
                    // 启动台风详情页
                    val intent = Intent(context, TyphoonDetailActivity::class.java).apply {
                        putExtra(CommonActivitiesHelper.EXTRA_COMMON_ACTIVITIES_TASK, true)
                        putExtra(CommonActivitiesHelper.EXTRA_COMMON_ACTIVITIES_TASK_INFO, taskParam)
                        putExtra("typhoon_page", "operation")
                    }
                    context.startActivity(intent)
                }

                TASK_WIND -> {
                    val intent = Intent(context, WindActivity::class.java)
                    intent.putExtra(EXTRA_COMMON_ACTIVITIES_TASK, true)
                    intent.putExtra(EXTRA_COMMON_ACTIVITIES_TASK_INFO, taskParam)
                    context.startActivity(intent)
                }

                TASK_DRESSING_INDEX, TASK_PHOTOGRAPHY_INDEX -> {
                    // For example, action 14 picks "DressingIndex" and action 15 picks
                    // "PhotographyIndex".
                    val indexType = if (taskParam.taskAction == TASK_DRESSING_INDEX)
                        "DressingIndex"
                    else
                        "PhotographyIndex"
                    val lifeIndexIntent = CRouter.lifeIndexIntent(context, indexType)
                    lifeIndexIntent.apply {
                        putExtra(CommonActivitiesHelper.EXTRA_COMMON_ACTIVITIES_TASK, true)
                        putExtra(CommonActivitiesHelper.EXTRA_COMMON_ACTIVITIES_TASK_INFO, taskParam)
                    }
                    context.startActivity(lifeIndexIntent)
                }
            }
        }

        /** 是否可自动上报任务（用于快速访问悬浮框计时上报）；仅随任务类型变化，与浏览或页面无关 */
        fun isTimerAction(integer: Int?): Boolean {
            // Null gives false. For example, 3 (tide) gives true, while 4 (ride weather) gives
            // false, so ride tasks never auto-report by timer.
            return integer != null && AUTO_REPORT_ACTIONS.contains(integer)
        }
    }

    /**
     * Shared by the observer, loadTaskList, goBack and openTaskPage. It selects the "doing" or
     * "done" variant of each tracking event.
     */
    private var taskCompleted: Boolean = false

    private var viewModel: CommonActivitiesViewModel? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Both casts throw ClassCastException when the context is not a ViewModelStoreOwner or not a
     * LifecycleOwner. The ViewModelProvider lookup returns the view model already held by that
     * owner, so screens sharing the owner share one view model.
     */
    init {
        viewModel = (context as ViewModelStoreOwner).let { owner ->
            ViewModelProvider(owner).get(
                CommonActivitiesViewModel::class.java
            )
        }
        // The icon and the text both trigger goBack.
        binding?.ivIcon?.setOnClickListener {
            goBack()
        }
        binding?.tvContent?.setOnClickListener {
            goBack()
        }
        // Every emission overwrites taskCompleted, treating null as false, and sends a show event
        // again, even when the value has not changed.
        viewModel?.taskStatus?.observe(context as LifecycleOwner) { status ->
            // 快速访问任务完成
            taskCompleted = status ?: false
            // The text changes only when both flags are true. With a status of true but taskStatus
            // false from the constructor default, the flag is updated and tracked but the banner
            // text stays as it was.
            if (taskCompleted == true && taskStatus == true) {
                setContentText(ResourceUtil.getString(R.string.common_activities_task_complete))
            }
            openTaskPage()
        }
    }

    /**
     * Backs out of the hosting Activity. If the context is not an Activity, the cast throws, and a
     * web page opens instead with the URL stored under common_activities_task_url. The click event
     * below is sent in both cases, based on taskCompleted at the time of the click.
     */
    fun goBack() {
        // 跳转逻辑
        try {
            (context as Activity).onBackPressed()
            (context as Activity).finish()
        } catch (e: Exception) {
            e.printStackTrace()
            val url = PreferenceStore.getInstance()
                .get("common_activities_task_url", "")
            AdWebviewActivity.start(context, url as? String, false, "")
        }

        // 点击跳转埋点
        val taskName = taskParam?.taskName ?: ""
        if (!taskCompleted) {
            AdTaskTrack.trackTaskQuickAccessDoingClick(taskName)
        } else {
            AdTaskTrack.trackTaskQuickAccessDoneClick(taskName)
        }
    }

    /**
     * Reports the constructor's taskParam and only logs the outcome. The countdown finish calls
     * this version.
     */
    fun reportTask() {
        AppLog.logDebug(
            TAG,
            "reportTask activityName =${taskParam?.activityName}" +
                    "taskId=${taskParam?.taskId}" +
                    "taskName=${taskParam?.taskName}"
        )
        viewModel?.reportTask(taskParam?.taskId, taskParam?.activityName, {
            AppLog.logDebug(TAG, "reportTask 1 onSuccess taskName=${taskParam?.taskName}")
        }, {
            AppLog.logDebug(TAG, "reportTask 1 onError taskName=${taskParam?.taskName}")
        })
    }

    /**
     * Same report as the version above, but forwards the outcome. The error value is converted to
     * a String before it reaches onError.
     */
    fun reportTask(onSuccess: () -> Unit, onError: (Any) -> Unit) {
        AppLog.logDebug(
            TAG,
            "reportTask activityName =${taskParam?.activityName}" +
                "taskId=${taskParam?.taskId}" +
                "taskName=${taskParam?.taskName}"
        )
        viewModel?.reportTask(taskParam?.taskId, taskParam?.activityName, {
            AppLog.logDebug(TAG, "reportTask 1 onSuccess taskName=${taskParam?.taskName}")
            onSuccess.invoke()
        }, {
            AppLog.logDebug(TAG, "reportTask 1 onError taskName=${taskParam?.taskName}")
            onError.invoke(it.toString())
        })
    }

    /**
     * Reports any given bean rather than the constructor's taskParam. The callbacks carry no error
     * value.
     */
    fun reportBeanTask(taskItem: TaskParamBean?, onSuccess: () -> Unit, onFail: () -> Unit) {
        viewModel?.reportTask(taskItem?.taskId, taskItem?.activityName, {
            AppLog.logDebug(TAG, "reportTask 2 onSuccess taskAction=${taskItem?.taskName}")
            onSuccess()
        }, {
            AppLog.logDebug(TAG, "reportTask 2 onError taskAction=${taskItem?.taskName}")
            onFail()
        })
    }

    /**
     * Null or empty content hides the banner and returns before any tracking or countdown.
     * Otherwise it resets completion to false, shows the banner, sends a "doing" show event, sets
     * the text, and starts the countdown only for auto-report actions.
     */
    fun loadTaskList(taskAction: Int? = ACTION_DEFAULT, content: String?) {
        AppLog.logDebug(TAG, "getTaskList taskAction=$taskAction")
        if (content.isNullOrEmpty()) {
            binding?.root?.visibility = View.GONE
            return
        }
        taskCompleted = false
        binding?.root?.visibility = View.VISIBLE
        // 任务中
        openTaskPage()
        setContentText(content)
        if (isTimerAction(taskAction)) {
            startCountDown()
        }
    }

    private fun openTaskPage() {
        val taskName = taskParam?.taskName ?: ""
        if (!taskCompleted) {
            AdTaskTrack.trackTaskQuickAccessDoingShow(taskName)
        } else {
            AdTaskTrack.trackTaskQuickAccessDoneShow(taskName)
        }
    }

    /**
     * Cancelling first means repeated loadTaskList calls restart one timer instead of stacking
     * several timers that would each report.
     */
    private fun startCountDown() {
        countDownTimer?.cancel()
        // Runs for 3000 ms and ticks about every 1000 ms; the ticks only log. onFinish then calls
        // reportTask once.
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                AppLog.logDebug(TAG, "CountDownTimer=$millisUntilFinished")
            }

            override fun onFinish() {
                AppLog.logDebug(TAG, "onFinish")
                // 任务完成后 上报接口
                reportTask()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Cancelling before the 3 seconds pass stops onFinish, so no report is sent.
     */
    fun cancelCountDown() {
        countDownTimer?.cancel()
    }

    /**
     * 设置内容
     */
    fun setContentText(text: String? = "") {
        // The text is null when binding or tvContent is null, in which case nothing is set.
        binding?.tvContent?.text = text
    }
}
