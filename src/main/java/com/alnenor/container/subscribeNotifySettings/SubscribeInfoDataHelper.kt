/*
 * Reads and writes the notification switch flags that AppStatusDao keeps under fixed string keys.
 * Every read passes the flagOneD string as its default, and a switch counts as on only when the
 * stored text equals ON_VALUE. The two any-on checks OR six or seven keys and differ only in
 * whether day_notification_switch is included; because of ||, they stop reading at the first
 * switch found on. normalizeSwitches, resetSwitches and the response loader write those same keys,
 * while setSwitchValue stores any key and value unchanged.
 */
package com.alnenor.container.subscribeNotifySettings

import android.text.TextUtils
import com.alnenor.util.AppConstants
import com.alnenor.util.BackgroundTaskExecutor
import org.json.JSONObject
import dao.AppStatusDao

object SubscribeInfoDataHelper {
    /**
     * Stored values are compared to this exact string, so any other text, such as the flagOffD
     * string, reads as off. A key read through its flagOneD default counts as on only if that
     * constant's string form equals this value.
     */
    const val ON_VALUE = "1"

    /**
     * 检查除日通知外是否有任一通知开启
     */
    fun isAnyNotificationOn(appStatusDao: AppStatusDao): Boolean =
        ON_VALUE == appStatusDao.getStatus("notification_switch", AppConstants.flagOneD.toString()).getValue() ||
                ON_VALUE == appStatusDao.getStatus("alert_switch", AppConstants.flagOneD.toString()).getValue() ||
                ON_VALUE == appStatusDao.getStatus("wind_notify_switch", AppConstants.flagOneD.toString()).getValue() ||
                ON_VALUE == appStatusDao.getStatus("tmp_notify_switch", AppConstants.flagOneD.toString()).getValue() ||
                ON_VALUE == appStatusDao.getStatus("typh_notify_switch", AppConstants.flagOneD.toString()).getValue() ||
                ON_VALUE == appStatusDao.getStatus("earth_quake_notify_switch", AppConstants.flagOneD.toString()).getValue()

    /**
     * 检查是否有任一通知开启（含日通知）
     */
    fun isAnyNotificationOnWithDay(appStatusDao: AppStatusDao): Boolean =
        ON_VALUE == appStatusDao.getStatus("day_notification_switch", AppConstants.flagOneD.toString()).getValue() ||
                ON_VALUE == appStatusDao.getStatus("notification_switch", AppConstants.flagOneD.toString()).getValue() ||
                ON_VALUE == appStatusDao.getStatus("alert_switch", AppConstants.flagOneD.toString()).getValue() ||
                ON_VALUE == appStatusDao.getStatus("wind_notify_switch", AppConstants.flagOneD.toString()).getValue() ||
                ON_VALUE == appStatusDao.getStatus("tmp_notify_switch", AppConstants.flagOneD.toString()).getValue() ||
                ON_VALUE == appStatusDao.getStatus("typh_notify_switch", AppConstants.flagOneD.toString()).getValue() ||
                ON_VALUE == appStatusDao.getStatus("earth_quake_notify_switch", AppConstants.flagOneD.toString()).getValue()

    /**
     * Checks one key the same way the any-on checks test each of theirs, using the same flagOneD
     * default when the key is read.
     */
    fun isSwitchOn(appStatusDao: AppStatusDao, key: String): Boolean =
        ON_VALUE == appStatusDao.getStatus(key, AppConstants.flagOneD.toString()).getValue()

    // 标准化所有开关值
    fun normalizeSwitches(appStatusDao: AppStatusDao) {
        // Each key is read with the flagOneD default and then saved back. Whatever getStatus
        // returns, including that default, therefore becomes an explicit stored value, and values
        // that are already stored are rewritten unchanged.
        with(appStatusDao) {
            save("day_notification_switch", getStatus("day_notification_switch", AppConstants.flagOneD.toString()).getValue())
            save("notification_switch", getStatus("notification_switch", AppConstants.flagOneD.toString()).getValue())
            save("alert_switch", getStatus("alert_switch", AppConstants.flagOneD.toString()).getValue())
            save("wind_notify_switch", getStatus("wind_notify_switch", AppConstants.flagOneD.toString()).getValue())
            save("tmp_notify_switch", getStatus("tmp_notify_switch", AppConstants.flagOneD.toString()).getValue())
            save("typh_notify_switch", getStatus("typh_notify_switch", AppConstants.flagOneD.toString()).getValue())
            save("earth_quake_notify_switch", getStatus("earth_quake_notify_switch", AppConstants.flagOneD.toString()).getValue())
        }
    }

    // 重置所有开关（保留日通知开关）
    fun resetSwitches(appStatusDao: AppStatusDao) {
        // Every key is set to flagOneD, the same string used as the read default. After a reset,
        // each of these switches reads as it would if it had never been stored.
        with(appStatusDao) {
            save("notification_switch", AppConstants.flagOneD.toString())
            save("alert_switch", AppConstants.flagOneD.toString())
            save("wind_notify_switch", AppConstants.flagOneD.toString())
            save("tmp_notify_switch", AppConstants.flagOneD.toString())
            save("typh_notify_switch", AppConstants.flagOneD.toString())
            save("earth_quake_notify_switch", AppConstants.flagOneD.toString())
        }
    }

    /**
     * 在后台从响应中更新开关状态
     * @param response 包含开关信息的JSON对象，至少需要包含以下键值：
     * - "weatherRemind"
     * - "rainNotify"
     * - "alertNotify"
     * - "windNotify"
     * - "tmpNotify"
     * - "typhNotify"
     */
    fun setSubscribeDateForResponse(response: JSONObject) {
        // The saves run as one block handed to BackgroundTaskExecutor.execute. The block uses an
        // AppStatusDao created inside it, not one supplied by the caller.
        BackgroundTaskExecutor.execute {
            val appStatusDao = AppStatusDao()
            // JSONObject.getString throws JSONException when a key is absent, which stops the
            // saves that follow in this block. An empty string falls back to flagOneD, so
            // "weatherRemind": "" stores flagOneD, while "0" is stored as "0". Only six keys are
            // written here, and earth_quake_notify_switch keeps its current value.
            appStatusDao.save(
                "day_notification_switch",
                response.getString("weatherRemind").takeIf { !TextUtils.isEmpty(it) } ?: AppConstants.flagOneD.toString()
            )
            appStatusDao.save(
                "notification_switch",
                response.getString("rainNotify").takeIf { !TextUtils.isEmpty(it) } ?: AppConstants.flagOneD.toString()
            )
            appStatusDao.save(
                "alert_switch",
                response.getString("alertNotify").takeIf { !TextUtils.isEmpty(it) } ?: AppConstants.flagOneD.toString()
            )
            appStatusDao.save(
                "wind_notify_switch",
                response.getString("windNotify").takeIf { !TextUtils.isEmpty(it) } ?: AppConstants.flagOneD.toString()
            )
            appStatusDao.save(
                "tmp_notify_switch",
                response.getString("tmpNotify").takeIf { !TextUtils.isEmpty(it) } ?: AppConstants.flagOneD.toString()
            )
            appStatusDao.save(
                "typh_notify_switch",
                response.getString("typhNotify").takeIf { !TextUtils.isEmpty(it) } ?: AppConstants.flagOneD.toString()
            )
        }
    }

    // 单个键值设置
    fun setSwitchValue(appStatusDao: AppStatusDao, key: String, value: String) {
        // The value is saved as given, with no check against ON_VALUE or the flag constants.
        appStatusDao.save(key, value)
    }
}
