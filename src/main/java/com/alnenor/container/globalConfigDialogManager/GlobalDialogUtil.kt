/*
 * Decides whether a configured global dialog item may be shown, and keeps its display history in
 * PreferenceStore. canShow reads the last-shown time and the shown count, keyed first by item id
 * and, if that gives zero, by item type plus name. It then applies freq_limit as a total-count cap
 * and a day interval. execute runs canShow and calls the show callback at once or after
 * item.delay; otherwise it calls the after-callback. recordShown writes the time and count that
 * later canShow calls read. toAdInfo and toUpgradeInfo convert an item into the ad and upgrade
 * models.
 */
package com.alnenor.container.globalConfigDialogManager

import app.AppInitializer
import com.alnenor.entity.AdInfo
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.entity.UpgradeInfo
import com.alnenor.extension.intOrZero
import com.alnenor.extension.longOrZero
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.AppLog
import com.alnenor.utils.DateUtils2
import com.alnenor.utils.HandlerUtils

object GlobalDialogUtil {

    const val TAG = "GlobalDialog"

    /**
     * Both the light and dark image URLs take the same src. As a side effect, the result is also
     * stored in AppInitializer.floatAdInfo.
     */
    fun toAdInfo(item: GlobalDialogItem): AdInfo {
        val adInfo = AdInfo()
        adInfo.targetUrl = item.attributes?.image?.uri
        //TODO 目前暂时都用一个图片
        adInfo.imagUrlLight = item.attributes?.image?.src
        adInfo.imagUrlDark = item.attributes?.image?.src
        adInfo.title = item.name
        adInfo.isShare = item.attributes?.shareable ?: false
        AppInitializer.floatAdInfo=adInfo
        return adInfo
    }

    fun toUpgradeInfo(globalDialogItem: GlobalDialogItem):UpgradeInfo{
        val upgradeInfo = UpgradeInfo()
        // A null closeable counts as closeable, so only an explicit false makes the upgrade
        // forced.
        upgradeInfo.isForce=!(globalDialogItem.closeable?:true)
        upgradeInfo.link=globalDialogItem.attributes?.image?.uri?:""
        upgradeInfo.title=globalDialogItem.attributes?.title?:""
        upgradeInfo.content=globalDialogItem.attributes?.content?:""
        return upgradeInfo
    }

    /**
     * onAfterCallBack runs only when the item may not be shown; on the show path it is never
     * called here. item.delay is in milliseconds and is posted on the main handler when it is
     * positive.
     */
    fun execute(
        item: GlobalDialogItem,
        pageName: String,
        onExecuteCallBack: (item: GlobalDialogItem) -> Unit,
        onAfterCallBack: () -> Unit
    ) {
        val canShow = canShow(item, pageName)
        if (canShow) {
            val delay = item.delay
            if (delay > 0) {
                HandlerUtils.getMainHandler().postDelayed({
                    onExecuteCallBack(item)
                }, delay.toLong())
            } else {
                onExecuteCallBack(item)
            }
        } else {
            onAfterCallBack()
        }
    }

    fun recordShown(item: GlobalDialogItem) {
        val freqLimitItems = item.freq_limit
        // Items without frequency limits keep no history, which matches canShow returning true for
        // them.
        if (freqLimitItems.isEmpty()) {
            return
        }
        PreferenceStore.getInstance().put("${item.id}time", System.currentTimeMillis())
        // The count is read under the id key and falls back to the type+name key when that is
        // zero, but the new value is always written under the id key. For example, no id entry and
        // a type+name count of 2 stores 3 under the id key.
        val _curDisplayCount: Int? =
            PreferenceStore.getInstance().get("${item.id}count", 0) as? Int
        var curDisplayCount = intOrZero(_curDisplayCount)
        if (curDisplayCount <= 0) {
            val _curDisplayCount: Int? =
                PreferenceStore.getInstance().get("${item.type}${item.name}count", 0) as? Int
            curDisplayCount = intOrZero(_curDisplayCount)
        }
        PreferenceStore.getInstance().put("${item.id}count", curDisplayCount + 1)
        AppLog.logDebug(TAG, "更新展示次数==${item.type}=${curDisplayCount + 1}")

    }

