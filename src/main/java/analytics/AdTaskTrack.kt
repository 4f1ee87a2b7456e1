/*
 * Sends analytics events for the task quick-access list and for rewarded video ads through
 * TrackEventHelper, always passing the application context from AppInitializer. Each of the four
 * task methods puts the task name in a one-entry map under task_name. The event name says whether
 * the task is doing or done, and whether it was a click or a show. The two video methods send bare
 * events with no attributes. No state is kept, so the calls can come in any order.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

/**
 * 广告任务跟广告相关的埋点
 */
object AdTaskTrack {

    /**
     * 任务区域列表正在执行任务中的 任务点击次数
     *
     */
    fun trackTaskQuickAccessDoingClick(taskName: String) {
        // A new one-entry map is built on each call, so each event carries only the task name it
        // was given.
        val map = hashMapOf(
            "task_name" to taskName
        )
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            event = "task_quick_access_doing_click",
            attributes = map
        )
    }

    /**
     * 任务区域列表正在执行任务中的 任务曝光次数
     *
     */
    fun trackTaskQuickAccessDoingShow(taskName: String) {
        val map = hashMapOf(
            "task_name" to taskName
        )
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            event = "task_quick_access_doing_show",
            attributes = map
        )
    }

    /**
     * 任务区域列表完成任务中的 任务点击次数
     *
     */
    fun trackTaskQuickAccessDoneClick(taskName: String) {
        val map = hashMapOf(
            "task_name" to taskName
        )
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            event = "task_quick_access_done_click",
            attributes = map
        )
    }


    /**
     * 任务区域列表完成任务中的 任务曝光次数
     *
     */
    fun trackTaskQuickAccessDoneShow(taskName: String) {
        val map = hashMapOf(
            "task_name" to taskName
        )
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            event = "task_quick_access_done_show",
            attributes = map
        )
    }

    /**
     * 激励视频完成
     */
    fun trackRewardedVideoFinish() {
        // Only the event name is sent; the finish event has no attributes.
        TrackEventHelper.trackEvent(
            AppInitializer.getContext(),
            event = "rewarded_video_ads_finish"
        )
    }

    /**
     * 激励视频启动
     */
    fun trackRewardedVideoPlay(){

        TrackEventHelper.trackEvent(
            AppInitializer.getContext(),
            event = "rewarded_video_ads_play"
        )
    }

}
