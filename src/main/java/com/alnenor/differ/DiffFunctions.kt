/*
 * Top-level hooks for one build flavor, most of which return fixed values or do nothing, so shared
 * code can call them without checks. checkPro runs a DRM check and, from either failure callback,
 * reports a failure event and finishes the activity. The ad helpers create no ads and return null,
 * with two exceptions. createAdProxy wraps a new SplashAdLoader, and showInterstitialAd runs its
 * close callback at once. The channel and SVIP queries read the device maker and UserManager.
 */
package com.alnenor.differ

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.huawei.android.sdk.drm.Drm
import com.huawei.android.sdk.drm.DrmCheckCallback
import com.alnenor.ad.proxy.InterstitialAdManagerProxy
import com.alnenor.ad.proxy.RewardVideAdManagerProxy
import com.alnenor.ad.proxy.SplashAdManagerProxy
import com.alnenor.ad.proxy.TemplateInformationAdProxy
import com.alnenor.entity.AdClickInfo
import com.alnenor.huawei.R
import com.alnenor.network.ApiClient
import com.alnenor.util.UserManager
import com.alnenor.utils.ToastUtils
import kotlin.Pair
import u4.SplashAdLoader
import v4.TemplateAdObserver
import feature.FeatureToggleConfig
import feature.FeatureToggles
import app.AppInitializer
import org.json.JSONObject

val LAUNCHER_ICON: Int = R.mipmap.ic_launcher_pro

/**
 * Success does nothing, so the activity stays open; both failure overloads act the same and ignore
 * the error code and message.
 */
