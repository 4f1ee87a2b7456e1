/*
 * Maps a dialog item's type code to the processor that shows it, and holds the type codes and page
 * names shared as string constants. createProcessor uses a when on item.type, and any code without
 * a branch gets an EmptyDialogProcessor. DIALOG_TYPES lists fourteen codes, returned unchanged by
 * getDialogTypes. The lists differ in two codes: job_identify is in DIALOG_TYPES but has no
 * branch, so it goes to EmptyDialogProcessor, and a10 has a branch but is not in DIALOG_TYPES.
 */
package com.alnenor.container.globalConfigDialogManager.processor

import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.entity.GlobalDialogItem

object ProcessorFactory {
    /**
     * The value is "w12", which createProcessor sends to W12AdDialogProcessor.
     */
    const val AD_TYPE = "w12"
    const val A10_TYPE = "a10"
    const val NPS_TYPE = "w14"//NPSWindows类型

    const val F09_TYPE = "f09"
    const val W17_TYPE = "w17"
    const val W15_TYPE = "w15"//优惠券类型
    const val W16_TYPE = "w16"//一日卡类型
    const val TAG = "ProcessorFactory"

    const val W01_TYPE = "w01"
    const val W05_TYPE = "w05"//svip弹窗
    const val W07_TYPE = "w07"// 新版本引导弹窗
    const val W08_TYPE = "w08"//svip弹窗
    const val W11_TYPE = "w11"// 登录弹窗
    const val W00_TYPE = "w00"// 升级弹窗
    const val W06_TYPE = "w06"// 新用户折扣弹窗
    /**
     * This key is in DIALOG_TYPES, but createProcessor has no branch for it.
     */
    const val JOB_IDENTIFY_KEY = "job_identify"
    const val HOME_PAGE = "home"
    const val EXPLORE_PAGE = "explore"
    const val PERSONAL_PAGE = "personal"
    const val MEMBER_PAGE = "member"
    const val HOME_ACTIVITY_PAGE = "home_activity"
    const val AQI_PAGE = "aqi_page"
    const val TIDE_PAGE = "tide"
    const val DAY40_PAGE = "40day"
    const val EARTHQUAKE_PAGE = "earthquake"
    const val ALERT_PAGE = "alert_page"
    const val MORNING_PUSH = "morning_push"
    const val EVENING_PUSH = "evening_push"
    const val WIND_PAGE = "wind_page"
    const val WIND_PUSH = "wind_push"
    const val TEMPDOWN_PUSH = "tempdown_push"
    const val TEMPUP_PUSH = "tempup_push"
    const val TEST_PAGE="test"
    /**
     * The order is kept exactly as written, and nothing in this object sorts or filters it.
     */
    private val DIALOG_TYPES = listOf(
        JOB_IDENTIFY_KEY, W00_TYPE, W01_TYPE,
        W05_TYPE, W08_TYPE, W06_TYPE,
        W07_TYPE, W11_TYPE,
        AD_TYPE, W17_TYPE,
        NPS_TYPE,
        W15_TYPE, W16_TYPE,
        F09_TYPE

    )

    /**
     * Returns the same private list each time. It is not copied.
     */
    fun getDialogTypes() = DIALOG_TYPES
    /**
     * Picks a processor from item.type. The result is never null. W05 and W08 share
     * SvipExpireDialogProcessor.
     */
    fun createProcessor(
        item: GlobalDialogItem,
        manager: GlobalDialogManager
    ) = when (item.type) {
        W00_TYPE -> {//升级弹窗
            UpgradeDialogProcessor(item, manager)
        }
        W01_TYPE -> {
            ActivityEntranceProcessor(item, manager)
        }
        W05_TYPE -> {
            SvipExpireDialogProcessor(item, manager)
        }
        W07_TYPE -> {
            CommonDialogProcessor(item, manager)
        }
        W11_TYPE -> {
            LoginProcessor(item, manager)
        }
        W08_TYPE -> {
            SvipExpireDialogProcessor(item, manager)
        }
        W06_TYPE -> {
            FlashSaleProcessor(item, manager)
        }
        // Matches the value "w12" through the AD_TYPE constant.
        AD_TYPE -> {
            W12AdDialogProcessor(item, manager)
        }
        W17_TYPE -> {
            W17DialogProcessor(item, manager)
        }
        W15_TYPE -> {
            CouponDialogProcessor(item, manager)
        }
        W16_TYPE -> {
            OneDayCardDialogProcessor(item, manager)
        }
        F09_TYPE -> {
            ImmediateDialogProcessor(item, manager)
        }
        // "a10" is handled here even though A10_TYPE is absent from DIALOG_TYPES.
        A10_TYPE -> {
            //首页弹窗
            HomePageDialogProcessor(item, manager)

        }
        // Matches the value "w14" through NPS_TYPE.
        NPS_TYPE -> {
            NpsProcessor(item, manager)
        }

        else -> {
            // Any type string without a branch above lands here, including job_identify.
            EmptyDialogProcessor(item, manager)
        }
    }
}
