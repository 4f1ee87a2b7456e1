/*
 * Answers A/B-test questions for the app by reading remote experiment groups through
 * AppLog.getAbConfig and turning each group string into a Boolean or a variant string, while some
 * answers are fixed constants. Most Boolean properties are lazy, so each is worked out once on
 * first read and keeps that value for the life of the process even if the remote config changes
 * later. The map-mask test takes a separate path: requestMapTestConfig sends an async request, its
 * MapTestConfigCallback saves a flag in PreferenceStore, and isMapMaskTestDisabled reads that flag
 * back. Several lookups try one key first and fall back to another key or a default when the first
 * is null or empty.
 */
package com.alnenor.utils

import android.text.TextUtils
import api.AppLog
import app.common.UrlConfig
import com.alnenor.differ.initAnalytics
import com.alnenor.entity.activity.MapMaskConfigDetail
import com.alnenor.entity.activity.MapMaskConfigEntity
import com.alnenor.extension.orFalse
import com.alnenor.network.ApiClient
import com.alnenor.util.PreferenceStore
import org.json.JSONObject
import java.util.Calendar
import java.util.Locale

object AbTestUtils {
    val ENABLED: Boolean = true
    const val TEST_CONTROL = "control"
    const val TEST_VIDEO = "video"
    const val TEST_2DAY_VIDEO = "2day_video"

    const val TEST_NO_INITIAL = "no_initial"

    val isTempTileStyle: Boolean by lazy {
        true
    }

    val isLoginNewStyle: Boolean by lazy {
        isLoginPopupExperiment()
    }

    val isTempNewCardStyle: Boolean by lazy {
        true
    }

    val isRightMenuClickToPay: Boolean by lazy {
        isMenuNoPremActionExperiment()
    }


    val versionCode: Int = 2

    val isW05NpsTest: Boolean by lazy {
        isNlpExpireExperiment()
    }

    val isMapMenuTest: Boolean by lazy {
        isMapMenuStyleExperiment()
    }

    /**
     * The logic is inverted: the guide shows unless the lowercased group is exactly
     * "experimental", so a missing or empty config still shows it.
     */
    val isShowAdGuide: Boolean by lazy {
        isAdPopupTipsNotExperimental()
    }


    /**
     * popup_w01test_show 实验开关
     */
    val globalDialogManagerConfig: String by lazy {
        getPopupW01TestShow()
    }

    val isAdTaskEnable: Boolean by lazy {
        isAdFeedStutterExperiment()
    }


    /**
     * 首页 tabbar 实验分组，未配置时返回 home_tabbar_control
     */
    fun getHomeTabbarVariant(): String {
        // Each step falls through on null or empty. For example, new="" and upgrade="b" gives "b",
        // and both empty gives "home_tabbar_control".
        var variant = AppLog.getAbConfig("home_tabbar_android_new", "")
        if (variant.isNullOrEmpty()) variant = AppLog.getAbConfig("home_tabbar_android_upgrade", "")

        if (variant.isNullOrEmpty()) variant = "home_tabbar_control"

        return variant
    }

    val isPicHomeFeedBackTest: Boolean by lazy {
        isHomePicFeedbackStyleExperiment()
    }


    val aqiLaunchTest: Boolean by lazy {
        isAqiLaunchEnabled()
    }

    val aqiHalfMapTips: Boolean by lazy {
        isAqiMapAutopayExperiment()
    }


    val isRain3hTipsCountUnLimit: Boolean by lazy {
        isRain3hAutopayExperiment()
    }

    val isAqiTipsCountUnLimit: Boolean by lazy {
        isAqiAutopayExperimentB()
    }


    val isShowMapGuide: Boolean by lazy {
        isFeatureTenEnabled()
    }


    val skuStrategyHeaders: Map<String, String>
        get() {
            var strategyOld = AppLog.getAbConfig("sku_strategy_old", "")
            val headerMaps = LinkedHashMap<String, String>()

            if (!strategyOld.isNullOrEmpty()) {
                headerMaps["df_ssid"] = AppLog.getSsid()
                headerMaps["X-Df-Group"] = strategyOld
            } else {
                strategyOld = AppLog.getAbConfig("sku_strategy_new", "")
                if (!strategyOld.isNullOrEmpty()) {
                    headerMaps["df_ssid"] = AppLog.getSsid()
                    headerMaps["X-Df-Group"] = strategyOld
                }
            }
            return headerMaps
        }


    /** Whether this install is in the new member-centre group of "android_new_vip_center". */
    fun isNewVipCenter(): Boolean = AppLog.getAbConfig("android_new_vip_center", TEST_CONTROL) == "experimental"

    fun isAndroidPichomeBgExperimental(): Boolean {
        // The match is case-sensitive, and only "experimental" gives true; "control", empty, null
        // and any other value give false.
        return when (AppLog.getAbConfig("android_pichome_bg", "")) {
            "control" -> false
            "experimental" -> true
            else -> false
        }
    }

