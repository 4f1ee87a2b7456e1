/*
 * Scans hourly precipitation entries on the IO dispatcher for any hour after currentDate with a
 * value of at least 0.08, and records a match in the caller's isHasRain flag. On a match, the
 * card's handler shows a notification reminder dialog 5000 ms later and keeps it in both
 * mNotificationDialog and weakDialog.
 */
package com.alnenor.business.cards.hour

import com.alnenor.entity.weather.HourlyPrecipitationInfo
import com.alnenor.util.NotificationPermissionDialogs
import com.alnenor.utils.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * 检测是否显示订阅对话框
 * 检查当前时间之后的小时降水数据中是否有不低于0.08的降水量，如果有，则在5秒后显示通知设置对话框
 */
internal suspend fun HourlyCard.checkSubscribeDialogsShow(
    precipitationList: List<HourlyPrecipitationInfo>,
    currentDate: Date,
    isHasRain: Ref.BooleanRef
) {
    withContext(Dispatchers.IO) {
        try {
            for (info in precipitationList) {
                // Entries without a datetime are skipped, and the scan carries on with the next
                // one.
                val timeText = info.datetime ?: continue
                val rainValue = info.value
                // Only the text before the first slash is parsed, with T swapped for a space; a
                // parse failure goes to the catch, so no dialog is posted.
                val hourDate = sourceDateFormat.parse(
                    timeText.split("/+".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[0].replace("T", " ")
                )
                // 判断小时时间是否在当前时间之后
                if (hourDate.after(currentDate) && rainValue >= 0.08) {
                    // 当前时间之后有降雨
                    isHasRain.element = true
                    break
                }
            }
            AppLog.logDebug("checkSubscribeDialogsShow", "isHasRain=${isHasRain.element}")
            // The flag is never reset here, so a value already true on entry also posts the
            // dialog.
            if (isHasRain.element) {
                // 打开弹窗并展示的逻辑
                handler.postDelayed({
                    mNotificationDialog =
                        NotificationPermissionDialogs.showNotificationReminder(
                            context,
                            "hourly_card_show_doalog_key",
                            "",
                            NotificationSettingsDialogListener(this@checkSubscribeDialogsShow)
                        )
                    weakDialog =
                        WeakReference(mNotificationDialog)
                }, 5000)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
