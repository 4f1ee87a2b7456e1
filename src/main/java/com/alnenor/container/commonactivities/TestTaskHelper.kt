/*
 * Builds test task parameters and launches a task screen, cycling through a fixed list of task
 * codes on each startTestTask call. The singleton keeps pageIndex and taskSequence across calls:
 * the first picks the code, the second numbers the id.
 */
package com.alnenor.container.commonactivities

import android.content.Context
import com.alnenor.entity.ActivitiesTaskBean
import com.alnenor.entity.TaskParamBean

object TestTaskHelper {
    private val taskCodes = listOf(9,10,11,12,13,14,15)
    @Volatile private var pageIndex: Int = 0
    @Volatile private var taskSequence: Int = 9

    fun createTaskParam(
        activityName: String = "测试活动",
        taskId: String = "test_task_typhoon_001",
        taskName: String = "进入台风详情页",
        taskAction: Int
    ): TaskParamBean {
        return TaskParamBean(activityName, taskId, taskName, taskAction)
    }

    fun createActivitiesTask(
        action: Int = 12,
        taskId: String = "test_task_typhoon_001",
        taskName: String = "进入台风详情页"
    ): ActivitiesTaskBean {
        return ActivitiesTaskBean(taskId, taskName, action, 1, 1, "", false)
    }

    /**
     * Code 12 and any code not listed fall through to the typhoon entry, as they also do in
     * titleForCode.
     */
    fun typeForCode(code: Int): String = when (code) {
        9 -> "aqi"
        10 -> "invite"
        11 -> "history"
        13 -> "wind"
        14 -> "clothing"
        15 -> "photo"
        else -> "typhoon"
    }

    fun titleForCode(code: Int): String = when (code) {
        9 -> "进入空气质量详情页"
        10 -> "邀请好友"
        11 -> "进入历史今日天气页"
        13 -> "进入风详情页"
        14 -> "进入穿衣指数详情页"
        15 -> "进入摄影指数详情页"
        else -> "进入台风详情页"
    }

    fun startTestTask(context: Context) {
        // The index advances before it is read, so the first call uses code 10 rather than 9.
        // After index 6 (code 15) the modulo wraps it back to 0 (code 9).
        pageIndex++
        pageIndex %= taskCodes.size
        // With the post-increment, the first id uses 9, the next 10, and so on, with no wrap.
        val sequence = taskSequence++
        val code = taskCodes[pageIndex]
        val seq = typeForCode(code)
        // Code 10 with sequence 9 gives test_task_invite_009. The %03d pattern pads to three
        // digits but keeps longer numbers whole.
        val taskId = "test_task_${seq}_${"%03d".format(sequence)}"
        val content = titleForCode(code)
        val param = createTaskParam("测试活动", taskId, content, code)

        CommonActivitiesHelper.launchTaskActivity(context, param)
    }
}