    /**
     * android_upgrade_ad_reward，为空时取 android_new_ad_reward
     *
     * @return
     */
    fun getAndroidUpgradeAdReward(): String {
        var reward = AppLog.getAbConfig("android_upgrade_ad_reward", "")
        LogUtils.logDebug("VipCenterHelper", "android_upgrade_ad_reward=" + reward)
        if (reward.isNullOrEmpty()) {
            // The elvis also covers a null return, so the result is never null: a non-empty first
            // key, else the second key, else "control".
            reward = AppLog.getAbConfig("android_new_ad_reward", "control") ?: "control"
            LogUtils.logDebug("VipCenterHelper", "VipCenterHelper newMemberNew=" + reward)
        }
        return reward
    }

    /**
     * android_upgrade_ad_reward
     *
     * @return
     */
    fun isAndroidNewAdRewardVideo(): Boolean {
        LogUtils.logDebug("AbTestUtils", "getAndroidNewAdRewardTest=" + getAndroidUpgradeAdReward())
        return when (getAndroidUpgradeAdReward()) {
            TEST_VIDEO -> {
                true
            }

            // Only active from the calendar day after install, comparing year and day-of-year in
            // the default time zone. For example, install on day 200 and today day 201 of the same
            // year gives true, and install on the last day of a year with today on day 1 of the
            // next also gives true through year > installYear. A missing install time reads as 0L,
            // an epoch date in an earlier year, so the check passes.
            TEST_2DAY_VIDEO -> {
                // 安装次日起生效
                val installTime = PreferenceStore.getInstance().get("KEY_INSTALL_TIME", 0L)
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = installTime
                val installYear = calendar[Calendar.YEAR]
                val installDayOfYear = calendar[Calendar.DAY_OF_YEAR]
                calendar.timeInMillis = System.currentTimeMillis()
                val year = calendar[Calendar.YEAR]
                val dayOfYear = calendar[Calendar.DAY_OF_YEAR]

                (year == installYear && dayOfYear - installDayOfYear >= 1) || (year > installYear)
            }

            else -> {
                false
            }
        }
    }


    /**
     * Parses the response and takes the first activity whose type is "policy". When it finds one,
     * it stores that activity's feature flag under keyMapMaskTest, with null read as false, and
     * then calls initAnalytics. If parsing yields nothing or no policy entry exists, nothing is
     * stored.
     */
    class MapTestConfigCallback : ApiClient.ApiCallback() {
        override fun onSuccess(jsonObject: JSONObject?) {
            super.onSuccess(jsonObject)
            val entity = GsonUtils.fromJsonSafe("$jsonObject", MapMaskConfigEntity::class.java)
            val mapMaskConfigDetail = entity?.activities?.find { it.type == "policy" }
            if (mapMaskConfigDetail != null) {
                PreferenceStore.getInstance().put("keyMapMaskTest", mapMaskConfigDetail.feature.orFalse())
                initAnalytics()
            }
        }
    }

    fun isMapMaskTestDisabled(): Boolean {
        // Until the callback stores a value, the default true makes this return false. A stored
        // false, or any stored value that is not a Boolean, makes it return true.
        val value = PreferenceStore.getInstance().get("keyMapMaskTest", true)
        return !(value as? Boolean).orFalse()
    }

    fun isMapRain3hHistorical(): Boolean {
        // TextUtils.isEmpty treats null and "" alike, so the upgrade key is read only when the new
        // key gives neither. Only the exact string "historical" counts.
        var variant = AppLog.getAbConfig("android_map_rain3h_new", "")
        if (TextUtils.isEmpty(variant)) {
            variant = AppLog.getAbConfig("android_map_rain3h_upgrade", "")
        }
        return "historical" == (variant ?: "")
    }


    /**
     * 优先取 and_popup_w01test_show，为空时取 popup_w01test_show
     */
    fun getPopupW01TestShow(): String {
        var variant = ""

        // popup_w01test_show is the base, and and_popup_w01test_show overrides it only when
        // non-empty. For example, base "a" with an empty override gives "a", and two nulls give
        // "".
        val siteName = AppLog.getAbConfig("and_popup_w01test_show", "")
        val popupValue = AppLog.getAbConfig("popup_w01test_show", "")

        if (popupValue != null) {
            variant = popupValue
        }

        if (siteName != null && siteName.isNotEmpty()) {
            variant = siteName
        }

        return variant
    }


    fun requestMapTestConfig() {
        val url = UrlConfig.buildRequestQuery(com.alnenor.network.ApiClient.firstPageCode, null)
        // The request is fire-and-forget: its result arrives later in MapTestConfigCallback, so
        // isMapMaskTestDisabled gives the previously stored answer until that response is handled.
        com.alnenor.network.ApiClient.getAsync(url, MapTestConfigCallback())
    }