    fun canShow(
        item: GlobalDialogItem,
        pageName: String
    ): Boolean {
        //判断是否需要清除展示次数
        val w05NeedClearCount = item.type == "w05" &&
                (PreferenceStore.getInstance().get("key_w05_need_clear", false) == true)

        val w08NeedClearCount =
            item.type == "w08" &&
                    (PreferenceStore.getInstance().get("key_w08_need_clear", false) == true)

        AppLog.logDebug(
            TAG,
            "${pageName}=${item.type}账号符合清空条件，清空次数"
        )

        // If either flag applies, both flags are cleared, and the id and type+name counts and
        // times are zeroed. This item's check below then sees it as never shown.
        if (w05NeedClearCount || w08NeedClearCount) {
            PreferenceStore.getInstance().put("key_w05_need_clear", false)
            PreferenceStore.getInstance().put("key_w08_need_clear", false)
            PreferenceStore.getInstance().put("${item.id}count", 0)
            PreferenceStore.getInstance().put("${item.type}${item.name}count", 0)
            PreferenceStore.getInstance().put("${item.id}time", 0L)
            PreferenceStore.getInstance().put("${item.type}${item.name}time", 0L)
        }

        //获取上次展示时间
        var lastTime = (PreferenceStore.getInstance().get("${item.id}time", 0L) as? Long).longOrZero()
        //如果根据ID没有找到，则根据type和Name再找一次
        if (lastTime <= 0) {
            lastTime =
                PreferenceStore.getInstance().get("${item.type}${item.name}time", 0L)
        }

        //当前展示次数
        var curDisplayCount = intOrZero(PreferenceStore.getInstance().get("${item.id}count", 0) as? Int)

        //如果根据ID没有找到，则根据type和Name再找一次
        if (curDisplayCount <= 0) {
            curDisplayCount =
                intOrZero(PreferenceStore.getInstance().get("${item.type}${item.name}count", 0) as? Int)
        }
        //允许展示次数
        var totalDisplayCount: Int? = null
        //隔天展示时间间隔
        var intervalTime: Int? = null
        val freqLimitItems = item.freq_limit
        if (freqLimitItems.isNotEmpty()) {
            // A limit without interval gives the total count, and one with interval
            // gives the interval in days. A later limit of the same kind overwrites an earlier
            // one.
            for (freqLimitItem in freqLimitItems) {
                if (freqLimitItem.interval == null) {
                    totalDisplayCount = freqLimitItem.frequency
                } else {
                    intervalTime = freqLimitItem.interval
                }
            }
            AppLog.logDebug(
                TAG,
                "${pageName}=${item.type}:总次数 ${totalDisplayCount}" +
                        "当前次数:${curDisplayCount}"
            )
            // For example, freq_limit [{frequency 3}, {interval 1}] with a count of 2 goes on to
            // the interval check, while a count of 3 returns false. With no frequency entry, only
            // the interval decides.
            return if (totalDisplayCount != null) {
                if (curDisplayCount < totalDisplayCount) {
                    judgeIntervalTime(intervalTime, lastTime, item, pageName)
                } else {
                    false
                }
            } else {
                judgeIntervalTime(intervalTime, lastTime, item, pageName)
            }
        } else {
            AppLog.logDebug(
                TAG, "${pageName}=${item.type}" +
                        "无展示限制"
            )
            return true
        }
    }


    /**
     * 判断时间间隔是否满足
     */
    private fun judgeIntervalTime(
        interval: Int?,
        lastTime: Long,
        item: GlobalDialogItem,
        pageName: String
    ): Boolean {
        AppLog.logDebug("GlobalDialog", "judgeIntervalTime")
        // With no interval configured the item may show. Otherwise the day comparison against
        // lastTime is left to DateUtils2.isOlderThanDays.
        return if (interval != null) {
            val flag = DateUtils2.isOlderThanDays(lastTime, interval)
            AppLog.logDebug(
                TAG,
                "${pageName}=${item.type} 时间间隔是否满足lastTime:${lastTime}=${flag}"
            )
            return flag
        } else {
            AppLog.logDebug(
                TAG,
                "${pageName}=${item.type} 无时间间隔，可展示"
            )
            true
        }

    }

}
