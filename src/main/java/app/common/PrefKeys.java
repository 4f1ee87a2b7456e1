/*
 * Gathers the fixed string keys used to store and look up settings and one-off flags, plus methods
 * that build keys per user. Each model key method except modelShowTimeKey puts the current user's
 * uuid in front of a fixed suffix. Each user therefore gets separate keys, and a key built for one
 * user never matches another user's.
 */
package app.common;

import com.alnenor.util.UserManager;

public final class PrefKeys {

    public static final PrefKeys INSTANCE = new PrefKeys();

    /**
     * These are compile-time constants, so Java copies their values into the classes that use
     * them; after changing one, recompile those classes. A lookup with the new string no longer
     * finds anything written under the old one.
     */
    public static final String appStartTime = "app_start_time";

    public static final String solveFenShowEndGuide = "KEY_DRIVE_WEATHER_SHOW_END_GUIDE";
    public static final String solveFenShowTimeGuide = "KEY_DRIVE_WEATHER_SHOW_TIME_GUIDE";
    public static final String feedBackAfterLogin = "feed_back_after_login";

    public static final String guideToReportTime = "guide_to_report_time";

    public static final String hourCardNewGuideTipClicked = "key_hour_card_new_guide_tip_clicked";
    public static final String layerDataAlertSwitch = "layer_data_alert_switch";
    public static final String loginToUnLogin = "login_to_un_login";
    public static final String mapGuideLottieCount = "map_guide_lottie_count";
    public static final String mapMaskTest = "keyMapMaskTest";
    public static final String mapMoreClicked = "key_map_more_clicked";
    public static final String mapProgressDotV2 = "showMapProgressDotV2";
    /**
     * Assigned in the static block rather than in its declaration, so it is not a compile-time
     * constant and callers read it from this class at run time.
     */
    public static final String modelShowTime;
    public static final String policy = "policy";
    public static final String renewalManage = "renewal_manage";
    public static final String retention = "retention";
    public static final String rightMenuTestColdStartCount = "key_right_menu_test_cold_start_count";
    public static final String rightMenuTestColdStartDate = "key_right_menu_test_cold_start_date";
    public static final String rightMenuTestUserScrolled = "key_right_menu_test_user_scrolled";
    public static final String settingMapCollection = "setting_map_collection";
    public static final String settingMapGesture = "setting_map_gesture";
    public static final String settingMapVision = "setting_map_vision";
    public static final String showHourGuide = "key_show_hour_guide";
    public static final String showJobIdentify = "key_show_job_identify";
    public static final String showMapVerticalGuide = "key_show_map_vertical_guide";
    public static final String showSelectGuide = "key_show_select_guide";
    public static final String todayFeedBackShowed = "key_today_feed_back_showed";
    public static final String todayOpenCount = "key_today_open_count";
    public static final String w05NeedClear = "key_w05_need_clear";
    public static final String w08NeedClear = "key_w08_need_clear";
    public static final String weeklyCardNewGuideTipClicked =
            "key_weekly_card_new_guide_tip_clicked";

    static {
        modelShowTime = "model_show_time";
    }

    public final String modelCnKey() {
        // For a uuid of "u1" this gives "u1model_cn". The uuid is read on every call, so the key
        // follows the current user. If getUuid returned null, Java concatenation would give
        // "nullmodel_cn".
        return UserManager.Companion.getInstance().getUuid() + "model_cn";
    }

    public final String modelHkKey() {
        return UserManager.Companion.getInstance().getUuid() + "model_hk";
    }

    public final String modelJpKey() {
        return UserManager.Companion.getInstance().getUuid() + "model_jp";
    }

    /**
     * Unlike the other model keys, this one has no uuid prefix, so all users share one value.
     */
    public final String modelShowTimeKey() {
        return modelShowTime;
    }

    public final String modelTwKey() {
        return UserManager.Companion.getInstance().getUuid() + "model_tw";
    }

    public final String modelUsaKey() {
        return UserManager.Companion.getInstance().getUuid() + "model_usa";
    }

}