fun checkPro(activity: Activity) {
    // 校验失败时上报并关闭页面
    val failedAction: (Activity) -> Unit = {
        try {
            val action = JSONObject()
            action.put("name", "huawei_pay_failed")
            action.put("count", 1)
            // The event is a JSON object with a name and a count of 1, sent as a string; if
            // building or sending it throws, the trace is printed and the activity still finishes.
            ApiClient.reportInBackground(action.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        it.finish()
    }

    Drm.check(
        activity,
        activity.packageName,
        "YOUR_DRM_APP_ID",
        "YOUR_DRM_PUBLIC_KEY",
        object : DrmCheckCallback {
            override fun onCheckSuccess() {

            }

            override fun onCheckFailed(errorCode: Int) {
                failedAction(activity)
            }

            override fun onCheckFailed(errorCode: Int, message: String?) {
                failedAction(activity)
            }
        }
    )
}

/**
 * 从 Intent 中获取 Bundle 转 Map
 */
fun Intent?.intentExtrasToMap(): HashMap<String, String>? {
    // Returns null when the intent or its extras are absent, and an empty map when extras exist
    // but hold no keys.
    val intent = this ?: return null
    val bundle = intent.extras ?: return null
    val map = HashMap<String, String>()
    for (key in bundle.keySet()) {
        // Bundle.getString returns null for a key whose value is not a String, so such entries are
        // stored as an empty string rather than converted.
        val value = bundle.getString(key) ?: ""
        map[key] = value
    }
    return map
}

@JvmOverloads
fun Context?.showInterstitialAd(
    sceneType: Int,
    adTypeId: String,
    closeCallBack: () -> Unit = {}
): InterstitialAdManagerProxy? {
    // The callback runs immediately, before returning null, so a caller waiting for the ad to
    // close carries on at once.
    closeCallBack.invoke()
    return null
}

/**
 * 悬浮广告，预留函数，空实现
 */
fun showFloatingAd(activity: Activity, adTypeId: String) {
}

fun showRewardVideoAd(
    context: Context,
    adTypeId: String,
    onVideoReward: (isComplete: Boolean) -> Unit
): RewardVideAdManagerProxy? {
    return null
}

fun Context?.loadBannerAd(
    pos_id: String,
    mListener: TemplateAdObserver.Callback
): TemplateInformationAdProxy? {
    return null
}

fun initAnalytics() {
    // Registers a new FeatureToggleConfig with the shared FeatureToggles instance; among the init
    // hooks here it is the only one with a body.
    FeatureToggles.instance.register(FeatureToggleConfig())
}

/**
 * 预留函数，空实现
 */
fun onStartup() {

}

/**
 * 预留函数，空实现
 */
fun onShutdown() {

}

/**
 * 预留函数，空实现
 */
fun onPause() {

}

/**
 * 预留函数，空实现
 */
fun onResume() {

}

/**
 * 预留函数，空实现
 */
fun onDurationChanged(duration: Long) {

}

/**
 * 预留函数，空实现
 */
fun trackEvent(activity: Activity, id: String) {

}

/**
 * 预留函数，空实现
 */
fun onBackground() {

}

/**
 * 预留函数，始终返回 false
 */
fun checkClickInfo(
    activity: Activity,
    time: Long,
    appPackageName: String,
    vararg clickInfoList: Pair<AdClickInfo, String>
): Boolean {
    return false
}

/**
 * 预留函数，空实现
 */
fun onInit() {

}

/**
 * 获取渠道号，预留函数
 */
fun getDefaultChannel(): String {
    return ""
}

/**
 * 获取产品 Id
 */
fun getProductId(context: Context): String {
    // The same id is returned for every context.
    return "huawei_pro"
}

/**
 * 获取 app 应用图标
 */
fun getLauncherIcon(): Int {
    return LAUNCHER_ICON
}

/**
 * 获取渠道类型，华为设备返回华为渠道
 */
fun getChannelType(context: Context): String {
    // The maker name is lowercased first, so any casing of huawei matches; any other name, even
    // one that only contains huawei, gets the default channel.
    val manufacturer = Build.MANUFACTURER.lowercase()
    return if ("huawei" == manufacturer) {
        AppInitializer.CHANNEL_HU_AWEI
    } else {
        AppInitializer.CHANNEL_DEFAULT
    }
}

/**
 * 获取 开屏广告 Proxy
 */
fun createAdProxy(): SplashAdManagerProxy {
    // Each call builds a new loader and a new proxy; nothing is cached between calls.
    val splashAd = SplashAdLoader()
    return SplashAdManagerProxy(splashAd)
}

/**
 * 预留函数，空实现
 */
fun initSdk(context: Context) {

}

/**
 * 上报转化，预留函数
 */
fun reportConversion(
    context: Context,
    conversion_type: String,
    order_id: String = ""
) {

}

/**
 * 预留函数，空实现
 */
fun onLaunch() {

}

/**
 * 预留函数，空实现
 */
fun onAppStart(context: Context) {

}

/**
 * 预留函数，空实现
 */
fun onActivityResume(activity: Activity) {

}

/**
 * 预留函数，空实现
 */
fun onActivityStart(activity: Activity) {

}

/**
 * 预留函数，空实现
 */
fun initApplication(application: Application) {

}

/**
 * 判断用户是否 svip 会员
 */
fun isSvip(): Boolean {
    // Reads the same UserManager flag that the quota dialog uses to choose its SVIP layout.
    return UserManager.getInstance().isSvip()
}

/**
 * 预留函数，始终返回 false
 */
fun isAdFree(activity: Activity): Boolean {
    return false
}

/**
 * 展示退出Toast
 */
fun showExitToast(activity: Activity) {
    ToastUtils.showToast(activity, R.string.back_again_exit)
}

/**
 * 预留函数，始终返回 false
 */
fun isPurchased(activity: Activity): Boolean {
    return false
}

/**
 * 展示广告对话框，预留函数
 */
fun showAdDialog(activity: FragmentActivity, id: String) {

}

/**
 * 预留函数，始终返回 false
 */
fun isTimeExpired(
    expiredTime: Long,
    time: Long
): Boolean {
    return false
}

/**
 * 预留函数，空实现
 */
fun onPayButtonClick() {

}