    fun isAndroidDailyCheckYes(): Boolean {
        // The comparison ignores case, so "YES" counts; null or any other value gives false.
        return AppLog.getAbConfig("android_daily_check", "")?.lowercase(Locale.ROOT) == "yes"
    }

    /**
     * The checks from here to isAqiLaunchEnabled return hard-coded answers without any remote
     * lookup.
     */
    fun isFeatureOneEnabled(): Boolean {
        return true
    }

    fun isFeatureTwoEnabled(): Boolean {
        // This follows isFeatureSixEnabled, so changing that method also changes this one.
        return isFeatureSixEnabled()
    }

    fun isFeatureThreeEnabled(): Boolean {
        return true
    }

    fun isFeatureFourDisabled(): Boolean {
        return false
    }

    fun isFeatureFiveDisabled(): Boolean {
        return false
    }

    fun isFeatureSixEnabled(): Boolean {
        return true
    }

    fun isFeatureSevenEnabled(): Boolean {
        return true
    }

    fun isFeatureEightEnabled(): Boolean {
        return true
    }

    fun isFeatureNineEnabled(): Boolean {
        return true
    }

    fun isFeatureTenEnabled(): Boolean {
        return true
    }

    fun isFeatureElevenEnabled(): Boolean {
        return true
    }

    fun isFeatureTwelveDisabled(): Boolean {
        return false
    }

    fun isFeatureThirteenEnabled(): Boolean {
        return true
    }

    fun isBrineVoCardEnabled(): Boolean {
        return true
    }

    fun isHourlyCardScrollGuideEnabled(): Boolean {
        return true
    }

    fun isPicScrollGuideEnabled(): Boolean {
        return true
    }

    fun isMapScrollGuideTest(): Boolean {
        return true
    }

    fun isLayerWindowV4(): Boolean {
        return true
    }

    /** Full-map variant of the map tab: the sheet rests at the bottom; the control group opens it half way. */
    fun isFullMapEnabled(): Boolean {
        return false
    }

    fun isAqiLaunchEnabled(): Boolean {
        return true
    }

    fun isAqiMapAutopayExperiment(): Boolean {
        // Both experiment_a and experiment_b count here, while isAqiAutopayExperimentB accepts
        // only experiment_b, so a true from that method implies true here. Locale.ROOT keeps
        // lowercasing free of locale-specific rules such as the Turkish dotless i.
        val value = AppLog.getAbConfig("and_aqimap_autopay", "")?.lowercase(Locale.ROOT)
        return value == "experiment_a" || value == "experiment_b"
    }

    fun isAqiAutopayExperimentB(): Boolean {
        val value = AppLog.getAbConfig("and_aqimap_autopay", "")?.lowercase(Locale.ROOT)
        return value == "experiment_b"
    }

    fun isLoginPopupExperiment(): Boolean {
        // This and the map-menu, pic-feedback, menu, stutter, nlp and rain3h checks share one
        // pattern: the lowercased group must equal "experiment", not "experimental", and null or
        // anything else gives false.
        val value = AppLog.getAbConfig("android_login_popup", "")?.lowercase(Locale.ROOT)
        return value == "experiment"
    }

    fun isMapMenuStyleExperiment(): Boolean {
        val value = AppLog.getAbConfig("android_map_menu_style", "")?.lowercase(Locale.ROOT)
        return value == "experiment"
    }

    fun isHomePicFeedbackStyleExperiment(): Boolean {
        val value = AppLog.getAbConfig("and_homepic_fb_style", "")?.lowercase(Locale.ROOT)
        return value == "experiment"
    }


    fun isMenuNoPremActionExperiment(): Boolean {
        val value = AppLog.getAbConfig("and_menu_noprem_action", "")?.lowercase(Locale.ROOT)
        return value == "experiment"
    }

    fun isAdPopupTipsNotExperimental(): Boolean {
        val value = AppLog.getAbConfig("android_adpopup_tips", "")?.lowercase(Locale.ROOT)
        return value != "experimental"
    }

    fun isAdFeedStutterExperiment(): Boolean {
        val value = AppLog.getAbConfig("ad_feed_stutter", "")?.lowercase(Locale.ROOT)
        return value == "experiment"
    }

    fun isNlpExpireExperiment(): Boolean {
        val value = AppLog.getAbConfig("android_nlp_expire", "")?.lowercase(Locale.ROOT)
        return value == "experiment"
    }

    fun isRain3hAutopayExperiment(): Boolean {
        val value = AppLog.getAbConfig("and_rain3h_autopay", "")?.lowercase(Locale.ROOT)
        return value == "experiment"
    }

    fun getInterstitialAdConfig(): String {
        // Returns the raw group string, with null mapped to "".
        return AppLog.getAbConfig("ad_interstitial", "") ?: ""
    }
}
