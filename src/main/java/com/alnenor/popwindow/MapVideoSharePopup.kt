/*
 * Builds and at once shows a full-screen popup for sharing a map video, with a preview image, a
 * system-share button and a button that launches one fixed external app. Construction resolves a
 * share_content tag from the map's current zoom level, wires the buttons, shows the popup and may
 * log an opening event. Each share button logs its channel and may set the shared flag. Dismissal,
 * which tapping shareVideoLayout triggers, offers a comment dialog only when a share was recorded.
 */
package com.alnenor.popwindow

import android.content.Intent
import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import app.api.AppLog
import com.alnenor.activity.databinding.ShareMapVideoWindowBinding
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.huawei.R
import com.alnenor.util.SystemUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.view.ImagePreviewDrawable
import org.json.JSONObject
import tracking.ClickTracker

/**
 * Description: 地图页面运动降水视频分享弹出层
 *
 */
class MapVideoSharePopup(
    activity: AppCompatActivity,
    anchor: View,
    image: Bitmap?,
    videoUrl: String,
    event: String
) {
    var activity: AppCompatActivity = activity
    private var contentView: View = LayoutInflater.from(activity).inflate(R.layout.share_map_video_window, null)
    private var popupWindow: PopupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
    var anchor: View = anchor
    var videoUrl: String = videoUrl
    val event = event

    /**
     * 当前地图内容
     */
    private val shareContent: String

    /**
     * 是否已经分享
     */
    private var shared = false

    init {
        // This must run before the logging below and before any click, because every log call
        // reads shareContent; an unmapped zoom level yields an empty string, which leaves
        // share_content out.
        shareContent = resolveShareContent()
        popupWindow.isOutsideTouchable = true
        // 动画
        popupWindow.animationStyle = R.style.popup_anim
        val binding = ShareMapVideoWindowBinding.bind(contentView)
        binding.shareMore.setOnClickListener {
            onShareMoreClick(it)
        }
        binding.image.setOnClickListener {
            onImageClick(it)
        }
        binding.shareVideoLayout.setOnClickListener {
            onVideoLayoutClick(it)
        }
        binding.shareWechat.setOnClickListener {
            onWechatClick(it)
        }
        popupWindow.setOnDismissListener {
            onPopupDismiss()
        }
        binding.image.setImageDrawable(ImagePreviewDrawable(image))
        // If showing fails, for example because the anchor's window is no longer valid, the error
        // is only printed and construction continues, so the opening event can still be logged.
        try {
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

        if (event.contains("MainView") && shareContent.isNotEmpty()) {
            val log = JSONObject()
            log.put("share_channel", "Click")
            log.put("share_content", shareContent)
            AppLog.logEvent(
                event,
                log
            )
        }

    }

    /**
     * 点击分享更多按钮
     */
    private fun onShareMoreClick(view: View) {
        ClickTracker.trackClick(view)
        SystemUtil.shareVideo(activity, videoUrl)
        val log = JSONObject()
        log.put("share_channel", "system")
        if (event.contains("MainView") && shareContent.isNotEmpty()) {
            log.put("share_content", shareContent)
        }
        AppLog.logEvent(event, log)
        // This is set as soon as SystemUtil.shareVideo returns, whatever the user does next.
        shared = true
    }

    /**
     * 点击微信按钮
     */
    private fun onWechatClick(view: View) {
        ClickTracker.trackClick(view)
        // result is true only when a launch intent exists and startActivity does not throw; a
        // missing package makes the !! throw, which reaches the catch, shows a toast and gives
        // false.
        val result = try {
            val packageManager = activity.packageManager
            val launchIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm")!!
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = launchIntent.component
            activity.startActivity(intent)
            true
        } catch (e: Throwable) {
            ToastUtils.showToast(activity, R.string.jump_failed_tips)
            false
        }
        val log = JSONObject()
        log.put("share_channel", "Weixin")
        if (event.contains("MainView") && shareContent.isNotEmpty()) {
            log.put("share_content", shareContent)
        }
        AppLog.logEvent(event, log)
        // Only a true result is recorded, so a later failed launch never clears a share recorded
        // earlier.
        if (!shared) {
            shared = result
        }
    }


    private fun onPopupDismiss() {
        if (shared) {
            showCommentDialog()
        }
    }

    private fun showCommentDialog() {
        // The finishing and destroyed checks stop the dialog from being built on an activity that
        // can no longer host it; runOnUiThread then hands its creation to the main thread.
        if (CommentDialog.shouldShowDialog(1) && !activity.isFinishing && !activity.isDestroyed) {
            activity.runOnUiThread {
                showCommentDialogOnUiThread()
            }
        }
    }

    private fun showCommentDialogOnUiThread() {
        val dialog = CommentDialog(activity, 1)
        dialog.show()
    }

    /**
     * 阻止点击图片时关闭窗口
     */
    private fun onImageClick(view: View) {
        // This only tracks the click; giving the image its own listener makes it handle its own
        // taps.
        ClickTracker.trackClick(view)
    }

    /**
     * 点击分享layout点击后关闭
     */
    private fun onVideoLayoutClick(view: View) {
        ClickTracker.trackClick(view)

        popupWindow.dismiss()
    }

    /**
     * 解析分享内容
     */
    private fun resolveShareContent(): String {
        // Some zoom levels share a tag: 3 and 4 both give earth1d_map, and 9 and 11 give
        // vapor_cloud_map. A level such as 14 falls to else and gives an empty string.
        return when (MapDataService.getInstance().currentZoomLevel) {
            0 -> {
                "rain_3h_map"
            }
            1 -> {
                "aqi_map"
            }
            2 -> {
                "rain_48h_map"
            }
            3, 4 -> {
                "earth1d_map"
            }
            5 -> {
                "tmp_48h_map"
            }
            6 -> {
                "td_48h_map"
            }
            7 -> {
                "humi_48h_map"
            }
            8 -> {
                "visi_48h_map"
            }
            9, 11 -> {
                "vapor_cloud_map"
            }
            10, 12 -> {
                "3d_cloud_map"
            }
            13 -> {
                "cloud_cover_48h_map"
            }
            else -> "";
        }
    }
}
